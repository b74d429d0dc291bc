package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the user to confirm ending the phone call of a participant dialed into the meeting by
 * phone (named by the screen name); on End call the meeting ends that participant's call. One at
 * a time.
 */
public class ZmEndCallConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "ZmEndCallConfirmDialog";
    private static final String ARG_SCREEN_NAME = "scream_name";
    private static final String ARG_NODE_ID = "node_id";

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable String screenName, long nodeId) {
        Bundle args = new Bundle();
        args.putString(ARG_SCREEN_NAME, screenName);
        args.putLong(ARG_NODE_ID, nodeId);
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmEndCallConfirmDialog dialog = new ZmEndCallConfirmDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        long nodeId = args.getLong(ARG_NODE_ID);
        return new CommonAlertDialog.Builder(activity)
            .setTitle(getString(R.string.zm_title_end_phone_call_meetconf, args.getString(ARG_SCREEN_NAME, "")))
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_end_call, (dialog, which) -> {
                IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                if (confStatus != null) {
                    confStatus.endZoomPhoneCall(nodeId);
                }
            })
            .create();
    }
}
