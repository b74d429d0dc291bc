package us.zoom.uicommon.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import androidx.annotation.Nullable;

/**
 * A plain progress dialog for a short wait: no title, the message, closed by back but not by a touch outside. The
 * caller keeps the dialog and dismisses it when the wait is over.
 */
public final class ProgressDialogUtils {

    private ProgressDialogUtils() {
    }

    /** Shows the dialog and returns it; null when there is no activity or it is finishing. */
    @Nullable
    public static ProgressDialog show(@Nullable Activity activity, int messageRes) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setMessage(activity.getString(messageRes));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
