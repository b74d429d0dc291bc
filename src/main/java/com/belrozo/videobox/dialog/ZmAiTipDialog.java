package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that the AI companion has been turned on in this meeting. */
public class ZmAiTipDialog extends ZMDialogFragment {

    @NonNull
    public static ZmAiTipDialog newInstance() {
        return new ZmAiTipDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_ai_turn_on_toast_647125)
            .setMessage(R.string.zm_msg_ai_tip_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
