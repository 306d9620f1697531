package photo.editor.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the size of the image to edit and writes the edited one.
 */
public class ImageFileUtils {

    /**
     * The longest side, in pixels, that an image is loaded at.
     */
    public static final int MAX_SIDE = 2048;

    /**
     * The image's size from its header, scaled down with its aspect kept so that the long side is
     * at most MAX_SIDE. An image that can't be read gives Target.SIZE_ORIGINAL, so that the
     * loader tries it and reports the failure.
     */
    public static Point getTargetSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            options.outWidth = 0;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new Point(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        double scale = Math.min(1.0, (double) MAX_SIDE / Math.max(options.outWidth, options.outHeight));
        return new Point((int) Math.round(options.outWidth * scale), (int) Math.round(options.outHeight * scale));
    }

    /**
     * Writes the bitmap as a JPEG file with a new name into directory, made if missing, or into the
     * app's pictures folder when directory is null. Returns the file's Uri, or null when it could
     * not be written.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String directory) {
        File folder = directory != null ? new File(directory) : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            folder.mkdirs();
            File file = File.createTempFile("ds_photo_editor_", ".jpg", folder);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return null;
                }
            }
            return Uri.fromFile(file);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
