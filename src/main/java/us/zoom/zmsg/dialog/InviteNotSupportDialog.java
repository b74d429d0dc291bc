package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that the contact can't be invited to a meeting from here. */
public class InviteNotSupportDialog extends ZMDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CommonAlertDialog.Builder(requireActivity())
                .setMessage(R.string.zm_msg_invite_not_supported)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
