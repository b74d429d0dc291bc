/*
 * Stand-in for the native client engine's setting helper (JNI; the engine can't be had). ZmPTApp's
 * common app hands out the one instance. It keeps the user's video settings that the meeting
 * settings page and the SDK set.
 */
package com.belrozo.videobox.common.user;

public class PTSettingHelper {

    /** Whether the video wall leaves out the users without video; the video session reads it. */
    private static boolean hideNoVideoUsers;

    public static void setHideNoVideoUsers(boolean hide) {
        hideNoVideoUsers = hide;
    }

    public static boolean isHideNoVideoUsers() {
        return hideNoVideoUsers;
    }

    /** The user's own animated-reaction setting; the meeting settings page toggles it. */
    private static boolean animatedReactionEnabled;

    public static void setAnimatedReactionEnabled(boolean enabled) {
        animatedReactionEnabled = enabled;
    }

    public static boolean isAnimatedReactionEnabled() {
        return animatedReactionEnabled;
    }

    /** Whether the account's policy lets the user turn animated reactions on; no engine, no policy against it. */
    public static boolean isAnimatedReactionAllowed() {
        return true;
    }

    /** Whether received video is decoded in hardware; the advanced video settings page toggles it. */
    private static boolean useHardwareAccReceive;

    public static void setUseHardwareAccReceive(boolean use) {
        useHardwareAccReceive = use;
    }

    public static boolean isUseHardwareAccReceive() {
        return useHardwareAccReceive;
    }

    /** Whether the app's screen is blurred in the recent-apps overview; the general settings page toggles it. */
    private static boolean blurSnapshotEnabled;

    public static void setBlurSnapshotEnabled(boolean enabled) {
        blurSnapshotEnabled = enabled;
    }

    public static boolean isBlurSnapshotEnabled() {
        return blurSnapshotEnabled;
    }

    /** Whether the account's policy fixes the blur setting; no engine, no policy fixes it. */
    public static boolean isBlurSnapshotLocked() {
        return false;
    }

    /** Whether the microphone is muted on joining; the meeting settings page toggles it. */
    private static boolean autoMuteMicEnabled;

    public static void setAutoMuteMicEnabled(boolean enabled) {
        autoMuteMicEnabled = enabled;
    }

    public static boolean isAutoMuteMicEnabled() {
        return autoMuteMicEnabled;
    }

    /** Whether the mute and unmute tones are played; the meeting settings page toggles it. */
    private static boolean muteAudioToneEnabled;

    public static void setMuteAudioToneEnabled(boolean enabled) {
        muteAudioToneEnabled = enabled;
    }

    public static boolean isMuteAudioToneEnabled() {
        return muteAudioToneEnabled;
    }

    /** Whether the video preview shows before joining; on until the meeting settings page turns it off. */
    private static boolean videoPreviewEnabled = true;

    public static void setVideoPreviewEnabled(boolean enabled) {
        videoPreviewEnabled = enabled;
    }

    public static boolean isVideoPreviewEnabled() {
        return videoPreviewEnabled;
    }

    /** Whether the animated-reaction option is offered to the signed-in user: as the policy allows it. */
    public static boolean isAnimatedReactionAvailable() {
        return isAnimatedReactionAllowed();
    }

    /** Whether the camera stays off on joining; the meeting settings page toggles it. */
    private boolean notOpenCamera;

    public void setNotOpenCamera(boolean notOpen) {
        notOpenCamera = notOpen;
    }

    public boolean isNotOpenCamera() {
        return notOpenCamera;
    }

    /** Whether the engine's settings are loaded: the stand-in's are, from the start. */
    public boolean isSettingOn() {
        return true;
    }
}
