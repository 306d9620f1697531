package photo.editor.core.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the dialogs that loading and saving show.
 */
public class DialogUtils {

    /**
     * A ProgressDialog with the given message and ProgressDialog style; it shows no amount, only
     * that work is going on.
     */
    public static ProgressDialog createProgressDialog(Context context, String message, int style, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setProgressStyle(style);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
