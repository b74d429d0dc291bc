package com.belrozo.videobox.dialog.conf;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * The sheet the status strip's live stream indicator opens: the meeting's live streams, from its
 * base, where each can be watched and, for a host, stopped.
 */
public class ZmNewLiveStreamBottomSheetDialog extends ZmBaseLiveStreamBottomSheetDialog {
    private static final String TAG = "ZmNewLiveStreamBottomSheetDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewLiveStreamBottomSheetDialog().showNow(fragmentManager, TAG);
        }
    }
}
