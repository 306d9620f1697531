/*
 * Tests the editor's main screen under Robolectric. It covers opening a photo, closing on a
 * missing or unreadable image, and taking theme and tool settings from the start intent's extras.
 * It also covers saving into a folder, asking before leaving, and resetting to the original image.
 * Photos come from EditorTestSupport: 400x300, with a green top-left square and a blue
 * bottom-right. IxmeNiaActivity.dsCustomView, IxmeNiaActivity.intentResult and ThemeUtils' values
 * are static, so a test sets them before the call that reads them. The theme test opens once more
 * without extras to check that ThemeUtils returns to its defaults.
 */
package com.ixmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.DrawableIds;
import app.resource.R;

import com.ixmenia.sdk.activity.IxmeNiaActivity;
import com.ixmenia.sdk.utils.IxmeNiaConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photo.editor.core.util.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    public static IxmeNiaActivity openPhoto(Bundle extras) throws Exception {
        return EditorTestSupport.open(EditorTestSupport.write(EditorTestSupport.photo(400, 300)), extras);
    }

    public static void answer(int button) {
        // Takes the newest alert dialog, which must be showing, clicks the given button and runs
        // the looper so the answer's work is done.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void assertNear(int expected, int actual) {
        // Each byte within 8, for colours read back from a saved file.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 8);
        }
    }

    @Test
    public void opensThePhotoWithTitleAndTools() throws Exception {
        IxmeNiaActivity activity = openPhoto(null);
        assertEquals(400, activity.hdBitmap.getWidth());
        assertEquals(300, activity.hdBitmap.getHeight());
        Bitmap preview = activity.previewBitmap;
        // width*3 must equal height*4 within one width, so a 288x216 preview gives 864 on both
        // sides.
        assertEquals(preview.getWidth() * 3, preview.getHeight() * 4, preview.getWidth());
        assertEquals(Color.GREEN, preview.getPixel(2, 2));
        assertEquals(0xFF2040B0, preview.getPixel(preview.getWidth() - 2, preview.getHeight() - 2));
        assertEquals(activity.getString(R.string.ds_photo_editor_main_title), ((TextView) activity.findViewById(R.id.ds_photo_editor_top_text_view)).getText().toString());
        LinearLayout tools = activity.findViewById(R.id.ds_photo_editor_main_bottom_bar_button_container);
        // Fifteen tool buttons; TOOL_CROP is an index into them, and that child is the crop
        // button.
        assertEquals(15, tools.getChildCount());
        assertEquals(R.id.ds_photo_editor_btn_crop, tools.getChildAt(IxmeNiaActivity.TOOL_CROP).getId());
    }

    @Test
    public void closesWithAToastWithoutAReadableImage() throws Exception {
        // With no URI at all, the screen closes at once and shows the no-URI toast.
        IxmeNiaActivity noUri = EditorTestSupport.open(null, null);
        assertTrue(noUri.isFinishing());
        assertEquals(noUri.getString(R.string.ds_photo_editor_error_no_uri), ShadowToast.getTextOfLatestToast());

        // A URI to a file that does not exist gives the general error toast.
        IxmeNiaActivity missing = EditorTestSupport.open(Uri.fromFile(new File("/no/such/photo.jpg")), null);
        assertTrue(missing.isFinishing());
        assertEquals(missing.getString(R.string.ds_photo_editor_error_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takesTheThemeFromTheExtrasAndFallsBackWithout() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt(IxmeNiaConstants.DS_MAIN_BACKGROUND_COLOR, Color.MAGENTA);
        extras.putInt(IxmeNiaConstants.DS_TOOL_BAR_BACKGROUND_COLOR, Color.CYAN);
        // A drawable used as the apply icon; its width of 128 below tells it apart from the
        // default 72-wide cancel icon.
        extras.putInt(IxmeNiaConstants.DS_TOP_BUTTON_APPLY_DRAWABLE, DrawableIds.ds_sticker_1);
        // 99 is not a tool index, yet the screen still opens and hides crop and text.
        extras.putIntArray(IxmeNiaConstants.DS_PHOTO_EDITOR_TOOLS_TO_HIDE, new int[]{IxmeNiaActivity.TOOL_CROP, IxmeNiaActivity.TOOL_TEXT, 99});
        extras.putBoolean(IxmeNiaConstants.DS_CUSTOM_VIEW, true);
        View custom = new View(RuntimeEnvironment.getApplication());
        // Static, so it is set before opening; the screen places it first in its view container.
        IxmeNiaActivity.dsCustomView = custom;
        IxmeNiaActivity activity = openPhoto(extras);

        assertEquals(Color.MAGENTA, ((ColorDrawable) activity.findViewById(R.id.ds_photo_editor_root_layout).getBackground()).getColor());
        assertEquals(Color.CYAN, ((ColorDrawable) activity.findViewById(R.id.ds_photo_editor_top_bar).getBackground()).getColor());
        assertEquals(128, ((ImageButton) activity.findViewById(R.id.ds_photo_editor_top_button_apply)).getDrawable().getIntrinsicWidth());
        assertEquals(72, ((ImageButton) activity.findViewById(R.id.ds_photo_editor_top_button_cancel)).getDrawable().getIntrinsicWidth());
        LinearLayout container = activity.findViewById(R.id.ds_photo_editor_view_container);
        assertSame(custom, container.getChildAt(0));
        View crop = activity.findViewById(R.id.ds_photo_editor_btn_crop);
        assertEquals(View.GONE, crop.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ds_photo_editor_btn_text).getVisibility());
        // performClick returns false, so no click listener ran on the hidden crop button, and no
        // crop screen is started.
        assertFalse(crop.performClick());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Opening without extras returns the theme to its defaults.
        openPhoto(null);
        assertEquals(DrawableIds.ds_top_bar_apply, ThemeUtils.getApplyIcon());
        assertEquals(ThemeUtils.DEFAULT_BAR_COLOR, ThemeUtils.getBarColor());
    }

    @Test
    public void savesIntoTheGivenFolderOrTheDefaultOne() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out/given");
        Bundle extras = new Bundle();
        // A folder under the cache dir that does not exist yet.
        extras.putString(IxmeNiaConstants.DS_PHOTO_EDITOR_OUTPUT_DIRECTORY, folder.getPath());
        // Runs once with the folder and once with no extras.
        for (Bundle start : new Bundle[]{extras, null}) {
            IxmeNiaActivity activity = openPhoto(start);
            activity.findViewById(R.id.ds_photo_editor_top_button_apply).performClick();
            EditorTestSupport.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            File saved = new File(shadowOf(activity).getResultIntent().getData().getPath());
            // Without a folder, the file goes into the Pictures directory from
            // getExternalFilesDir.
            File expected = start != null ? folder : activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            // Canonical paths let differing spellings of the same folder still match.
            assertEquals(expected.getCanonicalFile(), saved.getParentFile().getCanonicalFile());
            Bitmap image = BitmapFactory.decodeFile(saved.getPath());
            assertEquals(400, image.getWidth());
            // Colours near, not equal, since they are read back from a file.
            assertNear(Color.GREEN, image.getPixel(10, 10));
            assertNear(0xFF2040B0, image.getPixel(390, 290));
        }
    }

    @Test
    public void leavesOnlyAfterAsking() throws Exception {
        IxmeNiaActivity activity = openPhoto(null);
        activity.findViewById(R.id.ds_photo_editor_top_button_cancel).performClick();
        // A negative answer keeps the screen open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // Back asks the same question as the cancel button.
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Leaving after a yes reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aTapOnTheImageResetsToTheOriginal() throws Exception {
        IxmeNiaActivity activity = openPhoto(null);
        // The static bitmap is what onActivityResult takes as the crop result, so it is set before
        // the call.
        IxmeNiaActivity.intentResult = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(activity.REQUEST_CODE_CROP, Activity.RESULT_OK, null);
        assertEquals(100, activity.hdBitmap.getWidth());
        // Tapping the image asks first; a yes reloads the original in the background, hence the
        // wait for width 400.
        activity.dsMainImageView.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        EditorTestSupport.waitFor(() -> activity.hdBitmap.getWidth() == 400);
        assertEquals(Color.GREEN, activity.previewBitmap.getPixel(2, 2));
    }
}
