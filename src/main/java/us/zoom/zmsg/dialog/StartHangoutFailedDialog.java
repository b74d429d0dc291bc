package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that the meeting with the contact could not be started, with the error code. */
public class StartHangoutFailedDialog extends ZMDialogFragment {
    private static final String ARG_ERROR_CODE = "errorCode";

    public static void showDialog(@NonNull FragmentManager fragmentManager, String tag, int errorCode) {
        StartHangoutFailedDialog dialog = new StartHangoutFailedDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ERROR_CODE, errorCode);
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int errorCode = getArguments() == null ? 0 : getArguments().getInt(ARG_ERROR_CODE);
        return new CommonAlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.zm_msg_start_meeting_failed, errorCode))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
