package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.LocalRecordRequest;

/**
 * Asks the host about participants' requests to record the meeting on their device: each request
 * goes to PermissionRecordDialogMgr, which shows them one at a time (PermissionRecordFragment, whose
 * Allow grants and Deny refuses it through the engine).
 */
public class LocalRecordPermissionHelper {
    private static final LocalRecordPermissionHelper INSTANCE = new LocalRecordPermissionHelper();

    private LocalRecordPermissionHelper() {
    }

    @NonNull
    public static LocalRecordPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void showRequestDialog(@NonNull FragmentManager fragmentManager, @NonNull LocalRecordRequest request) {
        PermissionRecordDialogMgr manager = PermissionRecordDialogMgr.getInstance();
        manager.setFragmentManager(fragmentManager);
        manager.addRequest(request);
    }
}
