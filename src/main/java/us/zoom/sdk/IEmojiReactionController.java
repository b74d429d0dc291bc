package us.zoom.sdk;

public interface IEmojiReactionController {

    MobileRTCSDKError sendEmojiFeedback(MobileRTCEmojiFeedbackType t);

    MobileRTCSDKError cancelEmojiFeedback();

    MobileRTCSDKError sendEmojiReaction(SDKEmojiReactionType t);

    void setEvent(IEmojiReactionControllerEvent event);

    boolean isEmojiReactionEnabled();
}
