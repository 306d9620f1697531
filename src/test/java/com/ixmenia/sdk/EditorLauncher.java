package com.ixmenia.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the editor under Robolectric on -Dimage=FILE as a calling app would, and writes its
 * screen to -Dscreen=PNG. Surefire runs it only when named: mvn test -Dtest=EditorLauncher ...
 */
@RunWith(RobolectricTestRunner.class)
public class EditorLauncher {

    @Test
    public void launch() throws Exception {
        // Needs -Dimage. Without it, new File(null) throws a NullPointerException.
        IxmeNiaActivity activity = EditorTestSupport.open(Uri.fromFile(new File(System.getProperty("image"))), null);
        View screen = activity.getWindow().getDecorView();
        // Captures the whole window, bars included, at the size Robolectric laid it out during
        // setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
