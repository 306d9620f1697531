/*
 * Lets the user paint over a static source bitmap with a chosen color or an eraser, then returns a
 * result bitmap scaled back to the source's size. onCreate checks the static original; initViews
 * wires the views and selects the first mapped color. onClick and onStopTrackingTouch pass color,
 * size and eraser choices to the BrushDrawingView that the ImageBrushView supplies. Apply resets
 * the zoom, shows the progress bar and then runs DrawBitmapTask, which scales the view's bitmap
 * and hands it to IxmeNiaActivity.intentResult before finishing with RESULT_OK. A visible progress
 * bar acts as a busy flag that blocks back, cancel and a second apply.
 */
package com.ixmenia.sdk.activity;

import photoeditor.internal.core.views.brush.BrushDrawingView;
import photo.editor.core.util.ThemeUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import app.resource.R;

import com.ixmenia.sdk.ui.focusablelinearlayout.FocusableLinearLayout;
import com.ixmenia.sdk.ui.imagebrushview.ImageBrushView;

/**
 * Class that performed draw features.
 *
 */
public class IxmeNiaDrawActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds an original image.
     */
    public static Bitmap original;

    /**
     * Hosts the source image and supplies drawingView; both are set in initViews, so they stay
     * null if onCreate finished early.
     */
    public ImageBrushView brushView;
    public BrushDrawingView drawingView;
    public SeekBar sizeSeekBar;
    public ProgressBar progressBar;
    public LinearLayout colorsLayout;
    public FocusableLinearLayout bottomBar;
    public ImageButton zoomButton;
    /**
     * Maps each color child's view id to the ARGB value in colors at the same child index; it is
     * filled once in initViews.
     */
    public SparseArray<Integer> colorMap;
    public ImageButton applyButton;
    public ImageButton cancelButton;

    public int originalWidth;
    public int originalHeight;
    /**
     * True while brushView allows zoom and the bottom bar gets false; the zoom button flips it.
     */
    public boolean zoomed;
    /**
     * Chooses what a seek bar release resizes: the brush when true, the eraser when false.
     */
    public boolean brushMode;
    /**
     * Indexed by child position in colorsLayout; index 0 is never copied into colorMap because the
     * mapping loop starts at 1.
     */
    public int[] colors = new int[]{
            0x00000000, // transparent
            0xffffffff, // white
            0xff000000, // black
            0xff0d00ff, // blue
            0xff037fff, // blue
            0xff02ffff, // cyan
            0xffa6a6a6, // gray
            0xff04aa02, // green
            0xff80ff01, // green
            0xFFFFFF3A, // yellow
            0xFFFF800A, // orange
            0xFFFF00FF, // magenta
            0xFF8000FF, // purple
            0xFF7494CD, // blue
            0xFFFF0000, // red
            0xFFFF0080  // pink
    };

    @Override
    public void onBackPressed() {
        // A null bar means initViews never ran; a visible bar means DrawBitmapTask is pending. In
        // both cases back and cancel do nothing.
        if (progressBar == null || progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ds_photo_editor_draw_top_button_apply) {
            brushView.setAllowZoom(true);
            brushView.setScale(1.0f);
            if (progressBar == null || progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // The 500 ms delay gives the reset scale time to take effect on screen before the task
            // reads the view's bitmap; the task starts on the UI thread.
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new DrawBitmapTask().execute();
                }
            }, 500);
        } else if (id == R.id.ds_photo_editor_draw_top_button_cancel) {
            onBackPressed();
        } else if (id == R.id.ds_photo_editor_draw_eraser) {
            // Clearing brushMode makes later seek bar releases resize the eraser instead of the
            // brush.
            brushMode = false;
            setSelectedColor(v.getId());
            drawingView.setBrushEraserSize(sizeSeekBar.getProgress() + 1);
            drawingView.enableEraser();
        } else if (id == R.id.ds_photo_editor_draw_zoom_button) {
            // Each tap toggles the mode, so two taps return to drawing with the bottom bar enabled
            // again.
            zoomed = !zoomed;
            setZoomMode(zoomed);
        } else {
            brushMode = true;
            setSelectedColor(v.getId());
            // An id with no entry falls back to 0, which is a fully transparent ARGB color.
            int color = colorMap.get(v.getId(), 0);
            drawingView.setBrushColor(color);
            // The same plus-one offset as onStopTrackingTouch, so a seek bar at 0 still draws.
            drawingView.setBrushSize(sizeSeekBar.getProgress() + 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_photo_editor_draw);
        if (original != null && !original.isRecycled()) {
            initViews();
            applyTheme();
        } else {
            Toast.makeText(this, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress runs from 0 to 50, so sizes run from 1 to 51; for example, progress 9 gives
        // size 10.
        if (brushMode) {
            drawingView.setBrushSize(seekBar.getProgress() + 1);
        } else {
            drawingView.setBrushEraserSize(seekBar.getProgress() + 1);
            drawingView.enableEraser();
        }
    }

    public final void initViews() {
        applyButton = findViewById(R.id.ds_photo_editor_draw_top_button_apply);
        cancelButton = findViewById(R.id.ds_photo_editor_draw_top_button_cancel);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        progressBar = findViewById(R.id.ds_photo_editor_draw_top_progress_bar);
        brushView = findViewById(R.id.imageBrushView);
        brushView.getSource().setImageBitmap(original);
        drawingView = brushView.getBrushDrawingView();
        zoomButton = findViewById(R.id.ds_photo_editor_draw_zoom_button);
        zoomButton.setOnClickListener(this);
        sizeSeekBar = findViewById(R.id.ds_photo_editor_draw_seekbar);
        sizeSeekBar.setMax(50);
        // Starts the bar at the brush's current size, rounded; a size of 12.4 gives progress 12.
        sizeSeekBar.setProgress(Math.round(drawingView.getBrushSize()));
        sizeSeekBar.setOnSeekBarChangeListener(this);
        colorsLayout = findViewById(R.id.ds_photo_editor_draw_colors_layout);
        // Every child, including child 0, gets this listener, so taps on it reach onClick.
        for (int i = 0; i < colorsLayout.getChildCount(); i++) {
            colorsLayout.getChildAt(i).setOnClickListener(this);
        }
        colorMap = new SparseArray<>();
        // Requires at most colors.length (16) children, or colors[i] goes out of bounds.
        for (int i = 1; i < colorsLayout.getChildCount(); i++) {
            colorMap.put(colorsLayout.getChildAt(i).getId(), colors[i]);
        }
        bottomBar = findViewById(R.id.ds_photo_editor_draw_bottom_bar);
        zoomed = false;
        setZoomMode(zoomed);
        brushMode = true;
        // Saved so DrawBitmapTask can scale the captured view back to the source's size.
        originalWidth = original.getWidth();
        originalHeight = original.getHeight();

        // Simulates a tap on child 1, which selects it, sets colors[1] as the brush color and sets
        // the size from the seek bar.
        onClick(colorsLayout.getChildAt(1));
    }

    public final void setSelectedColor(int id) {
        for (int i = 0; i < colorsLayout.getChildCount(); i++) {
            View v = colorsLayout.getChildAt(i);
            // Highlights only the child whose id matches and clears the rest, so the eraser or a
            // color stays marked.
            v.setBackgroundResource(v.getId() == id ? android.R.color.holo_blue_light : android.R.color.transparent);
        }
    }

    public final void setZoomMode(boolean enabled) {
        zoomButton.setBackgroundResource(enabled ? android.R.color.holo_blue_light : android.R.color.transparent);
        // Passes the inverse of the zoom flag to the bottom bar, so zoom mode and the color bar
        // are never both enabled.
        bottomBar.setIsEnabled(!enabled);
        brushView.setAllowZoom(enabled);
    }

    public final void applyTheme() {
        findViewById(R.id.ds_photo_editor_draw_root_layout).setBackgroundColor(ThemeUtils.getBackgroundColor());
        findViewById(R.id.ds_photo_editor_draw_top_bar).setBackgroundColor(ThemeUtils.getBarColor());
        findViewById(R.id.ds_photo_editor_draw_bottom_bar).setBackgroundColor(ThemeUtils.getBarColor());
        applyButton.setImageResource(ThemeUtils.getApplyIcon());
        cancelButton.setImageResource(ThemeUtils.getCancelIcon());
    }

    public class DrawBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap source = brushView.getBitmap();
            // Scales by the ratio of the shorter sides, keeping the aspect ratio; a 3000x2000
            // original and a 1080x720 capture give 2000/720 ≈ 2.78, which yields about 3000x2000.
            float scale = Math.min(originalWidth, originalHeight) * 1.0f / Math.min(source.getWidth(), source.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // The final true turns on bilinear filtering while the matrix upscales.
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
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
    }
}
