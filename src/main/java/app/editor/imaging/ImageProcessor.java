package app.editor.imaging;

import android.graphics.Bitmap;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

// SKELETON: to be written.
public class ImageProcessor {
    public static Bitmap applyOrientation(IxmeNiaActivity activity, Bitmap bitmap, int operation) {
        return bitmap;
    }
}
