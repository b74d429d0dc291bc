package us.zoom.zimmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the phone's contacts can't be read (the permission was refused), so phone
 * contacts can't be added; the system settings give it back.
 */
public class ContactsPermissionFailedDialog extends ZMDialogFragment {
    private static final String TAG = "ContactsPermissionFailedDialog";

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new ContactsPermissionFailedDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CommonAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_title_contacts_permission_failed_chat7)
                .setMessage(R.string.zm_msg_contacts_permission_failed_chat7)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
