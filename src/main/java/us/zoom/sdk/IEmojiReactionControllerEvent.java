package us.zoom.sdk;

public interface IEmojiReactionControllerEvent {

    void onEmojiReactionReceivedInWebinar(SDKEmojiReactionType sDKEmojiReactionType);

    void onEmojiReactionReceived(long value, SDKEmojiReactionType sDKEmojiReactionType);

    void onEmojiFeedbackCanceled(long userId);

    void onEmojiFeedbackReceived(long userId, MobileRTCEmojiFeedbackType mobileRTCEmojiFeedbackType);
}
