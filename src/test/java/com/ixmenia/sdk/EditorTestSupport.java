package com.ixmenia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Makes photos and starts the editor on them the way a calling app does.
 */
public class EditorTestSupport {

    /**
     * A w x h photo: red on the left half, blue on the right, a green square at the top left.
     */
    public static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Green takes precedence over the halves. For 400x300 the square is x 0..49 and y
                // 0..36, red runs to x 199, and blue starts at 200.
                b.setPixel(x, y, x < w / 8 && y < h / 8 ? Color.GREEN : x < w / 2 ? 0xFFC03020 : 0xFF2040B0);
            }
        }
        return b;
    }

    public static Uri write(Bitmap bitmap) throws Exception {
        // Placed in the app's cache dir with a unique name per call, so the editor can read it
        // through a file Uri.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so exact colour checks still hold after reading the file back.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Runs the main looper until the condition holds, letting background work go on.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds, which is 10 s of looper time and about 10 s of real time. Moving the
        // looper clock lets delayed messages run, and the sleep gives background threads time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // Delivers anything that background work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Starts the editor on uri with the given extras (null for none) and waits for the preview.
     */
    public static IxmeNiaActivity open(Uri uri, Bundle extras) throws InterruptedException {
        // uri may be null, in which case the editor finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxmeNiaActivity.class).setData(uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        IxmeNiaActivity activity = Robolectric.buildActivity(IxmeNiaActivity.class, intent).setup().get();
        // Finishing also ends the wait, so a rejected image returns at once instead of timing out.
        waitFor(() -> activity.previewBitmap != null || activity.isFinishing());
        return activity;
    }
}
