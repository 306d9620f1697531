/*
 * Lets the user place sticker drawables over a static source bitmap and returns the composed image
 * scaled to the source's size. onCreate checks original, then initViews builds the sticker strip,
 * using theme ids in place of the defaults when the theme gives them. loadImage shows the image
 * and records its size, and applyTheme colors the bars. Tapping a strip button adds a
 * StickerDrawable to the StickerView. Apply runs StickerBitmapTask, which captures the sticker
 * view on the UI thread, scales the capture on a worker thread and stores it in
 * IxmeNiaActivity.intentResult before finishing with RESULT_OK.
 */
package com.ixmenia.sdk.activity;

import lib.photo.editor.view.sticker.StickerDrawable;
import photo.editor.core.util.ThemeUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.resource.DrawableIds;
import app.resource.R;

import com.bumptech.glide.Glide;

import com.ixmenia.sdk.ui.stickerview.StickerView;

/**
 * Class that performed sticker features.
 *
 */
public class IxmeNiaStickerActivity extends Activity implements View.OnClickListener {

    /**
     * Holds an original image.
     */
    public static Bitmap original;

    public StickerView stickerView;
    public LinearLayout stickersContainer;
    public ProgressBar progressBar;
    public int originalWidth;
    public int originalHeight;
    public ImageButton applyButton;
    public ImageButton cancelButton;
    /**
     * Default ids, which loadStickers replaces when the theme gives its own; onClick indexes this
     * array by child position, so its order must match stickersContainer's children.
     */
    public int[] stickerIds = new int[]{
            DrawableIds.ds_sticker_1, DrawableIds.ds_sticker_2, DrawableIds.ds_sticker_3,
            DrawableIds.ds_sticker_4, DrawableIds.ds_sticker_5, DrawableIds.ds_sticker_6,
            DrawableIds.ds_sticker_7, DrawableIds.ds_sticker_8, DrawableIds.ds_sticker_9,
            DrawableIds.ds_sticker_10, DrawableIds.ds_sticker_11, DrawableIds.ds_sticker_12,
            DrawableIds.ds_sticker_13, DrawableIds.ds_sticker_14, DrawableIds.ds_sticker_15,
            DrawableIds.ds_sticker_16, DrawableIds.ds_sticker_17, DrawableIds.ds_sticker_18,
            DrawableIds.ds_sticker_19, DrawableIds.ds_sticker_20, DrawableIds.ds_sticker_21,
            DrawableIds.ds_sticker_22, DrawableIds.ds_sticker_23, DrawableIds.ds_sticker_24,
            DrawableIds.ds_sticker_25, DrawableIds.ds_sticker_26, DrawableIds.ds_sticker_27,
            DrawableIds.ds_sticker_28, DrawableIds.ds_sticker_29, DrawableIds.ds_sticker_30,
            DrawableIds.ds_sticker_31
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_photo_editor_sticker_image);
        if (original != null && !original.isRecycled()) {
            initViews();
            loadImage();
            applyTheme();
        } else {
            Toast.makeText(this, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A null bar means initViews never ran; a visible bar means StickerBitmapTask is pending.
        // In both cases back and cancel do nothing.
        if (progressBar == null || progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ds_photo_editor_sticker_top_button_apply) {
            // execute runs onPreExecute at once on this thread, so the bar is visible before a
            // second tap can arrive and that tap is ignored.
            if (progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            new StickerBitmapTask().execute();
        } else if (id == R.id.ds_photo_editor_sticker_top_button_cancel) {
            onBackPressed();
        } else {
            // Any other click comes from a strip button: the third button has index 2 and adds
            // stickerIds[2].
            int position = stickersContainer.indexOfChild(v);
            Drawable d = ContextCompat.getDrawable(this, stickerIds[position]);
            StickerDrawable drawable = new StickerDrawable(d);
            stickerView.addSticker(drawable);
        }
    }

    public final void loadImage() {
        ImageView imageView = findViewById(R.id.ds_photo_editor_sticker_image_view);
        imageView.setImageBitmap(original);
        // Saved so StickerBitmapTask can scale the capture back to the source's size.
        originalWidth = original.getWidth();
        originalHeight = original.getHeight();
    }

    public final void initViews() {
        applyButton = findViewById(R.id.ds_photo_editor_sticker_top_button_apply);
        cancelButton = findViewById(R.id.ds_photo_editor_sticker_top_button_cancel);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        stickerView = findViewById(R.id.ds_photo_editor_sticker_view);
        // Only portrait images, taller than wide, get the extra margins; the others keep the
        // layout's own parameters.
        if (original.getHeight() > original.getWidth()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            int margin = (int) getResources().getDimension(R.dimen.activity_ds_photo_editor_sticker_view_margin);
            params.setMargins(margin, margin, margin, margin);
            stickerView.setLayoutParams(params);
        }
        stickersContainer = findViewById(R.id.ds_photo_editor_stickers_container);
        progressBar = findViewById(R.id.ds_photo_editor_sticker_top_progress_bar);
        // Runs before the listener loop so that buttons created from theme ids also get this
        // listener.
        loadStickers();
        for (int i = 0; i < stickersContainer.getChildCount(); i++) {
            stickersContainer.getChildAt(i).setOnClickListener(this);
        }
    }

    public final void applyTheme() {
        findViewById(R.id.ds_photo_editor_sticker_root_layout).setBackgroundColor(ThemeUtils.getBackgroundColor());
        findViewById(R.id.ds_photo_editor_sticker_top_bar).setBackgroundColor(ThemeUtils.getBarColor());
        findViewById(R.id.ds_photo_editor_sticker_bottom_bar).setBackgroundColor(ThemeUtils.getBarColor());
        applyButton.setImageResource(ThemeUtils.getApplyIcon());
        cancelButton.setImageResource(ThemeUtils.getCancelIcon());
    }

    public final void loadStickers() {
        int[] stickers = ThemeUtils.getStickers();
        // With no theme ids, the layout's own children and the default stickerIds stay in use.
        if (stickers == null) {
            return;
        }
        stickerIds = stickers;
        // Clearing the children restarts child indices at 0, so each index matches the new
        // stickerIds.
        stickersContainer.removeAllViews();
        int size = (int) getResources().getDimension(R.dimen.activity_ds_photo_editor_sticker_image_button_size);
        int margin = (int) getResources().getDimension(R.dimen.activity_ds_photo_editor_sticker_image_button_margin);
        // Square buttons of the size dimension, with one params object shared by all of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        for (int stickerId : stickerIds) {
            ImageButton button = new ImageButton(this);
            button.setImageResource(stickerId);
            button.setLayoutParams(params);
            button.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(this)
                    .load(stickerId)
                    .into(button);
            stickersContainer.addView(button);
        }
    }

    public class StickerBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Holds the view capture from onPreExecute, then the scaled copy made in doInBackground.
         */
        public Bitmap bitmap;

        @Override
        public Bitmap doInBackground(Void... params) {
            // Uses the same shorter-side ratio as the draw task: a 4000x3000 original and a
            // 1200x900 capture give 3000/900 ≈ 3.33.
            float scale = Math.min(originalWidth, originalHeight) * 1.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The bitmap travels back through a static field, and the result Intent carries no
            // extras.
            IxmeNiaActivity.intentResult = bitmap;
            progressBar.setVisibility(View.GONE);
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            super.onPostExecute(bitmap);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the worker starts, so the busy flag is set and the view
            // is captured there rather than on the worker.
            progressBar.setVisibility(View.VISIBLE);
            bitmap = stickerView.createBitmap();
        }
    }
}
