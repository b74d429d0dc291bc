package com.belrozo.zauto.api;

/**
 * What the meeting lends the older car-mode controller: its chat, share, feature and audio
 * callbacks, and their release when the car mode ends.
 */
public interface IAutoEventCallback {
    IAutoChatCallback getChatCallback();
    IAutoShareCallback getShareCallback();
    IAutoFeatureCallback getFeatureCallback();
    IAutoAudioCallback getAudioCallback();
    /** Stops listening to the meeting and releases the callbacks that hold an activity. */
    void release();
}
