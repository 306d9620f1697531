/*
 * Drives the draw screen under Robolectric. startDraw opens the editor on a 400x300 test photo,
 * clicks its draw tool and builds the draw activity from the intent the main screen started for a
 * result. Synthetic touches in window coordinates then paint strokes, pick sizes and colours, and
 * zoom. finish hands the draw activity's result code and intent back to the same main activity, so
 * the pixels of main.hdBitmap can be checked. The fields main, draw and started are shared by
 * these helpers, so startDraw must run before any touch. A second startDraw reuses the open main
 * screen with whatever image it then holds.
 */
package com.ixmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.resource.R;

import com.ixmenia.sdk.activity.IxmeNiaActivity;
import com.ixmenia.sdk.activity.IxmeNiaDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The draw screen, run from the main screen's draw tool on a 400x300 photo shown at 320x240.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawScreenTest {
    /**
     * Same colour as the left half of EditorTestSupport.photo, so a pixel still RED shows the
     * photo unpainted there.
     */
    static final int RED = 0xFFC03020;
    IxmeNiaActivity main;
    IxmeNiaDrawActivity draw;
    Intent started;

    void startDraw() throws Exception {
        if (main == null) {
            // Opened only once per test; the cancel test's second call reopens the draw tool on
            // the same main screen.
            main = EditorTestSupport.open(EditorTestSupport.write(EditorTestSupport.photo(400, 300)), null);
        }
        main.findViewById(R.id.ds_photo_editor_btn_draw).performClick();
        // Takes the intent the draw click started and keeps it, so finish can answer that same
        // request.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        draw = Robolectric.buildActivity(IxmeNiaDrawActivity.class, started).setup().get();
        // Runs work queued during setup before any touch reads view positions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the screen one event with a pointer at each x, all at y, relative to v. */
    void touch(View v, int action, float y, float... xs) {
        int[] at = new int[2];
        // Events go through the activity, which works in window coordinates, so the view's window
        // offset is added to every pointer.
        v.getLocationInWindow(at);
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so a finger keeps its id across the events of one
            // gesture as long as callers list the fingers in the same order.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + xs[i];
            coords[i].y = at[1] + y;
        }
        // Down and event times are 0 and precision is 1. The event carries every pointer passed,
        // and the looper is idled so work posted by it runs before the next event.
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(View v, float fractionX) {
        // Presses and releases at the vertical middle, fractionX along the width; on the size bar
        // 0.8 means 80% of its width.
        touch(v, MotionEvent.ACTION_DOWN, v.getHeight() / 2f, v.getWidth() * fractionX);
        touch(v, MotionEvent.ACTION_UP, v.getHeight() / 2f, v.getWidth() * fractionX);
    }

    /** One finger from (x1, y1) to (x2, y2) in the photo's on-screen frame. */
    void stroke(float x1, float y1, float x2, float y2) {
        // Adds the photo view's left and top, so (x, y) is measured from the photo's corner.
        // Scaled by 400/320, that gives image pixels: (64, 72) lands at (80, 90).
        View photo = draw.brushView.getSource();
        touch(draw.brushView, MotionEvent.ACTION_DOWN, photo.getTop() + y1, photo.getLeft() + x1);
        // A single move, so the brush gets only the start and end points of the line.
        touch(draw.brushView, MotionEvent.ACTION_MOVE, photo.getTop() + y2, photo.getLeft() + x2);
        touch(draw.brushView, MotionEvent.ACTION_UP, photo.getTop() + y2, photo.getLeft() + x2);
    }

    Bitmap finish(Runnable leave) throws Exception {
        leave.run();
        // Apply or cancel may finish the activity only after background work, so the test waits
        // instead of assuming it is done at once.
        EditorTestSupport.waitFor(draw::isFinishing);
        // Feeds the draw screen's answer back to main as onActivityResult would; main.hdBitmap is
        // read only after that.
        shadowOf(main).receiveResult(started, shadowOf(draw).getResultCode(), shadowOf(draw).getResultIntent());
        return main.hdBitmap;
    }

    @Test
    public void drawsTwoColoursAndSizesOntoTheReturnedImage() throws Exception {
        startDraw();
        // Default brush along image row 90, from x 80 to 320.
        stroke(64, 72, 256, 72);
        tap(draw.sizeSeekBar, 0.8f);
        tap(draw.findViewById(R.id.ds_photo_editor_color_2), 0.5f);
        // Thicker brush in colour 2 along image row 210.
        stroke(64, 168, 256, 168);
        Bitmap result = finish(draw.applyButton::performClick);
        assertEquals(400, result.getWidth());
        assertEquals(300, result.getHeight());
        // The first stroke's default colour is white.
        assertEquals(Color.WHITE, result.getPixel(200, 90));
        // Row 102, 12 rows off the thin line, stays photo red, while row 222, 12 rows off the
        // thick line, is black, so the second stroke is wider.
        assertEquals(RED, result.getPixel(100, 102));
        assertEquals(Color.BLACK, result.getPixel(100, 222));
        assertEquals(Color.BLACK, result.getPixel(300, 210));
        // The green corner is never stroked, so the image was not cleared or replaced.
        assertEquals(Color.GREEN, result.getPixel(2, 2));
    }

    @Test
    public void eraserClearsStrokesOnlyAndABrushDrawsAgain() throws Exception {
        startDraw();
        tap(draw.findViewById(R.id.ds_photo_editor_color_2), 0.5f);
        // Black line along image row 150, from x 40 to 360.
        stroke(32, 120, 288, 120);
        tap(draw.findViewById(R.id.ds_photo_editor_draw_eraser), 0.5f);
        // Eraser down image column 120, crossing that line.
        stroke(96, 40, 96, 200);
        tap(draw.findViewById(R.id.ds_photo_editor_color_1), 0.5f);
        // Back on colour 1 the brush is white, drawing image column 280 from row 50 to 125.
        stroke(224, 40, 224, 100);
        Bitmap result = finish(draw.applyButton::performClick);
        // Where the eraser crossed black, the photo's red shows again rather than white, so
        // erasing removes stroke paint instead of painting a colour.
        assertEquals(RED, result.getPixel(120, 150));
        // Erasing over plain photo leaves it as it was.
        assertEquals(RED, result.getPixel(120, 80));
        assertEquals(Color.BLACK, result.getPixel(60, 150));
        assertEquals(Color.BLACK, result.getPixel(300, 150));
        assertEquals(Color.WHITE, result.getPixel(280, 100));
    }

    @Test
    public void zoomScalesAndPansWithoutDrawingWhileTheBottomBarIsBlocked() throws Exception {
        startDraw();
        // Turns zoom mode on before any drawing.
        draw.zoomButton.performClick();
        // Tapped while zoom mode is on; the white result further down shows the colour did not
        // change.
        tap(draw.findViewById(R.id.ds_photo_editor_color_2), 0.5f);
        // A pinch about the middle from a span of 240 to 480 doubles the scale, then a drag pans 40 right.
        View v = draw.brushView;
        float y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, y, 60);
        // Puts the second finger down; its index 1 goes into the action's pointer-index bits.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y, 60, 260);
        touch(v, MotionEvent.ACTION_MOVE, y, 40, 280);
        touch(v, MotionEvent.ACTION_MOVE, y, -80, 400);
        touch(v, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y, -80, 400);
        touch(v, MotionEvent.ACTION_UP, y, -80);
        // Stroked while still zoomed; the RED checks at the end show it painted nothing.
        stroke(100, 200, 140, 200);
        draw.zoomButton.performClick();
        // Still the white brush; in the image it lands at x 137..212, y 120.
        stroke(100, 72, 220, 72);
        Bitmap result = finish(draw.applyButton::performClick);
        assertEquals(Color.GREEN, result.getPixel(2, 2));
        assertEquals(Color.WHITE, result.getPixel(150, 120));
        assertEquals(Color.WHITE, result.getPixel(200, 120));
        // The stroke ends near x 212, so x 228 must not be white.
        assertNotEquals(Color.WHITE, result.getPixel(228, 120));
        assertEquals(RED, result.getPixel(150, 90));
        assertEquals(RED, result.getPixel(150, 200));
    }

    @Test
    public void cancelAndBackKeepTheImage() throws Exception {
        startDraw();
        stroke(64, 72, 256, 72);
        Bitmap result = finish(draw.cancelButton::performClick);
        // Cancel reports RESULT_CANCELED, and main keeps its image, so the white stroke at image
        // (100, 90) is absent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(draw).getResultCode());
        assertEquals(RED, result.getPixel(100, 90));
        // Reuses the same main screen and its unchanged image.
        startDraw();
        stroke(64, 72, 256, 72);
        // The back key must take the same path as the cancel button.
        result = finish(draw::onBackPressed);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(draw).getResultCode());
        assertEquals(RED, result.getPixel(100, 90));
    }
}
