package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the host runs proctoring mode and who sees a shared screen (only the host, or
 * everyone, as the mode's share permission says). When the host asks for the screen, the dialog
 * offers to share it.
 */
public class ZmProctoringModeDialog extends ZMDialogFragment {

    private static final String TAG = "ZmProctoringModeDialog";
    private static final String ARG_REQUESTED = "requested";

    /** Share permission 1: only the host sees the proctored screen. */
    private static final int SHARE_PERMISSION_HOST_ONLY = 1;

    /** Shows the dialog unless one is up; requested is whether the host asked for the screen. */
    public static void show(@NonNull FragmentManager fragmentManager, boolean requested) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_REQUESTED, requested);
        ZmProctoringModeDialog dialog = new ZmProctoringModeDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        boolean hostOnly = ZmConfMultiInstHelper.getInstance().getProctoringModeSharePermission()
                == SHARE_PERMISSION_HOST_ONLY;
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_proctoring_mode_alert_start_share_title_660138)
                .setMessage(hostOnly ? R.string.zm_proctoring_mode_alert_start_share_msg_private_660138
                        : R.string.zm_proctoring_mode_alert_start_share_msg_public_660138);
        if (requireArguments().getBoolean(ARG_REQUESTED)) {
            // The screen goes out as the share sheet's full-screen share does.
            builder.setPositiveButton(R.string.zm_btn_share,
                    (dialog, which) -> SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareScreenInFullScreenMode());
            builder.setNegativeButton(R.string.zm_btn_cancel, null);
        } else {
            builder.setPositiveButton(R.string.zm_btn_ok, null);
        }
        return builder.create();
    }
}
