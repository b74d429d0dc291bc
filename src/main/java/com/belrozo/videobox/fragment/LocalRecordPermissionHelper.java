package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.LocalRecordRequest;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the host about participants' requests to record the meeting on their device: one dialog per
 * request, whose Allow grants and Deny refuses it through the engine.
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
        String tag = RequestDialog.class.getName() + request.getRequestId();
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(RequestDialog.ARG_REQUEST_ID, request.getRequestId());
        args.putLong(RequestDialog.ARG_SENDER_ID, request.getSenderId());
        RequestDialog dialog = new RequestDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }

    /** The host's answer to one request to record locally. */
    public static class RequestDialog extends ZMDialogFragment {
        static final String ARG_REQUEST_ID = "requestId";
        static final String ARG_SENDER_ID = "senderId";

        public RequestDialog() {
            setCancelable(false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return createEmptyDialog();
            }
            String requestId = requireArguments().getString(ARG_REQUEST_ID);
            long senderId = requireArguments().getLong(ARG_SENDER_ID);
            CmmUser sender = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(senderId);
            return new CommonAlertDialog.Builder(activity)
                .setMessage(getString(R.string.zm_msg_local_record_requested_meetD, sender == null ? "" : sender.getScreenName()))
                .setPositiveButton(R.string.zm_btn_allow_meetD,
                    (dialog, which) -> ZoomMeetingSDKRecordingHelper.getInstance().grantLocalRecordingPrivilege(requestId, senderId))
                .setNegativeButton(R.string.zm_btn_deny_meetD,
                    (dialog, which) -> ZoomMeetingSDKRecordingHelper.getInstance().denyLocalRecordingPrivilege(requestId, senderId))
                .create();
        }
    }
}
