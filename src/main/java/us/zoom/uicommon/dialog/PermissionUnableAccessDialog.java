/*
 * Tells the user that a runtime permission cannot be used, with text chosen by the permission
 * name. showUnableAccessDialog filters the request and wraps the permission in a StringParam. It
 * passes that param to ZMDialogFragment.shouldShow with the tag, and only then stores it in the
 * fragment arguments under "dialog_fragment_parameters". onCreateDialog reads it back from there
 * and maps it to a title and message pair.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.component.support.ui.uicommon.UiCommonHost;
import us.zoom.component.support.ui.uicommon.UiCommonHostHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PermissionUnableAccessDialog extends ZMDialogFragment {
    private static final String TAG = "PermissionUnableAccessDialog";

    public static void showUnableAccessDialog(FragmentManager fragmentManager, String permission) {
        // A null or empty permission ends here without a dialog.
        if (!StringUtils.isEmptyOrNull(permission)) {
            UiCommonHost handler = UiCommonHostHolder.INSTANCE.getHandler();
            // With no host handler registered, the dialog is still considered. With a handler, it
            // is shown only when the handler reports that no rationale should be displayed for
            // this permission.
            if (handler == null || !handler.shouldShowRationale(permission)) {
                ZMDialogFragment.StringParam param = new ZMDialogFragment.StringParam(permission);
                if (ZMDialogFragment.shouldShow(fragmentManager, TAG, param)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dialog_fragment_parameters", param);
                    PermissionUnableAccessDialog permissionUnableAccessDialog = new PermissionUnableAccessDialog();
                    permissionUnableAccessDialog.setArguments(bundle);
                    // showNow commits the transaction synchronously, so the fragment is already in
                    // the manager when this method returns.
                    permissionUnableAccessDialog.showNow(fragmentManager, TAG);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        // Both a missing arguments bundle and a missing parameter fall back to createEmptyDialog.
        ZMDialogFragment.StringParam param = (ZMDialogFragment.StringParam) arguments.getParcelable("dialog_fragment_parameters");
        if (param == null) {
            return createEmptyDialog();
        }
        String permission = param.value;
        String title = "";
        String message;
        if ("android.permission.CAMERA".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_camera);
            message = getString(R.string.zm_msg_unable_access_camera);
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_mic);
            message = getString(R.string.zm_msg_unable_access_mic);
        } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_storage);
            message = getString(R.string.zm_msg_unable_access_storage);
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_storage);
            message = getString(R.string.zm_msg_unable_access_storage);
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_phone_311356);
            message = getString(R.string.zm_msg_unable_access_phone_311356);
        } else if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_notifications_437508);
            message = getString(R.string.zm_msg_unable_access_notifications_437508);
        } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_notifications_516165);
            message = getString(R.string.zm_msg_unable_access_notifications_516165);
        } else {
            // Any permission not named above takes this branch and leaves the title and message
            // empty.
            dismiss();
            message = "";
        }
        // The OK button's listener has an empty body and adds no behaviour of its own.
        return new CommonAlertDialog.Builder(getActivity()).setCancelable(true).setTitle((CharSequence) title).setMessage(message).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).create();
    }
}
