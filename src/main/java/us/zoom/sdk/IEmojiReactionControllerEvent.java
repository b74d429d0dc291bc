package us.zoom.sdk;

public interface IEmojiReactionControllerEvent {

    void onEmojiReactionReceivedInWebinar(SDKEmojiReactionType type);

    void onEmojiReactionReceived(long userId, SDKEmojiReactionType type);

    void onEmojiFeedbackCanceled(long userId);

    void onEmojiFeedbackReceived(long userId, MobileRTCEmojiFeedbackType type);
}
