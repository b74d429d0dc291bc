/*
 * Full emoji sheet that is shown under the fixed tag "ZmBaseFullEmojiSheet". When asked for more
 * actions, it closes the tablet more-action sheet instead of opening anything.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewFullEmojiSheet extends ZmBaseFullEmojiSheet {
    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, "ZmBaseFullEmojiSheet", null)) {
            new ZmNewFullEmojiSheet().showNow(fragmentManager, "ZmBaseFullEmojiSheet");
        }
    }

    @Override
    public void showMoreActions() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmTabletMoreActionSheet.dismissMoreActionSheet(activity.getSupportFragmentManager());
        }
    }
}
