package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * This user, the meeting's original host, may take the host role back: Reclaim Host reclaims it,
 * Cancel leaves the role as it is.
 */
public class ZmReclaimHostDialog extends ZMDialogFragment {
    private static final String TAG = "ZmReclaimHostDialog";

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmReclaimHostDialog().show(fragmentManager, TAG);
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
            .setMessage(R.string.zm_msg_reclaim_host_meetD)
            .setPositiveButton(R.string.zm_btn_reclaim_host, (dialog, which) -> ZoomMeetingSDKParticipantHelper.getInstance().reclaimHost())
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }
}
