package app.editor.bottombar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import app.editor.imaging.ImageProcessor;
import app.resource.R;

/**
 * The seek bar of one adjust tool, named by the "TYPE" argument: it previews the tool's effect on
 * the activity's preview and keeps the value in activity.seekBarValue for the apply.
 */
public class ToolOptionsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * The activity's TOOL_ value and the title for each TYPE: 1 exposure, 2 contrast, 3 saturation,
     * 5 warmth, 6 round corners, 7 pixelate, 8 sharpness, 9 vignette (0 and 4 are unused).
     */
    public static final int[] TOOLS = {-1, IxmeNiaActivity.TOOL_EXPOSURE, IxmeNiaActivity.TOOL_CONTRAST,
            IxmeNiaActivity.TOOL_SATURATION, -1, IxmeNiaActivity.TOOL_WARMTH, IxmeNiaActivity.TOOL_ROUND,
            IxmeNiaActivity.TOOL_PIXELATE, IxmeNiaActivity.TOOL_SHARPNESS, IxmeNiaActivity.TOOL_VIGNETTE};
    /**
     * Indexed by TYPE, like TOOLS. The 0 in slots 0 and 4 is not a string id.
     */
    public static final int[] TITLES = {0, R.string.ds_photo_editor_main_bottom_bar_exposure,
            R.string.ds_photo_editor_main_bottom_bar_contrast, R.string.ds_photo_editor_main_bottom_bar_saturation, 0,
            R.string.ds_photo_editor_main_bottom_bar_warmth, R.string.ds_photo_editor_main_bottom_bar_round_corner,
            R.string.ds_photo_editor_main_bottom_bar_pixelate, R.string.ds_photo_editor_main_bottom_bar_sharpness,
            R.string.ds_photo_editor_main_bottom_bar_vignette};

    public IxmeNiaActivity activity;
    public SeekBar seekBar;
    /**
     * The IxmeNiaActivity TOOL_ value looked up from TYPE, not TYPE itself.
     */
    public int tool;

    /**
     * Starts the bar, and activity.seekBarValue, at the value that leaves the image as it is.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_tool_options, container, false);

        activity = (IxmeNiaActivity) getActivity();
        // TYPE must be 1 to 3 or 5 to 9. Slots 0 and 4 hold neither a tool nor a title, and
        // anything above 9 is past the end of both arrays.
        int type = getArguments().getInt("TYPE");
        tool = TOOLS[type];
        activity.updateTopbarTitle(getString(TITLES[type]));
        activity.saveCurrentDrawable(activity.dsMainImageView.getDrawable());
        // For example, 50 for contrast and 0 for vignette.
        activity.seekBarValue = ImageProcessor.neutralValue(tool);

        seekBar = view.findViewById(R.id.ds_photo_editor_tool_seek_bar);
        seekBar.setMax(ImageProcessor.MAX_VALUE);
        seekBar.setProgress(activity.seekBarValue);
        // The listener is added after setProgress, so the starting value draws no preview. The
        // image view keeps its drawable until the bar moves.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        activity.seekBarValue = progress;
        // Runs for every change, whether fromUser or not. Each one starts again from getPreview(),
        // not from the bitmap last shown.
        activity.dsMainImageView.setImageBitmap(ImageProcessor.adjust(activity.getPreview(), tool, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
