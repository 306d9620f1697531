package photo.editor.core.ui.crop.callback;

import android.graphics.Bitmap;

/**
 * Receives the result of a crop, on the main thread.
 */
public interface CropResultCallback {

    void onSuccess(Bitmap bitmap);

    void onError(Throwable throwable);
}
