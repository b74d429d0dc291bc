package us.zoom.zmsg.dialog;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the organization's information barrier policy stops what they tried (joining
 * a channel, say); finishActivity closes the activity too once the message is closed.
 */
public final class InformationBarriesDialog {

    private InformationBarriesDialog() {
    }

    public static void show(@Nullable Activity activity, @Nullable String message, boolean finishActivity) {
        if (activity == null || message == null) {
            return;
        }
        DialogUtils.showAlertDialog(activity, null, message, R.string.zm_btn_ok, null,
                dialog -> {
                    if (finishActivity) {
                        activity.finish();
                    }
                });
    }

    public static void show(@Nullable Activity activity, @StringRes int messageRes, boolean finishActivity) {
        if (activity != null) {
            show(activity, activity.getString(messageRes), finishActivity);
        }
    }
}
