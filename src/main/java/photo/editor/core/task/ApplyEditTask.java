package photo.editor.core.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

import app.editor.imaging.ImageProcessor;

/**
 * Applies the tool the user confirmed to the activity's full-size bitmap in the background, with
 * the same ImageProcessor call the preview used, then rebuilds the preview from the result.
 */
public class ApplyEditTask extends AsyncTask<Integer, Void, Bitmap> {
    public IxmeNiaActivity activity;
    public int filterLutId;
    public int frameId;
    public int seekBarValue;

    public ApplyEditTask(IxmeNiaActivity activity, int filterLutId, int frameId, int seekBarValue) {
        this.activity = activity;
        this.filterLutId = filterLutId;
        this.frameId = frameId;
        this.seekBarValue = seekBarValue;
    }

    @Override
    public void onPreExecute() {
        activity.showLoadingIndicator();
    }

    /**
     * Takes the tool type. A filter or frame that was never picked (0) and TOOL_ORIENTATION,
     * whose rotated bitmap the activity has already set, leave the bitmap as it is.
     */
    @Override
    public Bitmap doInBackground(Integer... params) {
        int tool = params[0];
        Bitmap bitmap = activity.getHdBitmap();
        if (tool == IxmeNiaActivity.TOOL_FILTER) {
            return filterLutId == 0 ? bitmap : ImageProcessor.applyFilter(activity, bitmap, filterLutId);
        } else if (tool == IxmeNiaActivity.TOOL_FRAME) {
            return frameId == 0 ? bitmap : ImageProcessor.applyFrame(activity, bitmap, frameId);
        } else if (tool == IxmeNiaActivity.TOOL_ORIENTATION) {
            return bitmap;
        }
        return ImageProcessor.adjust(bitmap, tool, seekBarValue);
    }

    /**
     * Sets the result as the full-size bitmap and shows a new preview of it at the old preview's
     * scale, taken on the long sides so that a turned image keeps it.
     */
    @Override
    public void onPostExecute(Bitmap result) {
        activity.setHdBitmap(result);
        Bitmap preview = activity.getPreview();
        float scale = 1f * Math.max(result.getWidth(), result.getHeight()) / Math.max(preview.getWidth(), preview.getHeight());
        activity.previewBitmap = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() / scale),
                Math.round(result.getHeight() / scale), true);
        activity.dsMainImageView.setImageBitmap(activity.previewBitmap);
        activity.dismissLoadingIndicator();
    }
}
