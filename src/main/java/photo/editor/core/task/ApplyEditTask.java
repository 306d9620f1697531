package photo.editor.core.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ixmenia.sdk.activity.IxmeNiaActivity;

// SKELETON: to be written.
public class ApplyEditTask extends AsyncTask<Integer, Void, Bitmap> {
    public IxmeNiaActivity activity;

    public ApplyEditTask(IxmeNiaActivity activity, int filterLutId, int frameId, int seekBarValue) {
        this.activity = activity;
    }

    @Override
    public Bitmap doInBackground(Integer... params) {
        return null;
    }
}
