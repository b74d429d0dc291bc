/*
 * Stand-in for the native conference engine's conference context interface (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The settings a conference instance was started with. */
public interface IConfContext {
    int getLaunchReason();

    /** Why this user may not send video (0: nothing stops it); the meetings here stop no one's video. */
    default int getDisableSendVideoReason() {
        return 0;
    }

    /** The meeting shows a wallpaper behind the gallery (gallery plus); the stand-in's meetings set none. */
    default boolean isGalleryPlusWallpaperEnabled() {
        return false;
    }

    /** The id of the gallery wallpaper the meeting shows; "" when it shows none, as here. */
    default String getGalleryPlusWallpaperID() {
        return "";
    }

    /** How transparent the gallery tiles are over the wallpaper, in percent; 0 without a wallpaper. */
    default int getGalleryPlusTransparency() {
        return 0;
    }

    /** How many closed caption messages the meeting received; captions come from the servers, so none here. */
    default int getClosedCaptionMessageCount() {
        return 0;
    }

    /** The meeting may archive to several cloud media archives: no, the stand-in archives nothing. */
    default boolean isMultipleCMAEnabled() {
        return false;
    }

    /** The user must be told the meeting is archived: no, the stand-in archives nothing. */
    default boolean needPromptArchiveDisclaimer() {
        return false;
    }
}
