package com.belrozo.videobox.conference.ui.tip;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipType;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * The video tip at the toolbar's camera buttons (TipType.TIP_NEW_VIDEO): how to switch cameras
 * while the video is on, or how to start it.
 */
public class ZmNewVideoTip {

    private ZmNewVideoTip() {
    }

    /** Shows the video tip again for the user's video now, when it is up. */
    public static void updateIfExists(@Nullable FragmentManager fragmentManager) {
        int message = ZmVideoMultiInstHelper.isVideoStarted() ? R.string.zm_tip_new_video_mtips
            : R.string.zm_tip_new_video_off_mtips;
        NormalMessageTip.updateMessage(fragmentManager, TipType.TIP_NEW_VIDEO.name(),
            AppContextProvider.getAppContext().getString(message));
    }
}
