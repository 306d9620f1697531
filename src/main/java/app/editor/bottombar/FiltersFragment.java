/*
 * Builds the filter strip and previews filters on the hosting IxmeNiaActivity. onCreateView resets
 * the activity's chosen filter to 0 and adds one button per LUTS entry. onClick maps the tapped
 * button back to its entry, stores it on the activity and shows the filtered preview. All state
 * lives on the activity's public fields, so the fragment must be hosted by an IxmeNiaActivity.
 */
package app.editor.bottombar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import app.editor.imaging.ImageProcessor;
import app.resource.DrawableIds;
import app.resource.R;

/**
 * One button per filter, labelled 1 to 40; a tap previews the filter's lookup table on the
 * activity's preview and keeps it in activity.filterLutIdValue for the apply.
 */
public class FiltersFragment extends Fragment implements View.OnClickListener {

    /**
     * ds_lut_1 to ds_lut_40 in number order.
     */
    public static final int[] LUTS = {DrawableIds.ds_lut_1, DrawableIds.ds_lut_2, DrawableIds.ds_lut_3,
            DrawableIds.ds_lut_4, DrawableIds.ds_lut_5, DrawableIds.ds_lut_6, DrawableIds.ds_lut_7,
            DrawableIds.ds_lut_8, DrawableIds.ds_lut_9, DrawableIds.ds_lut_10, DrawableIds.ds_lut_11,
            DrawableIds.ds_lut_12, DrawableIds.ds_lut_13, DrawableIds.ds_lut_14, DrawableIds.ds_lut_15,
            DrawableIds.ds_lut_16, DrawableIds.ds_lut_17, DrawableIds.ds_lut_18, DrawableIds.ds_lut_19,
            DrawableIds.ds_lut_20, DrawableIds.ds_lut_21, DrawableIds.ds_lut_22, DrawableIds.ds_lut_23,
            DrawableIds.ds_lut_24, DrawableIds.ds_lut_25, DrawableIds.ds_lut_26, DrawableIds.ds_lut_27,
            DrawableIds.ds_lut_28, DrawableIds.ds_lut_29, DrawableIds.ds_lut_30, DrawableIds.ds_lut_31,
            DrawableIds.ds_lut_32, DrawableIds.ds_lut_33, DrawableIds.ds_lut_34, DrawableIds.ds_lut_35,
            DrawableIds.ds_lut_36, DrawableIds.ds_lut_37, DrawableIds.ds_lut_38, DrawableIds.ds_lut_39,
            DrawableIds.ds_lut_40};

    /**
     * Set in onCreateView and read on every tap, so onClick needs the view to have been created
     * first.
     */
    public IxmeNiaActivity activity;
    /**
     * Holds the buttons in LUTS order, and onClick turns a button's child index back into its LUTS
     * entry.
     */
    public LinearLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_filters, parent, false);

        activity = (IxmeNiaActivity) getActivity();
        activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_filters));
        activity.saveCurrentDrawable(activity.dsMainImageView.getDrawable());
        // No filter is picked until a button is tapped.
        activity.filterLutIdValue = 0;

        container = view.findViewById(R.id.ds_photo_editor_filters_container);
        for (int i = 0; i < LUTS.length; i++) {
            Button button = new Button(activity, null, 0, R.style.DsToolButton);
            // Button i gets the label i + 1, so the label matches the number in the drawable name:
            // button 1 is ds_lut_1.
            button.setText(String.valueOf(i + 1));
            button.setOnClickListener(this);
            container.addView(button);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Relies on the buttons being the container's only children, in the order they were added.
        // Tapping the button labelled 7 gives index 6 and LUTS[6], which is ds_lut_7. The stored
        // value is a drawable resource id that applyFilter decodes as the lookup table.
        activity.filterLutIdValue = LUTS[container.indexOfChild(v)];
        // The filter reads activity.getPreview(), not the bitmap the view shows now, and its
        // result replaces the view's image.
        activity.dsMainImageView.setImageBitmap(ImageProcessor.applyFilter(activity, activity.getPreview(), activity.filterLutIdValue));
    }
}
