package us.zoom.internal;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.IReminderHelper;
import us.zoom.videomeetings.R;

/**
 * Shows the disclaimers the native app asks for, on the activity that hosts them, and hands the
 * user's answer back. Mode 0 is the login disclaimer, mode 1 the meeting's disclaimer. The host
 * activity is finished once the user has answered.
 */
public class DisclaimerHelper implements IReminderHelper {
    public static final int MODE_LOGIN = 0;
    public static final int MODE_JOIN_MEETING = 1;

    private AlertDialog dialog;

    /** Drops a disclaimer still on screen, for a new meeting. */
    public void reset() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void showDisclaimer(final int mode, final FragmentActivity activity, CustomizeInfo customizeInfo) {
        reset();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(customizeInfo.title)
                .setMessage(customizeInfo.description)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_sdk_disclaimer_agree, (d, which) -> answer(mode, true, activity))
                .setNegativeButton(R.string.zm_sdk_disclaimer_decline, (d, which) -> answer(mode, false, activity))
                .create();
        dialog.show();
    }

    private void answer(int mode, boolean agree, Activity activity) {
        dialog = null;
        if (mode == MODE_LOGIN) {
            ZmPTApp.getInstance().getLoginApp().agreeLoginDisclaimer(agree);
        } else {
            ZoomMeetingSDKMeetingHelper.getInstance().agreeJoinMeetingDisclaimer(agree);
        }
        activity.finish();
    }
}
