package us.zoom.zmsg.navigation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The pages and dialogs every messaging context shows the same way.
 */
public class CommonNavigator {

    public static final CommonNavigator INSTANCE = new CommonNavigator();

    /** Tells over the activity that a message was not sent, with the code the send gave; nothing without one. */
    public void showErrorDialog(@Nullable FragmentActivity activity, long code) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CommonAlertDialog.Builder(activity).setTitle(R.string.zm_hint_msg_send_failed)
                .setMessage(activity.getString(R.string.zm_msg_send_error_code, code))
                .setPositiveButton(R.string.zm_btn_ok, null).create().show();
    }
}
