/*
 * Wraps the emoji reaction controller. Each override runs the inherited method first, then reports
 * the call to the bridge singleton under controllerName, then returns the inherited result
 * unchanged. Error-returning calls send their result's ordinal through recordResult; the boolean
 * query and setEvent report only the method name through ListUtils.trackApiCall.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.EmojiReactionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IEmojiReactionControllerEvent;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKEmojiReactionType;

// Reports each controller call and its result to the SDK bridge.
public class EmojiReactionEventTrack extends EmojiReactionControllerImpl{

    /**
     * Tag passed with every report from this class, so all entries from these overrides share one
     * controller name.
     */
    private static final String controllerName = "IEmojiReactionController";

    @Override
    public MobileRTCSDKError cancelEmojiFeedback() {
        // The inherited call runs before reporting, so if it throws, nothing is recorded; the sent
        // number is the constant's position in MobileRTCSDKError.
        MobileRTCSDKError ret = super.cancelEmojiFeedback();

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "cancelEmojiFeedback", ret.ordinal());

        return ret;
    }

    @Override
    public boolean isEmojiReactionEnabled() {
        boolean ret = super.isEmojiReactionEnabled();

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "isEmojiReactionEnabled");

        return ret;
    }

    @Override
    public MobileRTCSDKError sendEmojiFeedback(MobileRTCEmojiFeedbackType mobileRTCEmojiFeedbackType) {
        MobileRTCSDKError ret = super.sendEmojiFeedback(mobileRTCEmojiFeedbackType);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "sendEmojiFeedback", ret.ordinal());

        return ret;
    }

    @Override
    public MobileRTCSDKError sendEmojiReaction(SDKEmojiReactionType sDKEmojiReactionType) {
        MobileRTCSDKError ret = super.sendEmojiReaction(sDKEmojiReactionType);

        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(controllerName, "sendEmojiReaction", ret.ordinal());

        return ret;
    }

    @Override
    public void setEvent(IEmojiReactionControllerEvent iEmojiReactionControllerEvent) {
        super.setEvent(iEmojiReactionControllerEvent);

        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "setEvent");
    }

}
