/*
 * Robolectric tests that open the main editor on a 400x300 photo, start the sticker or text screen
 * from it, tap, drag and pinch there, then hand that screen's result back to the main screen and
 * check pixels of its hdBitmap. Each test calls open, then openTool, then acts on the screen, then
 * finish. finish delivers the screen's result code and intent to the main screen before reading
 * hdBitmap. touch and drag build the touch events, and color and box give the expected colours and
 * the bounds of the pixels found.
 */
package com.ixmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.resource.DrawableIds;
import app.resource.R;

import com.ixmenia.sdk.activity.IxmeNiaActivity;
import com.ixmenia.sdk.activity.IxmeNiaStickerActivity;
import com.ixmenia.sdk.activity.IxmeNiaTextActivity;
import com.ixmenia.sdk.ui.stickerview.StickerView;
import com.ixmenia.sdk.utils.IxmeNiaConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The sticker and text screens, run from the main screen on a 400x300 photo shown at 320x240.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerScreensTest {
    /**
     * Each colour is read at (64, 64) of the decoded drawable, so the checks match the picture's
     * own pixels.
     */
    static final int YELLOW = color(DrawableIds.ds_sticker_6, 64);
    static final int GREEN = color(DrawableIds.ds_sticker_11, 64);

    @Test
    public void stickersAddedAndMovedShowOnTheReturnedImage() throws Exception {
        IxmeNiaActivity main = open(null);
        IxmeNiaStickerActivity screen = openTool(main, IxmeNiaStickerActivity.class);
        screen.stickersContainer.getChildAt(5).performClick();
        // At 320/400 = 0.8 of image size, an 80 px move left in the view is 100 image px, so the
        // sticker's centre goes from (200, 150) to (100, 150), and (60, 150) lies on it.
        drag(screen.stickerView, 160, 120, 80, 120);
        // This one stays at the centre (200, 150), where the next check reads GREEN.
        screen.stickersContainer.getChildAt(10).performClick();
        screen.applyButton.performClick();
        Bitmap result = finish(main, screen);
        assertEquals(400, result.getWidth());
        assertEquals(300, result.getHeight());
        assertEquals(YELLOW, result.getPixel(60, 150));
        assertEquals(GREEN, result.getPixel(200, 150));
        // A corner no sticker reaches keeps the photo's colour.
        assertEquals(0xFF2040B0, result.getPixel(380, 20));
    }

    @Test
    public void customStickersFitTheViewAndTouchesSelectMoveAndScale() throws Exception {
        Bundle extras = new Bundle();
        // The custom list replaces the default stickers, so the container holds exactly these
        // three.
        extras.putIntArray(IxmeNiaConstants.DS_CUSTOM_STICKERS, new int[]{DrawableIds.ds_sticker_6, DrawableIds.ds_sticker_11, DrawableIds.ds_frame_landscape_2});
        IxmeNiaActivity main = open(extras);
        // Kept to show later that backing out leaves the same bitmap object in place.
        Bitmap before = main.hdBitmap;
        IxmeNiaStickerActivity screen = openTool(main, IxmeNiaStickerActivity.class);
        StickerView view = screen.stickerView;
        assertEquals(3, screen.stickersContainer.getChildCount());
        screen.stickersContainer.getChildAt(0).performClick();
        // Added in the middle at its own size: 124 px across.
        Bitmap shown = view.createBitmap();
        // The sticker runs from 160 - 62 = 98 to 160 + 62 = 222, so x 215 is on it and x 228 shows
        // the photo.
        assertEquals(YELLOW, shown.getPixel(215, 120));
        assertEquals(0xFF2040B0, shown.getPixel(228, 120));
        // Nothing under the finger: nothing selected, nothing moves.
        drag(view, 10, 10, 60, 60);
        assertNull(view.getCurrentSticker());
        assertTrue(shown.sameAs(view.createBitmap()));
        // Where both lie, the one added last is taken.
        screen.stickersContainer.getChildAt(1).performClick();
        // Both stickers sit at the centre, so the green one is taken and moved 80 px down while
        // the yellow one stays.
        drag(view, 190, 120, 190, 200);
        shown = view.createBitmap();
        assertEquals(YELLOW, shown.getPixel(160, 110));
        assertEquals(GREEN, shown.getPixel(160, 200));
        // Fingers moving apart from 40 to 80 px double the yellow one round their middle.
        touch(view, MotionEvent.ACTION_DOWN, 140, 120);
        // The second finger, at index 1, goes down 40 px from the first, and both pointers are
        // sent.
        touch(view, MotionEvent.ACTION_POINTER_2_DOWN, 140, 120, 180, 120);
        touch(view, MotionEvent.ACTION_MOVE, 120, 120, 200, 120);
        shown = view.createBitmap();
        // Scaled by 80 / 40 = 2 round x 160, the sticker is 248 px across, 36 to 284 wide and -4
        // to 244 high, which covers (270, 120) and (160, 10).
        assertEquals(YELLOW, shown.getPixel(270, 120));
        assertEquals(YELLOW, shown.getPixel(160, 10));
        // The 400x300 frame is shrunk to fit the view: its border lines the edges.
        screen.stickersContainer.getChildAt(2).performClick();
        shown = view.createBitmap();
        // The frame is drawn at 0.8 of its size, 320x240, so its edge colour, read at (2, 2) of
        // the drawable, shows near the left and bottom edges of the view.
        assertEquals(color(DrawableIds.ds_frame_landscape_2, 2), shown.getPixel(2, 120));
        assertEquals(color(DrawableIds.ds_frame_landscape_2, 2), shown.getPixel(160, 237));
        // Backing out returns no new image, so hdBitmap stays the same object.
        screen.onBackPressed();
        assertSame(before, finish(main, screen));
    }

    @Test
    public void textShowsOnTheReturnedImageInTheChosenColour() throws Exception {
        IxmeNiaActivity main = open(null);
        IxmeNiaTextActivity screen = openTool(main, IxmeNiaTextActivity.class);
        addText(screen, "Hello");
        // Before a colour is chosen, the text is drawn in black.
        assertTrue(box(screen.stickerView.createBitmap(), Color.BLACK) != null);
        screen.findViewById(R.id.ds_photo_editor_color_9).performClick();
        screen.applyButton.performClick();
        Bitmap result = finish(main, screen);
        assertEquals(400, result.getWidth());
        // After the colour tap, no black pixel is left in the saved image.
        assertNull(box(result, Color.BLACK));
        Rect text = box(result, 0xFFFFFF3A);
        // The text lands in a band round the middle of the 300 px high image.
        assertTrue(text.top > 100 && text.bottom < 200);
    }

    @Test
    public void textTakesTheLargestSizeThatFitsAndEmptyAddsNothing() throws Exception {
        IxmeNiaActivity main = open(null);
        Bitmap before = main.hdBitmap;
        IxmeNiaTextActivity screen = openTool(main, IxmeNiaTextActivity.class);
        StickerView view = screen.stickerView;
        Bitmap shown = view.createBitmap();
        addText(screen, "");
        assertNull(view.getCurrentSticker());
        assertTrue(shown.sameAs(view.createBitmap()));
        // The 400x100 background shows at 320x80, y 80 to 160; a short text is as tall as it allows.
        addText(screen, "I");
        shown = view.createBitmap();
        Rect text = box(shown, Color.BLACK);
        // More than 44 of the 80 px band means the letter is over half the band's height.
        assertTrue(text.top >= 80 && text.bottom <= 160 && text.height() > 44);
        // A colour tap with nothing selected changes nothing.
        drag(view, 5, 5, 5, 5);
        screen.findViewById(R.id.ds_photo_editor_color_9).performClick();
        assertTrue(shown.sameAs(view.createBitmap()));
        // A long text is as wide as the background allows.
        addText(screen, "WWWWWWWWWW");
        text = box(view.createBitmap(), Color.BLACK);
        // Over 300 of the 320 px width, still inside the band.
        assertTrue(text.width() > 300 && text.top >= 80 && text.bottom <= 160);
        screen.cancelButton.performClick();
        assertSame(before, finish(main, screen));
    }

    static IxmeNiaActivity open(Bundle extras) throws Exception {
        return EditorTestSupport.open(EditorTestSupport.write(EditorTestSupport.photo(400, 300)), extras);
    }

    static <T extends Activity> T openTool(IxmeNiaActivity main, Class<T> type) {
        // The text screen has its own button, and any other type opens the sticker screen.
        main.findViewById(type == IxmeNiaTextActivity.class ? R.id.ds_photo_editor_btn_text : R.id.ds_photo_editor_btn_sticker).performClick();
        // Takes the intent the main screen started for a result, so the screen is built from
        // exactly what it sent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks posted to the main looper during setup, so the screen is ready before the
        // test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static Bitmap finish(IxmeNiaActivity main, Activity screen) throws Exception {
        // Blocks until the screen has called finish, after which its result code and intent are
        // set.
        EditorTestSupport.waitFor(screen::isFinishing);
        // Robolectric matches this intent against the one started for a result by its filter
        // fields, not its extras, so naming the same screen class finds the request code.
        shadowOf(main).receiveResult(new Intent(main, screen.getClass()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return main.hdBitmap;
    }

    static void addText(IxmeNiaTextActivity screen, String text) {
        screen.findViewById(R.id.ds_photo_editor_text_sticker_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.ds_photo_editor_text_sticker_content)).setText(text);
        // Confirming runs the dialog's add step, and idling lets any posted drawing finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        // One move jumps straight to the end point, so the whole offset comes in a single event.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Sends a touch of one finger per (x, y) pair. */
    static void touch(View view, int action, float... xy) {
        // Integer division drops a trailing unpaired coordinate.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0 to n-1 in the order the pairs are given.
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static int color(int id, int x) {
        // Reads pixel (x, x) on the diagonal of the drawable as decoded from the app's resources.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).getPixel(x, x);
    }

    /** The bounds of the pixels of the colour, or null when none are. */
    static Rect box(Bitmap b, int color) {
        Rect r = null;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == color) {
                    // The first match starts a 1x1 rect, and each later match grows it through
                    // union, so right and bottom stay one past the last pixel found.
                    r = r == null ? new Rect(x, y, x + 1, y + 1) : r;
                    r.union(x, y, x + 1, y + 1);
                }
            }
        }
        return r;
    }
}
