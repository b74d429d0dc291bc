/*
 * Handles a user status change on the main thread for the emoji controller, turning a feedback
 * change into a received-feedback or canceled-feedback event.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;

class UserFeedbackRunnable implements Runnable {
    final EmojiUiEventListener listener;
    final int cmd;
    final long userId;

    public UserFeedbackRunnable(EmojiUiEventListener listener, int cmd, long userId) {
        this.listener = listener;
        this.cmd = cmd;
        this.userId = userId;
    }

    public void run() {
        // Nothing happens without an event. Out of a meeting, only an error is logged, and
        // commands other than 48 are ignored.
        if (this.listener.controller.eventListener != null) {
            if (!MeetingStateHelper.isInMeeting(true)) {
                LogHelper.logError("EmojiReactionControllerImpl", "onUserStatusChanged isInMeeting false");
            } else if (this.cmd == 48) {
                // 48: the user's feedback changed
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(this.userId);
                // A user that can no longer be found yields no event.
                if (user != null) {
                    MobileRTCEmojiFeedbackType mobileRTCEmojiFeedbackType = MeetingStateHelper.toEmojiFeedbackType(user.getFeedback());
                    LogHelper.logError("EmojiReactionControllerImpl", "CMD_USER_FEEDBACK_CHANGED mobileRTCEmojiFeedbackType: " + mobileRTCEmojiFeedbackType);
                    // Example: feedback that maps to None is reported as onEmojiFeedbackCanceled,
                    // and any other type as onEmojiFeedbackReceived with that type.
                    if (mobileRTCEmojiFeedbackType == MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_None) {
                        this.listener.controller.eventListener.onEmojiFeedbackCanceled(this.userId);
                    } else {
                        this.listener.controller.eventListener.onEmojiFeedbackReceived(this.userId, mobileRTCEmojiFeedbackType);
                    }
                }
            }
        }
    }
}
