package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that an account admin ("admin") or an admin's assistant ("assistant") watches the
 * meeting remotely. The kind is the dialog's tag, so each shows once and closes by its kind
 * (ZMDialogFragment.dismiss with the kind).
 */
public class ZmRemoteAdminDialog extends ZMDialogFragment {
    private static final String KIND_ASSISTANT = "assistant";

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String kind) {
        if (ZMDialogFragment.shouldShow(fragmentManager, kind, null)) {
            new ZmRemoteAdminDialog().show(fragmentManager, kind);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setMessage(KIND_ASSISTANT.equals(getTag()) ? R.string.zm_msg_remote_assistant_joined_meetD
                : R.string.zm_msg_remote_admin_joined_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
