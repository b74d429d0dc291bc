package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that voice messages are off now (the account's setting changed while the voice
 * input was open): the recording under way was dropped.
 */
public class MuteRecordMessageDialog extends ZMDialogFragment {

    private static final String TAG = "MuteRecordMessageDialog";

    /** Shows the notice over the host page; requestCode tells the host's result which notice it was. */
    public static void show(@NonNull Fragment host, int requestCode) {
        if (!host.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = host.getParentFragmentManager();
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        MuteRecordMessageDialog dialog = new MuteRecordMessageDialog();
        dialog.setTargetFragment(host, requestCode);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
            .setMessage(R.string.zm_mm_voice_message_muted)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
