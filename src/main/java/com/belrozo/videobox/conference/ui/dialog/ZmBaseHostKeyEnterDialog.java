package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks for the host key to claim the host role. The argument ARG_RESULT is the hint shown in the
 * empty key field (how the key looks); confirming calls onConfirmHostKey (supplied by subclasses),
 * which reads keyInput.
 */
public abstract class ZmBaseHostKeyEnterDialog extends ZMDialogFragment {

    public static final String ARG_RESULT = "result";

    protected EditText keyInput;

    public abstract void onConfirmHostKey();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        keyInput = new EditText(activity);
        keyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        String hint = getArguments() == null ? null : getArguments().getString(ARG_RESULT);
        keyInput.setHint(TextUtils.isEmpty(hint) ? getString(R.string.zm_host_key_hint_mtips) : hint);
        return new CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.zm_host_key_title_mtips))
                .setView(keyInput)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_host_key_claim_mtips, (dialog, which) -> onConfirmHostKey())
                .create();
    }
}
