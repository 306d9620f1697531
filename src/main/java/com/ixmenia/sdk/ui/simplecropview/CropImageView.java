package com.ixmenia.sdk.ui.simplecropview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import photo.editor.core.ui.crop.callback.CropResultCallback;

// SKELETON: to be written.
public class CropImageView extends ImageView {
    public enum CropMode { SQUARE, RATIO_3_4, RATIO_4_3, RATIO_16_9, RATIO_9_16, FREE, CIRCLE }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest();
    }

    public class CropRequest {
        public void execute(CropResultCallback callback) {
        }
    }
}
