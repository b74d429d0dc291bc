/*
 * Stand-in for the native conference engine's conference context interface (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The settings a conference instance was started with. */
public interface IConfContext {
    int getLaunchReason();

    /** The meeting shows a wallpaper behind the gallery (gallery plus); the stand-in's meetings set none. */
    default boolean isGalleryPlusWallpaperEnabled() {
        return false;
    }

    /** How many closed caption messages the meeting received; captions come from the servers, so none here. */
    default int getClosedCaptionMessageCount() {
        return 0;
    }
}
