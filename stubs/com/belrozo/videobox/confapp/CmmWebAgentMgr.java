/*
 * Stand-in for the native conference engine's web agent manager (JNI; the engine and the meeting
 * servers can't be had). The web agent fetches the meeting's gallery wallpapers from the servers;
 * the meetings here set no wallpaper, so none is known and none can be downloaded.
 */
package com.belrozo.videobox.confapp;

public class CmmWebAgentMgr {

    /** The gallery wallpaper with the id, as the servers describe it; none here: null. */
    public ConfAppProtos.MeetingLayoutWallpaperProto getGalleryPlusWallpaperById(String wallpaperId) {
        return null;
    }

    /** Starts downloading the gallery wallpaper with the id; there is none to fetch: false. */
    public boolean startDownloadGalleryPlusWallpaper(String wallpaperId) {
        return false;
    }
}
