/*
 * Stand-in for the native client engine's emoji helper (JNI; the engine and the meeting servers
 * can't be had). In the conference that ZoomMeetingSDKMeetingHelper runs on this device it keeps
 * this user's emoji feedback on the user and reports the change, and reports each reaction this
 * user sends, and each one another participant sends (receiveEmojiReaction, as the meeting's server
 * hands it on), back to the code, as the engine does for the reactions shown in the meeting: to the
 * SDK's listeners, the meeting's sink (ZmMeetingUISink) and the universal UI's emoji sink (the
 * floating reactions).
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKEmojiHelper {

    /** The user status change that tells of a user's new feedback. */
    private static final int USER_FEEDBACK_CHANGED = 48;

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();

    /** Each reaction's emoji (1 clap to 6 tada), as its unicode text. */
    private static final String[] REACTION_EMOJIS = {"", "\uD83D\uDC4F", "\uD83D\uDC4D", "\u2764\uFE0F",
            "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83C\uDF89"};

    /** The skin tones' modifiers (1 the default yellow, none; 2 to 6 light to dark), on clap and thumbs up. */
    private static final String[] SKIN_TONE_MODIFIERS = {"", "", "\uD83C\uDFFB", "\uD83C\uDFFC",
            "\uD83C\uDFFD", "\uD83C\uDFFE", "\uD83C\uDFFF"};

    /** A reaction's emoji given as unicode text (the emoji category; 2 is a custom reaction's file). */
    private static final int EMOJI_CATEGORY_UNICODE = 1;

    /** The reaction is shown with its sender's name. */
    private static final int REACTION_SHOWN_WITH_NAME = 0;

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
        reportEmojiReaction(me, ZoomMeetingSDKMeetingHelper.getInstance().getMyName(), true, reaction,
                ZoomMeetingSDKSettingHelper.getInstance().getReactionSkinTone());
        return OK;
    }

    /**
     * A reaction (1 clap to 6 tada) with its skin tone that another participant of the meeting sent,
     * as the meeting's server hands it to the engine.
     */
    public int receiveEmojiReaction(long senderId, int reaction, int skinTone) {
        CmmUser sender = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(senderId);
        if (sender == null || reaction < 1 || reaction >= REACTION_EMOJIS.length) {
            return WRONG_USAGE;
        }
        reportEmojiReaction(senderId, sender.getScreenName(), senderId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId(),
                reaction, skinTone);
        return OK;
    }

    private void reportEmojiReaction(long senderId, String senderName, boolean isMyself, int reaction, int skinTone) {
        SDKConfUIEventHandler.getInstance().dispatchEmojiReactionReceived(senderId, reaction, skinTone);
        String emoji = REACTION_EMOJIS[reaction];
        if (reaction <= 2 && skinTone > 0 && skinTone < SKIN_TONE_MODIFIERS.length) {
            emoji += SKIN_TONE_MODIFIERS[skinTone];
        }
        byte[] defaultConfInst = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).build().toByteArray();
        ZmMeetingUISink.INSTANCE.OnEmojiReactionReceived(defaultConfInst, senderId, emoji, EMOJI_CATEGORY_UNICODE);
        ZmProcessEmojiUniversalUISink.INSTANCE.OnProcessEmojiReactionReceived(defaultConfInst, isMyself,
                REACTION_SHOWN_WITH_NAME, senderId, senderName, emoji, EMOJI_CATEGORY_UNICODE);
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
