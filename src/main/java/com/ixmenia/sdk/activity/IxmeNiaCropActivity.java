/*
 * Lets the user crop the bitmap held in the static original, choosing square, fixed-ratio, free or
 * circle crop modes from buttons before applying. Applying runs the crop asynchronously through a
 * callback. Success hands the bitmap over in IxmeNiaActivity.intentResult and finishes with
 * RESULT_OK; an error, back or cancel finishes with RESULT_CANCELED.
 */
package com.ixmenia.sdk.activity;

import photo.editor.core.ui.crop.callback.CropResultCallback;
import photo.editor.core.util.ThemeUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import app.resource.R;

import com.ixmenia.sdk.ui.simplecropview.CropImageView;

/**
 * Crops the bitmap put in the static original field and returns the result through
 * IxmeNiaActivity.intentResult.
 */
public class IxmeNiaCropActivity extends Activity {

    /**
     * original must be set before this activity starts. A null or recycled value makes onCreate
     * show an error toast and finish immediately.
     */
    public static Bitmap original;


    public CropImageView cropImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_photo_editor_crop);
        //원본을 받아오는 곳입니다.
        if (original != null && !original.isRecycled()) {
            cropImageView = findViewById(R.id.cropImageView);
            //이미지뷰에서 크롭을 하기 위해서 지정을 해줍니다.
            cropImageView.setImageBitmap(original);
            // The colors and icons come from whatever ThemeUtils currently holds; this activity
            // reads no extras of its own.
            applyColorTheme();
        } else {
            Toast.makeText(this, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void applyColorTheme() {
        findViewById(R.id.ds_photo_editor_crop_root_layout).setBackgroundColor(ThemeUtils.getBackgroundColor());
        findViewById(R.id.ds_photo_editor_crop_top_bar).setBackgroundColor(ThemeUtils.getBarColor());
        findViewById(R.id.ds_photo_editor_crop_bottom_bar).setBackgroundColor(ThemeUtils.getBarColor());
        ((ImageButton) findViewById(R.id.ds_photo_editor_crop_top_button_apply)).setImageResource(ThemeUtils.getApplyIcon());
        ((ImageButton) findViewById(R.id.ds_photo_editor_crop_top_button_cancel)).setImageResource(ThemeUtils.getCancelIcon());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Dispatches on the view id: each mode button changes the crop frame shape, apply runs the
     * crop, and cancel behaves exactly like back.
     */
    public void onCropClick(View view) {
        int id = view.getId();
        if (id == R.id.ds_photo_editor_crop_1) {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } else if (id == R.id.ds_photo_editor_crop_2) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        } else if (id == R.id.ds_photo_editor_crop_3) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
        } else if (id == R.id.ds_photo_editor_crop_4) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else if (id == R.id.ds_photo_editor_crop_5) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        } else if (id == R.id.ds_photo_editor_crop_6) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        } else if (id == R.id.ds_photo_editor_crop_7) {
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        } else if (id == R.id.ds_photo_editor_crop_top_button_apply) {
            cropImageView.crop(null).execute(new CropResultCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A null or recycled bitmap returns early, leaving the activity open with no
                    // result set.
                    if (bitmap == null || bitmap.isRecycled()) return;
                    // The cropped bitmap travels through this static field rather than the Intent,
                    // and the caller reads it in onActivityResult.
                    IxmeNiaActivity.intentResult = bitmap;
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed crop is reported as a cancel, so the caller keeps its current
                    // image.
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });
        } else if (id == R.id.ds_photo_editor_crop_top_button_cancel) {
            onBackPressed();
        }
    }
}
