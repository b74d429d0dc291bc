/*
 * Bridges emoji feedback and emoji reactions between the public SDK enums and the integer codes
 * used by the native emoji helper, converting each result with SdkResultHelper. Incoming reactions
 * come back through EmojiUiEventListener. It turns codes into SDKEmojiReactionType with
 * toSdkReaction, reached through mapReaction, and forwards them to eventListener. setEvent both
 * stores that event and adds or removes the UI listener, so callbacks are wired only while an
 * event is set.
 */
package us.zoom.internal.impl;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.biz_wrraper.utils.PolicyUtils;
import us.zoom.internal.jni.helper.ZoomMeetingSDKEmojiHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.sdk.IEmojiReactionController;
import us.zoom.sdk.IEmojiReactionControllerEvent;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKEmojiReactionType;

public class EmojiReactionControllerImpl implements IEmojiReactionController {
    private static final String TAG = "EmojiReactionControllerImpl";
    /**
     * Package-visible so EmojiUiEventListener and UserFeedbackRunnable can read it. While it is
     * null, incoming events are dropped.
     */
    IEmojiReactionControllerEvent eventListener;
    private SDKConfUIEventHandler.ISDKConfUIListener uiListener = new EmojiUiEventListener(this);

    /**
     * Reverses the mapping in sendEmojiReaction: codes 1 to 6 map back to the same six reactions.
     * Any other code, such as 0 or 7, yields None.
     */
    private SDKEmojiReactionType toSdkReaction(int emojiReaction) {
        SDKEmojiReactionType type = SDKEmojiReactionType.None;
        switch (emojiReaction) {
            case 1:
                return SDKEmojiReactionType.Clap;
            case 2:
                return SDKEmojiReactionType.Thumbsup;
            case 3:
                return SDKEmojiReactionType.Heart;
            case 4:
                return SDKEmojiReactionType.Joy;
            case 5:
                return SDKEmojiReactionType.Openmouth;
            case 6:
                return SDKEmojiReactionType.Tada;
        }
        return type;
    }

    /**
     * Static accessor that lets the listener classes in this package reach the private mapping.
     */
    public static SDKEmojiReactionType mapReaction(EmojiReactionControllerImpl controller, int emojiReaction) {
        return controller.toSdkReaction(emojiReaction);
    }

    @Override
    public MobileRTCSDKError sendEmojiFeedback(MobileRTCEmojiFeedbackType t) {
        // Example: SpeedUp is sent as 4 and Away as 9. None is sent as 0 rather than rejected. A
        // null argument throws from the switch before any native call.
        int emojiFeedbackType = 0;
        switch (t) {
            case MobileRTCEmojiFeedbackType_Yes:
                emojiFeedbackType = 2;
                break;
            case MobileRTCEmojiFeedbackType_No:
                emojiFeedbackType = 3;
                break;
            case MobileRTCEmojiFeedbackType_SpeedUp:
                emojiFeedbackType = 4;
                break;
            case MobileRTCEmojiFeedbackType_SlowDown:
                emojiFeedbackType = 5;
                break;
            case MobileRTCEmojiFeedbackType_Away:
                emojiFeedbackType = 9;
                break;
            case MobileRTCEmojiFeedbackType_None:
                emojiFeedbackType = 0;
                break;
            default:
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int ret = ZoomMeetingSDKEmojiHelper.getInstance().sendEmojiFeedback(emojiFeedbackType);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "sendEmojiFeedback error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError cancelEmojiFeedback() {
        int ret = ZoomMeetingSDKEmojiHelper.getInstance().cancelEmojiFeedback();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "cancelEmojiFeedback error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError sendEmojiReaction(SDKEmojiReactionType t) {
        // Permission is checked first, so outside a meeting this returns NO_PERMISSION even for a
        // null or None argument.
        if (!isEmojiReactionEnabled()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (t == null || t == SDKEmojiReactionType.None) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int reactionType = 0;
        switch (t) {
            case Clap:
                reactionType = 1;
                break;
            case Thumbsup:
                reactionType = 2;
                break;
            case Heart:
                reactionType = 3;
                break;
            case Joy:
                reactionType = 4;
                break;
            case Openmouth:
                reactionType = 5;
                break;
            case Tada:
                reactionType = 6;
                break;
        }
        // The skin tone comes from the policy mode, with -1 replaced by 1. If setting it fails,
        // the failure is only logged and the reaction is still sent.
        int skinMode = PolicyUtils.getPolicyMode();
        if (skinMode == -1) {
            skinMode = 1;
        }
        int ret = ZoomMeetingSDKSettingHelper.getInstance().setReactionSkinTone(skinMode);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "sendEmojiReaction setReactionSkinTone error: "));
        }
        // The returned error reflects only this send, not the skin tone call.
        ret = ZoomMeetingSDKEmojiHelper.getInstance().sendEmojiReaction(reactionType);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "sendEmojiReaction error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public void setEvent(IEmojiReactionControllerEvent event) {
        // Adding on non-null and removing on null keeps the UI listener registered only while an
        // event is set. The field is assigned after registration.
        if (event != null) {
            SDKConfUIEventHandler.getInstance().addListener(this.uiListener);
        } else {
            SDKConfUIEventHandler.getInstance().removeListener(this.uiListener);
        }
        this.eventListener = event;
    }

    @Override
    public boolean isEmojiReactionEnabled() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        // A one-element array receives the native out value. It starts false, so a failed query
        // that writes nothing reports disabled.
        boolean[] enabled = new boolean[1];
        int ret = ZoomMeetingSDKEmojiHelper.getInstance().isEmojiReactionEnabled(enabled);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "isEmojiReactionEnabled error: "));
        }
        return enabled[0];
    }
}
