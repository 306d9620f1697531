/*
 * Lets the user rotate or flip the image shown in the host's main image view, changing both the
 * on-screen bitmap and a full-resolution copy in step. On creation it saves the current drawable
 * through the host, takes the preview bitmap and the host's HD bitmap, and wires the four buttons;
 * with no drawable it shows an error and pops itself off the back stack. Each tap starts a
 * background task that maps the button id to an operation code, transforms both bitmaps and puts
 * the new preview on screen.
 */
package app.editor.bottombar;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import app.editor.imaging.ImageProcessor;
import app.editor.theme.ThemeIcons;
import app.resource.R;

public class OrientationFragment extends Fragment implements View.OnClickListener {

    /*--  Attributes  -------------------------------------------------------*/

    public IxmeNiaActivity activity;
    /**
     * Static, so it is shared by every instance and outlives this fragment; each task replaces it
     * with the transformed full-resolution image.
     */
    public static Bitmap hdBitmap;
    /**
     * Preview-sized image taken from the main view's drawable; each finished task replaces it with
     * its result, so the next tap transforms the latest preview.
     */
    public Bitmap bitmap;
    public ImageButton rotateLeftButton;
    public ImageButton rotateRightButton;
    public ImageButton flipHorizontalButton;
    public ImageButton flipVerticalButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_orientation, container, false);

        activity = (IxmeNiaActivity) getActivity();
        activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_orientation));
        Drawable drawable = activity.dsMainImageView.getDrawable();

        // Buttons are looked up and wired only in this branch; with no drawable they stay null and
        // the fragment removes itself.
        if (drawable != null) {
            rotateLeftButton = view.findViewById(R.id.ds_photo_editor_btn_rotate_left);
            rotateRightButton = view.findViewById(R.id.ds_photo_editor_btn_rotate_right);
            flipHorizontalButton = view.findViewById(R.id.ds_photo_editor_btn_flip_horizontal);
            flipVerticalButton = view.findViewById(R.id.ds_photo_editor_btn_flip_vertical);

            updateButtonIcons();

            rotateLeftButton.setOnClickListener(this);
            rotateRightButton.setOnClickListener(this);
            flipHorizontalButton.setOnClickListener(this);
            flipVerticalButton.setOnClickListener(this);

            // Save current image
            activity.saveCurrentDrawable(drawable);

            // The cast requires the drawable to be a BitmapDrawable; any other drawable type
            // throws ClassCastException here.
            bitmap = ((BitmapDrawable) drawable).getBitmap();

            hdBitmap = activity.getHdBitmap();
        } else {
            Toast.makeText(activity, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_LONG)
                    .show();
            // Pops the transaction that added this fragment; the view is still returned because
            // onCreateView must produce one.
            getFragmentManager().popBackStack();
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // AsyncTask.execute runs tasks one at a time on the default serial executor, so quick
        // repeated taps apply in order, each working on the bitmaps left by the previous task.
        new OrientationTask().execute(v.getId());
    }

    public final void updateButtonIcons() {
        rotateLeftButton.setImageResource(ThemeIcons.getRotateLeftIcon());
        rotateRightButton.setImageResource(ThemeIcons.getRotateRightIcon());
        flipHorizontalButton.setImageResource(ThemeIcons.getFlipHorizontalIcon());
        flipVerticalButton.setImageResource(ThemeIcons.getFlipVerticalIcon());
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the loading
     * indicator covers the whole transform.
     */
    public class OrientationTask extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activity.showLoadingIndicator();
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            int viewId = params[0];
            // Operation codes: 3 rotate left, 4 rotate right, 1 flip horizontal, 2 flip vertical
            Integer operation = null;
            // Both bitmaps receive the same code, keeping preview and HD copy in the same
            // orientation: a tap on rotate right yields 4 for each. An id matching none of the
            // four leaves operation null, and neither bitmap is touched.
            if (viewId == R.id.ds_photo_editor_btn_rotate_left) {
                operation = 3;
            } else if (viewId == R.id.ds_photo_editor_btn_rotate_right) {
                operation = 4;
            } else if (viewId == R.id.ds_photo_editor_btn_flip_horizontal) {
                operation = 1;
            } else if (viewId == R.id.ds_photo_editor_btn_flip_vertical) {
                operation = 2;
            }
            if (operation != null) {
                hdBitmap = ImageProcessor.applyOrientation(activity, hdBitmap, operation);
                return ImageProcessor.applyOrientation(activity, bitmap, operation);
            } else {
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Set bitmap
            bitmap = result;
            // Set ImageView bitmap
            activity.dsMainImageView.setImageBitmap(bitmap);

            // Dismissed only after the new bitmap is in the image view, so the indicator hides
            // once the result is shown.
            activity.dismissLoadingIndicator();
        }
    }

}
