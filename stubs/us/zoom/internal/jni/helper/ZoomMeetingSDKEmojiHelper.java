/*
 * Stand-in for the native client engine's emoji helper (JNI; the engine and the meeting servers
 * can't be had). In the conference that ZoomMeetingSDKMeetingHelper runs on this device it keeps
 * this user's emoji feedback on the user and reports the change, and reports each reaction this
 * user sends back to the code, as the engine does for the reactions shown in the meeting.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKEmojiHelper {

    /** The user status change that tells of a user's new feedback. */
    private static final int USER_FEEDBACK_CHANGED = 48;

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();

    private static final ZoomMeetingSDKEmojiHelper instance = new ZoomMeetingSDKEmojiHelper();

    public static ZoomMeetingSDKEmojiHelper getInstance() {
        return instance;
    }

    /** Sets this user's feedback (the engine's code; 0 takes it back). */
    public int sendEmojiFeedback(int feedback) {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || myself == null) {
            return WRONG_USAGE;
        }
        myself.setFeedback(feedback);
        SDKConfUIEventHandler.getInstance().dispatchUserStatusChanged(USER_FEEDBACK_CHANGED, myself.getNodeId(), 0);
        return OK;
    }

    public int cancelEmojiFeedback() {
        return sendEmojiFeedback(0);
    }

    /** Sends a reaction (1 clap to 6 tada) with the skin tone set in the setting helper. */
    public int sendEmojiReaction(int reaction) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return WRONG_USAGE;
        }
        long me = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        SDKConfUIEventHandler.getInstance().dispatchEmojiReactionReceived(me, reaction, ZoomMeetingSDKSettingHelper.getInstance().getReactionSkinTone());
        return OK;
    }

    /** Reactions are on in each meeting; in a webinar, as its host allows them. */
    public int isEmojiReactionEnabled(boolean[] enabled) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return WRONG_USAGE;
        }
        enabled[0] = ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionAllowed();
        return OK;
    }
}
