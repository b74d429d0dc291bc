package com.belrozo.videobox.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The dialogs only a host (or co-host) acts in: ending every breakout room and extending the
 * meeting. When the user stops being host they are closed.
 */
public class HostDialogHelper {

    private static final HostDialogHelper INSTANCE = new HostDialogHelper();

    /** The fragment tags the host-only dialogs are shown under. */
    private static final String[] HOST_DIALOG_TAGS = {
        "ZmNewEndAllBORoomsDialog",
        "ZmNewBOEndAllBORoomsDialog",
        ExtendMeetingActivityBottomSheet.TAG,
    };

    private HostDialogHelper() {
    }

    public static HostDialogHelper getInstance() {
        return INSTANCE;
    }

    /** Closes every host-only dialog that is up on the activity's screen. */
    public void dismissHostDialogs(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (String tag : HOST_DIALOG_TAGS) {
            ZMDialogFragment.dismiss(fragmentManager, tag);
        }
    }
}
