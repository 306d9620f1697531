package com.ixmenia.sdk;

import static com.ixmenia.sdk.EditorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.resource.R;

import com.ixmenia.sdk.activity.IxmeNiaActivity;
import com.ixmenia.sdk.activity.IxmeNiaCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    static final int RED = 0xFFC03020;
    static final int BLUE = 0xFF2040B0;

    /** Drags on the crop view between two points in the 400 x 300 photo's pixels. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        float s = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        float left = (view.getWidth() - 400 * s) / 2, top = (view.getHeight() - 300 * s) / 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float x = i == 0 ? x1 : x2, y = i == 0 ? y1 : y2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], left + x * s, top + y * s, 0));
        }
    }

    static IxmeNiaCropActivity cropScreen() {
        IxmeNiaCropActivity.original = photo(400, 300);
        return Robolectric.buildActivity(IxmeNiaCropActivity.class).setup().get();
    }

    /** Taps a mode button, then apply, and returns the crop. */
    static Bitmap crop(Activity crop, int mode) throws Exception {
        if (mode != 0) crop.findViewById(mode).performClick();
        IxmeNiaActivity.intentResult = null;
        crop.findViewById(R.id.ds_photo_editor_crop_top_button_apply).performClick();
        waitFor(() -> IxmeNiaActivity.intentResult != null);
        return IxmeNiaActivity.intentResult;
    }

    @Test
    public void cropsFromTheMainScreenIntoTheSavedFile() throws Exception {
        IxmeNiaActivity main = open(write(photo(400, 300)), null);
        main.findViewById(R.id.ds_photo_editor_btn_crop).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        IxmeNiaCropActivity crop = Robolectric.buildActivity(IxmeNiaCropActivity.class, started.intent).setup().get();
        crop.findViewById(R.id.ds_photo_editor_crop_1).performClick();
        drag(crop.cropImageView, 200, 150, 400, 150);
        crop.findViewById(R.id.ds_photo_editor_crop_top_button_apply).performClick();
        waitFor(crop::isFinishing);
        shadowOf(main).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(300, main.hdBitmap.getWidth());
        assertEquals(RED, main.hdBitmap.getPixel(5, 150));
        assertEquals(BLUE, main.hdBitmap.getPixel(295, 5));

        main.findViewById(R.id.ds_photo_editor_top_button_apply).performClick();
        waitFor(main::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(main).getResultIntent().getData().getPath());
        assertEquals(300, saved.getHeight());
        assertEquals(Color.red(RED), Color.red(saved.getPixel(20, 150)), 8);
        assertEquals(Color.blue(BLUE), Color.blue(saved.getPixel(280, 20)), 8);
    }

    @Test
    public void cancelAndBackKeepTheImage() throws Exception {
        IxmeNiaActivity main = open(write(photo(400, 300)), null);
        Bitmap before = main.hdBitmap;
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.ds_photo_editor_btn_crop).performClick();
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            IxmeNiaCropActivity crop = Robolectric.buildActivity(IxmeNiaCropActivity.class, started.intent).setup().get();
            crop.findViewById(R.id.ds_photo_editor_crop_1).performClick();
            if (i == 0) crop.findViewById(R.id.ds_photo_editor_crop_top_button_cancel).performClick();
            else crop.onBackPressed();
            shadowOf(main).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            assertSame(before, main.hdBitmap);
        }
        // Started with no image, as after the process was killed, the screen closes at once.
        IxmeNiaCropActivity.original = null;
        assertTrue(Robolectric.buildActivity(IxmeNiaCropActivity.class).setup().get().isFinishing());
    }

    @Test
    public void eachModeGivesItsRatioAndCircleIsTransparentOutside() throws Exception {
        IxmeNiaCropActivity crop = cropScreen();
        int[] modes = {R.id.ds_photo_editor_crop_1, R.id.ds_photo_editor_crop_2, R.id.ds_photo_editor_crop_3,
                R.id.ds_photo_editor_crop_4, R.id.ds_photo_editor_crop_5, R.id.ds_photo_editor_crop_6};
        int[] sizes = {300, 300, 225, 300, 400, 300, 400, 225, 169, 300, 400, 300};
        for (int i = 0; i < 6; i++) {
            Bitmap result = crop(crop, modes[i]);
            assertEquals(sizes[2 * i], result.getWidth(), 1);
            assertEquals(sizes[2 * i + 1], result.getHeight());
        }
        Bitmap circle = crop(crop, R.id.ds_photo_editor_crop_7);
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(RED, circle.getPixel(100, 150));
        assertEquals(BLUE, circle.getPixel(200, 150));
    }

    @Test
    public void theFrameIsDrawnMovedAndResizedWithinTheImage() throws Exception {
        IxmeNiaCropActivity crop = cropScreen();
        View view = crop.cropImageView;
        crop.findViewById(R.id.ds_photo_editor_crop_1).performClick();
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        float s = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        int left = (int) ((view.getWidth() - 400 * s) / 2), top = (int) ((view.getHeight() - 300 * s) / 2);
        assertEquals(RED, screen.getPixel(left + (int) (150 * s), top + (int) (150 * s)));
        assertTrue(Color.red(screen.getPixel(left + (int) (20 * s), top + (int) (150 * s))) < 0x60);

        // A corner pulled inward keeps the square; a drag far off moves the frame to the edge.
        drag(view, 350, 300, 250, 250);
        drag(view, 150, 150, -300, -300);
        Bitmap moved = crop(crop, 0);
        assertEquals(250, moved.getWidth(), 1);
        assertEquals(moved.getWidth(), moved.getHeight());
        assertEquals(Color.GREEN, moved.getPixel(0, 0));
        // A corner pulled outward stops at the image's edge.
        drag(view, 250, 250, 600, 600);
        assertEquals(300, crop(crop, 0).getHeight());

        // In FREE the corner goes where it is dragged.
        crop.findViewById(R.id.ds_photo_editor_crop_6).performClick();
        drag(view, 400, 300, 210, 100);
        drag(view, 0, 0, 20, 10);
        Bitmap free = crop(crop, 0);
        assertEquals(190, free.getWidth(), 1);
        assertEquals(90, free.getHeight(), 1);
        assertEquals(Color.GREEN, free.getPixel(5, 5));
        assertEquals(RED, free.getPixel(170, 85));
        assertEquals(BLUE, free.getPixel(186, 50));
    }
}
