/*
 * Prompts the service for a password or display name; the third flag is true only when no screen
 * name needs to be entered.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;

class PasswordRequestTask implements Runnable {
    final MeetingUiListener listener;

    public PasswordRequestTask(MeetingUiListener eventHandler) {
        this.listener = eventHandler;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkPasswordOrDisplayNameNeeded(this.listener.meetingService, true, true, !MeetingJoinHelper.needInputScreenName());
    }
}
