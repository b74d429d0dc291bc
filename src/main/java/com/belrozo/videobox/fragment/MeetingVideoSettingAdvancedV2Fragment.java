package com.belrozo.videobox.fragment;

import android.view.View;

/**
 * The newer advanced video settings page: the same page as MeetingVideoSettingAdvancedFragment,
 * its buttons (back, close, hardware acceleration) handled as there.
 */
public class MeetingVideoSettingAdvancedV2Fragment extends MeetingVideoSettingAdvancedFragment {

    /** A tap on one of the page's buttons. */
    public static void onVideoSettingClick(MeetingVideoSettingAdvancedV2Fragment fragment, View view) {
        fragment.onClick(view);
    }
}
