/*
 * Tests the main screen's adjust tools, filters, frames and orientation on test photos; a 400x300
 * photo gets a 288x216 preview. Each tool is opened by clicking its bottom-bar button and driven
 * through the seek bar or its own buttons. It is then left with the top bar's apply or cancel.
 * click waits until the loading indicator is gone, so background work has finished before any
 * check. Checks read the image view's bitmap for the live preview, previewBitmap and hdBitmap
 * after apply, and the file decoded from the result intent after saving. Preview (100, 108) and
 * full-size (140, 150) fall in the photo's red half, and (300, 150) in its blue half.
 */
package com.ixmenia.sdk;

import static com.ixmenia.sdk.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.imaging.ImageProcessor;
import app.resource.DrawableIds;
import app.resource.R;

/**
 * The adjust tools, filters, frames and orientation, driven from the bottom bar and the top bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagingTest {
    /**
     * Colour of the test photo's left half.
     */
    static final int RED = 0xFFC03020;

    static IxmeNiaActivity open(int w, int h) throws Exception {
        return EditorTestSupport.open(EditorTestSupport.write(EditorTestSupport.photo(w, h)), null);
    }

    static void click(IxmeNiaActivity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Every tool click waits on the loading indicator, so the next step sees finished work;
        // waitFor fails the test after about ten seconds.
        waitFor(() -> !a.isLoadingIndicatorShowing());
    }

    static void apply(IxmeNiaActivity a) throws Exception {
        click(a, R.id.ds_photo_editor_top_button_apply);
    }

    static void cancel(IxmeNiaActivity a) throws Exception {
        click(a, R.id.ds_photo_editor_top_button_cancel);
    }

    static Bitmap shown(IxmeNiaActivity a) {
        // The cast holds only while the view shows a BitmapDrawable.
        return ((BitmapDrawable) a.dsMainImageView.getDrawable()).getBitmap();
    }

    static SeekBar bar(IxmeNiaActivity a) {
        return (SeekBar) a.findViewById(R.id.ds_photo_editor_tool_seek_bar);
    }

    static Bitmap seek(IxmeNiaActivity a, int value) {
        // Reads the image view straight after setProgress, with no waiting.
        bar(a).setProgress(value);
        return shown(a);
    }

    static Bitmap saved(IxmeNiaActivity a) throws Exception {
        // Applying on the main screen, with no tool open, saves and finishes; the result intent's
        // data is a file URI whose path is decoded.
        apply(a);
        waitFor(a::isFinishing);
        return BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getData().getPath());
    }

    static Bitmap drawable(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the bitmap at the resource's own pixel size instead of scaling it for the screen
        // density.
        options.inScaled = false;
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id, options);
    }

    static void near(int expected, int actual, int tolerance) {
        // Checks each byte (blue, green, red, alpha) separately. With tolerance 1, 0xFFFF6040
        // against 0xFFFE6141 passes, but 0xFFFD6040 does not.
        for (int shift = 0; shift <= 24; shift += 8) {
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                    Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) <= tolerance);
        }
    }

    // Opens the tool, checks it starts at neutral, gives the preview at 100 and 0, and cancels.
    static Bitmap[] run(IxmeNiaActivity a, int button, int neutral) throws Exception {
        click(a, button);
        // Both the bar and the activity's own value must start at neutral.
        assertEquals(neutral, bar(a).getProgress());
        assertEquals(neutral, a.seekBarValue);
        // 100 is set before 0, and each preview is taken right after its change.
        Bitmap[] out = {seek(a, 100), seek(a, 0)};
        // Back at neutral, the preview must match previewBitmap pixel for pixel.
        assertTrue(seek(a, neutral).sameAs(a.previewBitmap));
        // Cancelled, so the next run starts from the unchanged photo.
        cancel(a);
        return out;
    }

    @Test
    public void exposureAppliesAndSaves() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        click(a, R.id.ds_photo_editor_btn_exposure);
        assertEquals("Exposure", a.titleText.getText().toString());
        // Exposure 100 doubles each channel of C03020 and clips it: C0 to FF, 30 to 60, 20 to 40.
        near(0xFFFF6040, seek(a, 100).getPixel(100, 108), 1);
        apply(a);
        // Apply removes the tool's fragment from the back stack.
        assertEquals(0, a.getFragmentManager().getBackStackEntryCount());
        near(0xFFFF6040, a.hdBitmap.getPixel(140, 150), 1);
        // The saved file gets a looser tolerance than the in-memory bitmap.
        near(0xFFFF6040, saved(a).getPixel(140, 150), 6);
    }

    @Test
    public void cancelBusyApplyAndBackKeepTheImage() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        Object before = a.dsMainImageView.getDrawable();
        Bitmap hd = a.hdBitmap;
        click(a, R.id.ds_photo_editor_btn_contrast);
        seek(a, 90);
        cancel(a);
        assertSame(before, a.dsMainImageView.getDrawable());
        assertEquals(0, a.getFragmentManager().getBackStackEntryCount());
        click(a, R.id.ds_photo_editor_btn_vignette);
        assertEquals("Vignette", a.titleText.getText().toString());
        seek(a, 100);
        // With the indicator up, apply is ignored: the tool stays on the back stack, and hdBitmap
        // is the same object.
        a.showLoadingIndicator();
        a.findViewById(R.id.ds_photo_editor_top_button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.getFragmentManager().getBackStackEntryCount());
        assertSame(hd, a.hdBitmap);
        a.dismissLoadingIndicator();
        // Robolectric's Activity.onBackPressed only finishes, so just the activity's own part shows.
        a.onBackPressed();
        // Back from the tool restores the drawable shown before it opened.
        assertSame(before, a.dsMainImageView.getDrawable());
    }

    @Test
    public void eachEffectChangesWhatItNames() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        Bitmap[] e = run(a, R.id.ds_photo_editor_btn_exposure, 50);
        near(0xFFFF6040, e[0].getPixel(100, 108), 1);
        // Exposure 0 halves each channel: C03020 becomes 601810.
        near(0xFF601810, e[1].getPixel(100, 108), 1);
        e = run(a, R.id.ds_photo_editor_btn_contrast, 50);
        near(0xFFFF0000, e[0].getPixel(100, 108), 1);
        // Contrast 100 pushes red to full and the other channels to zero; contrast 0 flattens
        // everything to mid grey.
        near(0xFF808080, e[1].getPixel(100, 108), 1);
        e = run(a, R.id.ds_photo_editor_btn_saturation, 50);
        near(0xFFFF0700, e[0].getPixel(100, 108), 1);
        // Saturation 0 gives grey at the pixel's luma: 0.299*192 + 0.587*48 + 0.114*32 is about
        // 89, which is 0x59.
        near(0xFF595959, e[1].getPixel(100, 108), 1);
        e = run(a, R.id.ds_photo_editor_btn_warmth, 50);
        // Warmth raises red and lowers blue at 100, and does the reverse at 0.
        near(0xFFF03000, e[0].getPixel(100, 108), 1);
        near(0xFF903050, e[1].getPixel(100, 108), 1);
        // Vignette and the tools after it start at 0, not 50.
        e = run(a, R.id.ds_photo_editor_btn_vignette, 0);
        // At 100, the vignette darkens the area near the bottom-right corner to near black and
        // leaves the middle-left red as it was.
        near(0xFF000000, e[0].getPixel(287, 215), 4);
        near(RED, e[0].getPixel(100, 108), 1);
        e = run(a, R.id.ds_photo_editor_btn_sharpness, 0);
        // A flat area must come through sharpening unchanged.
        near(RED, e[0].getPixel(100, 108), 0);
        int most = 0;
        // Scans across the red-blue edge at x 144, where the assertion needs red above 210, which
        // is above the photo's 192.
        for (int x = 130; x < 160; x++) {
            most = Math.max(most, Color.red(e[0].getPixel(x, 108)));
        }
        assertTrue("edge overshoot " + most, most > 210);
        // A block is a tenth of the short side, 22 pixels here; the second holds green and red.
        e = run(a, R.id.ds_photo_editor_btn_pixelate, 0);
        // The first block, 0 to 21, lies inside the 36x27 green square of the preview, so it stays
        // pure green.
        assertEquals(Color.GREEN, e[0].getPixel(21, 21));
        // Both corners of the second block, x 22 to 43, have the same colour.
        assertEquals(e[0].getPixel(22, 0), e[0].getPixel(43, 21));
        assertTrue(Color.red(e[0].getPixel(22, 0)) > 40 && Color.green(e[0].getPixel(22, 0)) > 120);
        e = run(a, R.id.ds_photo_editor_btn_round_corner, 0);
        // At 100, the corner pixel (10, 10) is cut fully transparent.
        assertEquals(0, Color.alpha(e[0].getPixel(10, 10)));
        near(RED, e[0].getPixel(100, 108), 0);
    }

    // How many of the first 100 diagonal pixels are transparent.
    static int cut(Bitmap b) {
        int n = 0;
        for (int i = 0; i < 100; i++) {
            // Alpha below 128 counts as cut, so soft edge pixels count according to which side of
            // half they fall on.
            n += Color.alpha(b.getPixel(i, i)) < 128 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void sizeAmountsAreRelativeSoTheSavedImageLooksLikeThePreview() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        click(a, R.id.ds_photo_editor_btn_pixelate);
        // Preview pixel at pixelate 100.
        int shownBlock = seek(a, 100).getPixel(30, 10);
        apply(a);
        // The applied previewBitmap must match the live preview within 12 per channel, which holds
        // only if the block size follows the image size.
        near(shownBlock, a.previewBitmap.getPixel(30, 10), 12);
        click(a, R.id.ds_photo_editor_btn_round_corner);
        int shownCut = cut(seek(a, 100));
        apply(a);
        assertEquals(shownCut, cut(a.previewBitmap), 2);
        // The full image is 400/288 times as wide, so its cut grows by that ratio: a preview cut
        // of 20 expects 27 on hdBitmap, within 3.
        assertEquals(shownCut * 400 / 288, cut(a.hdBitmap), 3);
        Bitmap file = saved(a);
        // In the saved file, the cut corner reads dark while the middle-left stays red.
        assertTrue(Color.red(file.getPixel(3, 3)) < 30 && Color.red(file.getPixel(140, 150)) > 150);
    }

    static int tinted(int colour, int lut) {
        // ds_lut_N is the neutral table moved 35% toward a colour, so its black cell holds 35% of it.
        int tint = drawable(lut).getPixel(0, 0);
        int out = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            // Builds blue, green and red in turn, each being 0.65 times the photo channel plus the
            // black cell's channel; alpha stays FF. For red 192, that is about 125 plus the tint's
            // red.
            out |= Math.round(0.65f * (colour >> shift & 255) + (tint >> shift & 255)) << shift;
        }
        return out;
    }

    @Test
    public void filtersMapThroughThePickedTable() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        Object before = a.dsMainImageView.getDrawable();
        click(a, R.id.ds_photo_editor_btn_filters);
        assertEquals("Filters", a.titleText.getText().toString());
        ViewGroup c = a.findViewById(R.id.ds_photo_editor_filters_container);
        // Forty filter buttons, with child 1 labelled 2, and its table is ds_lut_2.
        assertEquals(40, c.getChildCount());
        assertEquals("2", ((Button) c.getChildAt(1)).getText().toString());
        c.getChildAt(1).performClick();
        near(tinted(RED, DrawableIds.ds_lut_2), shown(a).getPixel(100, 108), 2);
        cancel(a);
        // Cancelling the filter restores the drawable shown before.
        assertSame(before, a.dsMainImageView.getDrawable());
        click(a, R.id.ds_photo_editor_btn_filters);
        ((ViewGroup) a.findViewById(R.id.ds_photo_editor_filters_container)).getChildAt(39).performClick();
        apply(a);
        // The last button, child 39, maps through ds_lut_40; (300, 150) is blue in the full image.
        int expected = tinted(0xFF2040B0, DrawableIds.ds_lut_40);
        near(expected, a.hdBitmap.getPixel(300, 150), 2);
        near(expected, saved(a).getPixel(300, 150), 6);
    }

    // A table in the 8x8 tiles of 64x64 layout, each cell holding its own colour or its inverse.
    static Bitmap table(boolean invert) {
        // 512x512 in 64x64 tiles. Red follows x within a tile, green follows y within a tile, and
        // blue follows the tile's index counted row by row. Pixel (70, 130) is tile 17, giving red
        // 24, green 8 and blue 69.
        Bitmap t = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                int c = Color.rgb(Math.round(x % 64 * 255 / 63f), Math.round(y % 64 * 255 / 63f),
                        Math.round((y / 64 * 8 + x / 64) * 255 / 63f));
                // XOR with 0xFFFFFF inverts red, green and blue and keeps alpha.
                t.setPixel(x, y, invert ? c ^ 0xFFFFFF : c);
            }
        }
        return t;
    }

    @Test
    public void aNeutralTableKeepsColoursAndAnInvertingOneInvertsThem() {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // Steps of 4 plus a 0 to 3 offset reach every value from 0 to 255 in red and
                // green, while blue mixes both coordinates.
                photo.setPixel(x, y, Color.rgb(x * 4 + y % 4, y * 4 + x % 4, (x * 7 + y * 13) % 256));
            }
        }
        // Calls the table mapping directly, with no activity.
        Bitmap same = ImageProcessor.applyLut(photo, table(false));
        Bitmap inverse = ImageProcessor.applyLut(photo, table(true));
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                near(photo.getPixel(x, y), same.getPixel(x, y), 1);
                near(photo.getPixel(x, y) ^ 0xFFFFFF, inverse.getPixel(x, y), 1);
            }
        }
    }

    @Test
    public void framesFitTheImageShape() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        click(a, R.id.ds_photo_editor_btn_frame);
        assertEquals("Frame", a.titleText.getText().toString());
        ViewGroup c = a.findViewById(R.id.ds_photo_editor_frames_container);
        // Nineteen frames are offered; for this wide photo, the tenth button's thumbnail is the
        // landscape frame.
        assertEquals(19, c.getChildCount());
        int colour = drawable(DrawableIds.ds_frame_landscape_10).getPixel(0, 0);
        ImageButton tenth = (ImageButton) c.getChildAt(9);
        assertEquals(colour, ((BitmapDrawable) tenth.getDrawable()).getBitmap().getPixel(0, 0));
        tenth.performClick();
        // At 288x216 the landscape frame's border is 17 pixels; the portrait one's 23 and 13.
        near(colour, shown(a).getPixel(1, 1), 2);
        near(colour, shown(a).getPixel(100, 15), 2);
        // (20, 108) lies past the 17-pixel border, so the photo's red shows.
        near(RED, shown(a).getPixel(20, 108), 2);
        apply(a);
        // Scaled to the full image, the border is about 23.6 pixels: past x 20 but short of 30.
        near(colour, a.hdBitmap.getPixel(20, 150), 2);
        near(RED, a.hdBitmap.getPixel(30, 150), 2);
        Bitmap file = saved(a);
        // Looser tolerance for the saved file, sampled either side of the border.
        near(colour, file.getPixel(18, 150), 10);
        near(RED, file.getPixel(32, 150), 10);

        // A portrait photo picks portrait frames instead.
        IxmeNiaActivity b = open(300, 400);
        Object before = b.dsMainImageView.getDrawable();
        click(b, R.id.ds_photo_editor_btn_frame);
        ((ViewGroup) b.findViewById(R.id.ds_photo_editor_frames_container)).getChildAt(1).performClick();
        // At 211x282 the portrait frame's border is 17 pixels; the landscape one's 13 and 23.
        near(drawable(DrawableIds.ds_frame_2).getPixel(0, 0), shown(b).getPixel(15, 140), 2);
        // Past the 17-pixel top border, the preview shows through unchanged.
        near(b.previewBitmap.getPixel(100, 20), shown(b).getPixel(100, 20), 2);
        // Back, like cancel, leaves the tool and restores the drawable.
        b.onBackPressed();
        assertSame(before, b.dsMainImageView.getDrawable());
    }

    @Test
    public void orientationTurnsAndFlips() throws Exception {
        IxmeNiaActivity a = open(400, 300);
        click(a, R.id.ds_photo_editor_btn_orientation);
        click(a, R.id.ds_photo_editor_btn_rotate_right);
        // Turning right makes the 288x216 preview 216 wide, and the green top-left corner moves to
        // the top-right.
        assertEquals(216, shown(a).getWidth());
        assertEquals(Color.GREEN, shown(a).getPixel(213, 2));
        apply(a);
        // Applied to the full image, which is now 300 wide, with the preview now 288 tall.
        assertEquals(300, a.hdBitmap.getWidth());
        assertEquals(Color.GREEN, a.hdBitmap.getPixel(297, 2));
        assertEquals(288, a.previewBitmap.getHeight());
        Object turned = a.dsMainImageView.getDrawable();
        Bitmap preview = a.previewBitmap;

        click(a, R.id.ds_photo_editor_btn_orientation);
        click(a, R.id.ds_photo_editor_btn_rotate_left);
        // Two left turns of the already turned image leave green at the bottom-left.
        click(a, R.id.ds_photo_editor_btn_rotate_left);
        Bitmap twiceLeft = shown(a);
        assertEquals(Color.GREEN, twiceLeft.getPixel(2, 285));
        // Cancel restores the once-turned image.
        cancel(a);
        assertSame(turned, a.dsMainImageView.getDrawable());
        click(a, R.id.ds_photo_editor_btn_orientation);
        click(a, R.id.ds_photo_editor_btn_rotate_right);
        click(a, R.id.ds_photo_editor_btn_rotate_right);
        // Two right turns must equal two left turns.
        assertTrue(shown(a).sameAs(twiceLeft));
        click(a, R.id.ds_photo_editor_btn_flip_horizontal);
        assertEquals(Color.GREEN, shown(a).getPixel(213, 285));
        click(a, R.id.ds_photo_editor_btn_flip_vertical);
        // A half turn plus both flips is no change, so the shown image matches the stored preview.
        assertTrue(shown(a).sameAs(preview));
        cancel(a);
        // Cancel leaves hdBitmap as it was applied earlier.
        assertEquals(Color.GREEN, a.hdBitmap.getPixel(297, 2));
        Bitmap file = saved(a);
        // Saved as portrait 300x400, with the green corner near the top-right within 8.
        assertEquals(400, file.getHeight());
        near(Color.GREEN, file.getPixel(295, 4), 8);
    }
}
