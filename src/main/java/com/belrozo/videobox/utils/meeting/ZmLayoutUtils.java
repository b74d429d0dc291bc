package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's layout, refreshed after the scene it shows changed mode (the immersive view).
 */
public final class ZmLayoutUtils {

    private ZmLayoutUtils() {
    }

    /**
     * Has the meeting screen lay out its main content again: the active video follows the conference
     * it is in. Nothing happens while no meeting screen is open.
     */
    public static void refreshLayout() {
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        ZmMainContentLayout content = activity == null ? null : activity.findViewById(R.id.mainContentLayout);
        if (content != null) {
            content.refreshActiveVideo();
            content.requestLayout();
        }
    }
}
