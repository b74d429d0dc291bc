package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;

/** The meeting's smart recording (the AI companion's recording with highlights), as the recording prompts see it. */
public final class SmartRecordingUtils {

    private SmartRecordingUtils() {
    }

    /**
     * The meeting could record smartly but doesn't yet: the screen then offers to turn smart
     * recording on instead of the recording disclaimer.
     */
    public static boolean needShowSmartRecordingTurnOnTips() {
        return ConfHelper2.isSmartRecordingSupported() && !AicPlusFeatureUtils.isSmartRecordingStarted();
    }
}
