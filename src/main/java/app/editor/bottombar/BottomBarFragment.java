/*
 * Builds the editor's horizontally scrolling tool bar, gives each tool button its themed icon, and
 * hides the tools the caller lists by position. It routes each tap either to a replacement
 * fragment in the bottom-bar container or to a separate editing activity started for a result.
 * Every tap also records the chosen tool constant in the host activity's toolType field.
 * Fragment-based tools are pushed onto the back stack, so Back restores the previous content of
 * that container. The bar's horizontal scroll offset is saved on pause and restored on resume.
 */
package app.editor.bottombar;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixmenia.sdk.activity.IxmeNiaActivity;
import com.ixmenia.sdk.activity.IxmeNiaCropActivity;
import com.ixmenia.sdk.activity.IxmeNiaDrawActivity;
import com.ixmenia.sdk.activity.IxmeNiaStickerActivity;
import com.ixmenia.sdk.activity.IxmeNiaTextActivity;
import com.ixmenia.sdk.utils.IxmeNiaConstants;

import app.editor.theme.ThemeIcons;
import app.resource.R;

public class BottomBarFragment extends Fragment implements View.OnClickListener {

    /*--  Attributes  -------------------------------------------------------*/

    public IxmeNiaActivity activity;
    public HorizontalScrollView scrollView;
    public LinearLayout buttonContainer;
    /**
     * Horizontal scroll offset in pixels captured in onPause; it is a plain field starting at 0,
     * so a newly constructed fragment opens scrolled to the start.
     */
    public int scrollPosition;

    /**
     * Looks up each tool button by id inside buttonContainer and sets the ThemeIcons resource as
     * its top compound drawable, with 0 meaning no drawable on the left, right and bottom. It
     * needs buttonContainer already assigned, which is why onCreateView calls it only after the
     * view lookups.
     */
    public void applyToolIcons() {
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_contrast)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getContrastIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_exposure)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getExposureIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_warmth)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getWarmthIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_saturation))
                .setCompoundDrawablesWithIntrinsicBounds(0, ThemeIcons.getSaturationIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_sharpness)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getSharpnessIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_vignette)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getVignetteIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_pixelate)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getPixelateIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_crop)).setCompoundDrawablesWithIntrinsicBounds(0,
                ThemeIcons.getCropIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_draw)).setCompoundDrawablesWithIntrinsicBounds(0,
                ThemeIcons.getDrawIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_orientation))
                .setCompoundDrawablesWithIntrinsicBounds(0, ThemeIcons.getOrientationIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_sticker)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getStickerIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_text)).setCompoundDrawablesWithIntrinsicBounds(0,
                ThemeIcons.getTextIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_filters)).setCompoundDrawablesWithIntrinsicBounds(
                0, ThemeIcons.getFiltersIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_frame)).setCompoundDrawablesWithIntrinsicBounds(0,
                ThemeIcons.getFrameIcon(), 0, 0);
        ((Button) buttonContainer.findViewById(R.id.ds_photo_editor_btn_round_corner))
                .setCompoundDrawablesWithIntrinsicBounds(0, ThemeIcons.getRoundCornerIcon(), 0, 0);
    }

    /**
     * The type code travels in the arguments Bundle under "TYPE" rather than through the
     * constructor, so the framework can restore it if it recreates the fragment.
     */
    public final void showToolFragment(int type) {
        ToolOptionsFragment toolFragment = new ToolOptionsFragment();
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        toolFragment.setArguments(bundle);

        // replace removes whatever fragment currently fills the container; addToBackStack lets a
        // Back press reverse the transaction and bring that fragment back.
        transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, toolFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same replace-and-push sequence as showToolFragment, minus the arguments; showFrameFragment
     * and showOrientationFragment below repeat it with their own fragment classes.
     */
    public final void showFiltersFragment() {
        FiltersFragment filtersFragment = new FiltersFragment();
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, filtersFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void showFrameFragment() {
        FrameFragment frameFragment = new FrameFragment();
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, frameFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void showOrientationFragment() {
        OrientationFragment orientationFragment = new OrientationFragment();
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.ds_photo_editor_bottom_bar_fragment_container, orientationFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_main_bottom_bar, container, false);

        // The host must be a IxmeNiaActivity, or this cast throws.
        activity = (IxmeNiaActivity) getActivity();

        scrollView = view.findViewById(R.id.ds_photo_editor_main_bottom_bar_scroll_view);
        buttonContainer = view.findViewById(R.id.ds_photo_editor_main_bottom_bar_button_container);

        // Called only after buttonContainer is assigned, since every icon lookup goes through it.
        applyToolIcons();

        // Hide the tools whose positions are listed in the arguments
        int[] toolsToHide = getArguments() == null ? null : getArguments().getIntArray(IxmeNiaConstants.DS_PHOTO_EDITOR_TOOLS_TO_HIDE);
        // Values index children of buttonContainer in layout order, not view ids: an array {0, 7}
        // hides the first and eighth children. Values below 0 or above 14 are skipped, as is an
        // index with no child, and a repeated index just hides the same view again. With no
        // arguments, no key or an empty array, every tool stays visible.
        if (toolsToHide != null && toolsToHide.length > 0) {
            for (int i = 0; i < toolsToHide.length; i++) {
                if (toolsToHide[i] >= 0 && toolsToHide[i] <= 14) {
                    View button = buttonContainer.getChildAt(toolsToHide[i]);
                    if (button != null) {
                        button.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Runs after the hiding loop, so a hidden tool never receives this fragment as its click
        // listener. Every visible child gets it whatever its view type; a child whose id matches
        // no branch in onClick does nothing when tapped.
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            View v = buttonContainer.getChildAt(i);
            if (v.getVisibility() != View.GONE) {
                v.setOnClickListener(this);
            }
        }

        return view;
    }

    // Each tool opens its options fragment or editor activity and records its tool type on the activity
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The integer given to showToolFragment differs per tool (exposure 1, contrast 2,
        // saturation 3, warmth 5, round corner 6, pixelate 7, sharpness 8, vignette 9) and is only
        // forwarded as the "TYPE" argument. Because commit() only schedules the transaction,
        // toolType is already set by the time the new fragment builds its view.
        if (id == R.id.ds_photo_editor_btn_contrast) {
            showToolFragment(2);
            activity.toolType = IxmeNiaActivity.TOOL_CONTRAST;
        } else if (id == R.id.ds_photo_editor_btn_saturation) {
            showToolFragment(3);
            activity.toolType = IxmeNiaActivity.TOOL_SATURATION;
        } else if (id == R.id.ds_photo_editor_btn_exposure) {
            showToolFragment(1);
            activity.toolType = IxmeNiaActivity.TOOL_EXPOSURE;
        } else if (id == R.id.ds_photo_editor_btn_warmth) {
            showToolFragment(5);
            activity.toolType = IxmeNiaActivity.TOOL_WARMTH;
        } else if (id == R.id.ds_photo_editor_btn_round_corner) {
            showToolFragment(6);
            activity.toolType = IxmeNiaActivity.TOOL_ROUND;
        } else if (id == R.id.ds_photo_editor_btn_pixelate) {
            showToolFragment(7);
            activity.toolType = IxmeNiaActivity.TOOL_PIXELATE;
        } else if (id == R.id.ds_photo_editor_btn_sharpness) {
            showToolFragment(8);
            activity.toolType = IxmeNiaActivity.TOOL_SHARPNESS;
        } else if (id == R.id.ds_photo_editor_btn_vignette) {
            showToolFragment(9);
            activity.toolType = IxmeNiaActivity.TOOL_VIGNETTE;
        } else if (id == R.id.ds_photo_editor_btn_orientation) {
            showOrientationFragment();
            activity.toolType = IxmeNiaActivity.TOOL_ORIENTATION;
        } else if (id == R.id.ds_photo_editor_btn_filters) {
            showFiltersFragment();
            activity.toolType = IxmeNiaActivity.TOOL_FILTER;
        } else if (id == R.id.ds_photo_editor_btn_frame) {
            showFrameFragment();
            activity.toolType = IxmeNiaActivity.TOOL_FRAME;
        } else if (id == R.id.ds_photo_editor_btn_crop) {
            // Each activity-based tool follows one sequence: reset the static intentResult to
            // null, hand the full-resolution bitmap to the target activity through its static
            // original field instead of the Intent, then launch with that tool's request code,
            // which the framework returns alongside the result.
            IxmeNiaActivity.intentResult = null;
            IxmeNiaCropActivity.original = activity.getHdBitmap();
            Intent cropIntent = new Intent(activity, IxmeNiaCropActivity.class);
            activity.startActivityForResult(cropIntent, activity.REQUEST_CODE_CROP);
            activity.toolType = IxmeNiaActivity.TOOL_CROP;
        } else if (id == R.id.ds_photo_editor_btn_sticker) {
            // Same static-handoff sequence as crop, using the sticker activity and request code;
            // the text and draw branches below repeat it with their own classes.
            IxmeNiaActivity.intentResult = null;
            IxmeNiaStickerActivity.original = activity.getHdBitmap();
            Intent intent = new Intent(activity, IxmeNiaStickerActivity.class);
            activity.startActivityForResult(intent, activity.REQUEST_CODE_STICKER);
            activity.toolType = IxmeNiaActivity.TOOL_STICKER;
        } else if (id == R.id.ds_photo_editor_btn_text) {
            IxmeNiaActivity.intentResult = null;
            IxmeNiaTextActivity.original = activity.getHdBitmap();
            Intent intent = new Intent(activity, IxmeNiaTextActivity.class);
            activity.startActivityForResult(intent, activity.REQUEST_CODE_TEXT);
            activity.toolType = IxmeNiaActivity.TOOL_TEXT;
        } else if (id == R.id.ds_photo_editor_btn_draw) {
            IxmeNiaActivity.intentResult = null;
            IxmeNiaDrawActivity.original = activity.getHdBitmap();
            Intent intent = new Intent(activity, IxmeNiaDrawActivity.class);
            activity.startActivityForResult(intent, activity.REQUEST_CODE_DRAW);
            activity.toolType = IxmeNiaActivity.TOOL_DRAW;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read while the scroll view still exists; onResume writes it back when the fragment
        // returns to the foreground.
        scrollPosition = scrollView.getScrollX();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this applies the initial 0, leaving the bar at its start.
        scrollView.setScrollX(scrollPosition);
    }

}
