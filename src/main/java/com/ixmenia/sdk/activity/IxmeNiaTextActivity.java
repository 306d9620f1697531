/*
 * Lets the user place text stickers over a bitmap held in a static field, recolor the selected
 * sticker, and return the composed picture. onCreate checks the bitmap, then wires the views,
 * loads the preview and applies theme colors, and every tap goes through onClick. Apply captures
 * the sticker view as a bitmap on the UI thread, scales it on a background thread so its shorter
 * side matches the original's, and finishes with RESULT_OK. Back and cancel finish with
 * RESULT_CANCELED unless the progress bar is visible.
 */
package com.ixmenia.sdk.activity;

import photoeditor.internal.core.views.sticker.TextSticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.resource.DrawableIds;
import app.resource.R;

import photo.editor.core.util.ThemeUtils;

import com.ixmenia.sdk.ui.stickerview.StickerView;

/**
 * Text editing screen that overlays text stickers on the static original bitmap and returns the
 * result in IxmeNiaActivity.intentResult with RESULT_OK.
 */
public class IxmeNiaTextActivity extends Activity implements View.OnClickListener {
    /**
     * Image displayed.
     */
    public static Bitmap original;

    /**
     * Holds the stickers and renders them over the image; looked up in initViews.
     */
    public StickerView stickerView;

    /**
     * Pixel size of the original bitmap, set in setupPreviewImage; the scaling task uses the
     * shorter of the two as its target.
     */
    public int imageWidth;
    public int imageHeight;

    public ImageButton applyButton;
    public ImageButton cancelButton;

    /**
     * Shown while the result is built; onBackPressed ignores back while it is visible or while it
     * is still null.
     */
    public ProgressBar progressBar;

    /**
     * Maps each color button's view id to the entry of colors at the same child position; built in
     * initViews.
     */
    public SparseArray<Integer> colorMap;

    // Colors available
    public int[] colors = new int[] {
            0xFFFFFFFF,
            0xFF000000,
            0xFF0D00FF,
            0xFF037FFF,
            0xFF02FFFF,
            0xFFA6A6A6,
            0xFF04AA02,
            0xFF80FF01,
            0xFFFFFF3A,
            0xFFFF800A,
            0xFFFF00FF,
            0xFF8001FF,
            0xFF7494CD,
            0xFFFF0000,
            0xFFFF0080
    };

    /**
     * Show add text dialog.
     */
    public final void showAddTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_ds_photo_editor_text_sticker, null);

        final EditText editText = dialogView.findViewById(R.id.ds_photo_editor_text_sticker_content);
        builder.setView(dialogView)
                .setPositiveButton(getString(R.string.ds_photo_editor_text_dialog_positive_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        final String text = editText.getText().toString();

                        // An empty entry adds nothing; any other text becomes a bold, centered,
                        // black sticker on a transparent background, sized to its text before it
                        // is added.
                        if (text.length() > 0) {
                            TextSticker sticker = new TextSticker(IxmeNiaTextActivity.this);
                            Drawable background = ContextCompat.getDrawable(IxmeNiaTextActivity.this, DrawableIds.sticker_transparent_background);
                            sticker.setDrawable(background);
                            sticker.setText(text);
                            sticker.setTextColor(Color.BLACK);
                            sticker.setTypeface(Typeface.DEFAULT_BOLD);
                            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker.resizeText();

                            stickerView.addSticker(sticker);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.ds_photo_editor_text_dialog_negative_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void setupPreviewImage() {
        ImageView imageView = findViewById(R.id.ds_photo_editor_text_sticker_image_view);
        imageView.setImageBitmap(original);

        // Save intrinsic size of the image.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        // Read from the drawable's bitmap, so these are the image's own pixel dimensions, not the
        // view's on-screen size.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }

    /**
     * Initialize Views.
     */
    public final void initViews() {
        // Button top.
        this.applyButton = this.findViewById(R.id.ds_photo_editor_text_sticker_top_button_apply);
        this.cancelButton = this.findViewById(R.id.ds_photo_editor_text_sticker_top_button_cancel);
        this.applyButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // Button add text.
        this.findViewById(R.id.ds_photo_editor_text_sticker_add).setOnClickListener(this);

        // Color buttons.
        LinearLayout layout = this.findViewById(R.id.ds_photo_editor_text_stickers_colors);
        // Every child of the color bar reports to this activity, so color taps reach the final
        // branch of onClick.
        for (int i = 0; i < layout.getChildCount(); ++i) {
            layout.getChildAt(i).setOnClickListener(this);
        }
        this.colorMap = new SparseArray<Integer>();
        for (int i = 0; i < layout.getChildCount(); ++i) {
            // Child i takes colors[i], so the bar must have at most 15 children or this index runs
            // past the array.
            this.colorMap.put(layout.getChildAt(i).getId(), this.colors[i]);
        }

        this.stickerView = this.findViewById(R.id.ds_photo_editor_text_sticker_view);

        // Only portrait images, taller than wide, get the extra margin on all four sides; square
        // and landscape images keep the layout's margins.
        if (original.getHeight() > original.getWidth()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            int margin = (int) getResources().getDimension(R.dimen.activity_ds_photo_editor_sticker_view_margin);
            params.setMargins(margin, margin, margin, margin);
            stickerView.setLayoutParams(params);
        }

        // Progress bar.
        this.progressBar = this.findViewById(R.id.ds_photo_editor_text_sticker_top_progress_bar);
    }

    /**
     * Apply theme colors for relevant views.
     */
    public final void applyThemeColors() {
        findViewById(R.id.ds_photo_editor_text_sticker_root_layout).setBackgroundColor(ThemeUtils.getBackgroundColor());
        findViewById(R.id.ds_photo_editor_text_sticker_top_bar).setBackgroundColor(ThemeUtils.getBarColor());
        findViewById(R.id.ds_photo_editor_text_stickers_bottom_bar).setBackgroundColor(ThemeUtils.getBarColor());
        applyButton.setImageResource(ThemeUtils.getApplyIcon());
        cancelButton.setImageResource(ThemeUtils.getCancelIcon());
    }

    @Override
    public void onBackPressed() {
        // Also covers taps before initViews has run, when progressBar is still null.
        if (progressBar == null || progressBar.getVisibility() == View.VISIBLE)
            return;

        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ds_photo_editor_text_sticker_top_button_apply) {
            // Each tap starts a new task; onPreExecute shows the progress bar and snapshots the
            // sticker view.
            new ScaleBitmapTask().execute();

        } else if (id == R.id.ds_photo_editor_text_sticker_top_button_cancel) {
            onBackPressed();

        } else if (id == R.id.ds_photo_editor_text_sticker_add) {
            showAddTextDialog();

        } else {
            // Change text color.
            final int color = this.colorMap.get(id, 0);
            // The cast holds because this screen only ever adds TextSticker instances.
            final TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();

            // Unmapped ids get the default 0, and every palette entry has full alpha, so 0 can
            // only mean "not a color button"; with no sticker selected nothing changes either.
            if (sticker != null && color != 0) {
                sticker.setTextColor(color);
                // The typeface is set again with the color, and replace plus invalidate make the
                // view redraw the changed sticker.
                sticker.setTypeface(Typeface.DEFAULT_BOLD);
                stickerView.replace(sticker);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_photo_editor_sticker_text);

        // A missing or recycled bitmap ends the screen with a toast before initViews and
        // setupPreviewImage, which would otherwise read its size and draw it.
        if (original == null || original.isRecycled()) {
            Toast.makeText(this, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initViews();

        setupPreviewImage();

        // Must follow initViews, because it sets images on applyButton and cancelButton, which
        // initViews assigns.
        applyThemeColors();
    }

    /**
     * Used to scale the image on a AsyncTask.
     */
    public class ScaleBitmapTask extends AsyncTask<Void/* Task parameters */,
            Void/* Progress */,
            Bitmap/* Result */> {
        /**
         * Starts as the snapshot taken in onPreExecute, then is replaced by the scaled copy.
         */
        public Bitmap bitmap;

        @Override
        public Bitmap doInBackground(Void... params) {
            // Scale so the shorter side matches the shorter side of the original image.
            final float widthRatio = Math.min(imageWidth, imageHeight) * 1f / Math.min(bitmap.getWidth(), bitmap.getHeight());

            final Matrix matrix = new Matrix();
            // The same ratio on both axes keeps the aspect ratio; for an original of 1000x2000 and
            // a snapshot of 500x800, the ratio is 1000 / 500 = 2.0, giving a 1000x1600 result.
            matrix.postScale(widthRatio, widthRatio);

            // Passing true turns on bitmap filtering while scaling.
            return this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // The bitmap is passed through IxmeNiaActivity's static field; the result Intent
            // itself carries no data.
            IxmeNiaActivity.intentResult = result;
            progressBar.setVisibility(View.GONE);
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();

            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the UI thread before doInBackground, so the sticker view is captured there
            // and only the scaling happens in the background.
            this.bitmap = stickerView.createBitmap();
        }
    }
}
