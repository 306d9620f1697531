/*
 * Builds the frame strip and previews frames on the hosting IxmeNiaActivity. onCreateView resets
 * the activity's chosen frame to 0 and adds one icon button per ICONS entry. onClick turns the
 * tapped button into a frame number, stores it on the activity and shows ImageProcessor.applyFrame
 * drawn over the preview.
 */
package app.editor.bottombar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import app.editor.imaging.ImageProcessor;
import app.resource.DrawableIds;
import app.resource.R;

/**
 * One button per frame 1 to 19, showing its icon; a tap previews the frame over the activity's
 * preview and keeps its number in activity.frameIdValue for the apply.
 */
public class FrameFragment extends Fragment implements View.OnClickListener {

    /**
     * ds_frame_icon_1 to ds_frame_icon_19 in number order.
     */
    public static final int[] ICONS = {DrawableIds.ds_frame_icon_1, DrawableIds.ds_frame_icon_2,
            DrawableIds.ds_frame_icon_3, DrawableIds.ds_frame_icon_4, DrawableIds.ds_frame_icon_5,
            DrawableIds.ds_frame_icon_6, DrawableIds.ds_frame_icon_7, DrawableIds.ds_frame_icon_8,
            DrawableIds.ds_frame_icon_9, DrawableIds.ds_frame_icon_10, DrawableIds.ds_frame_icon_11,
            DrawableIds.ds_frame_icon_12, DrawableIds.ds_frame_icon_13, DrawableIds.ds_frame_icon_14,
            DrawableIds.ds_frame_icon_15, DrawableIds.ds_frame_icon_16, DrawableIds.ds_frame_icon_17,
            DrawableIds.ds_frame_icon_18, DrawableIds.ds_frame_icon_19};

    public IxmeNiaActivity activity;
    /**
     * Holds the buttons in ICONS order, and onClick reads a button's position here as its frame.
     */
    public LinearLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_frame, parent, false);

        activity = (IxmeNiaActivity) getActivity();
        activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_frame));
        activity.saveCurrentDrawable(activity.dsMainImageView.getDrawable());
        // No frame is picked until a button is tapped.
        activity.frameIdValue = 0;

        container = view.findViewById(R.id.ds_photo_editor_frames_container);
        // ICONS follows the same order as ImageProcessor's FRAMES and LANDSCAPE_FRAMES, so the nth
        // button shows the icon of frame n.
        for (int icon : ICONS) {
            ImageButton button = new ImageButton(activity, null, 0, R.style.DsToolButton);
            button.setImageResource(icon);
            button.setOnClickListener(this);
            container.addView(button);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Stores a frame number, not a resource id. The third button gives index 2 and value 3,
        // and applyFrame then reads entry 3 - 1 of FRAMES or LANDSCAPE_FRAMES, chosen by the
        // image's shape. This relies on the buttons being the container's only children.
        activity.frameIdValue = container.indexOfChild(v) + 1;
        // The frame is drawn over a copy of activity.getPreview(), not over the bitmap the view
        // shows now.
        activity.dsMainImageView.setImageBitmap(ImageProcessor.applyFrame(activity, activity.getPreview(), activity.frameIdValue));
    }
}
