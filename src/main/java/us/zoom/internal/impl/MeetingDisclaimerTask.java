/*
 * Shows the join-meeting disclaimer screen when a custom UI is in use and the conference context
 * supplies a non-empty disclaimer.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.internal.MeetingState;
import us.zoom.internal.helper.PrivacyDisclaimerActivity;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

class MeetingDisclaimerTask implements Runnable {
    final MeetingEventListener listener;

    public MeetingDisclaimerTask(MeetingEventListener eventHandler) {
        this.listener = eventHandler;
    }

    @Override
    public void run() {
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        // With no conference context, a missing or empty disclaimer, or custom UI off, no screen
        // is started.
        if (confContext != null) {
            CustomizeInfo customizeInfo = confContext.getJoinMeetingDisclaimer();
            // x ^ true is the negation of x, so this requires the disclaimer to be non-empty.
            if (customizeInfo != null && customizeInfo.isEmpty() ^ true && MeetingState.isCustomUi()) {
                customizeInfo.setType(2);
                PrivacyDisclaimerActivity.startActivity(VideoBoxApplication.getGlobalContext(), customizeInfo);
            }
        }
    }
}
