package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CmrStorageInfo;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the host that the account's cloud recording storage is full, with how much of it is used. */
public class CmrFullStorageDialog extends ZMDialogFragment {
    private static final String ARG_STORAGE = "storage";

    /** Shows this dialog under the tag for the storage; cancelable tells whether Back closes it. */
    public void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag, @NonNull CmrStorageInfo storage,
        boolean cancelable) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_STORAGE, storage);
        setArguments(args);
        setCancelable(cancelable);
        show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        CmrStorageInfo storage = getArguments() == null ? null : (CmrStorageInfo) getArguments().getSerializable(ARG_STORAGE);
        if (activity == null || storage == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_cmr_storage_full_meetD)
            .setMessage(getString(R.string.zm_msg_cmr_storage_full_meetD, storage.getUsedSize(), storage.getTotalSize()))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
