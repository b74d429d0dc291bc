/*
 * Stand-in for the native conference engine's web agent sink (JNI; the engine can't be had): the
 * downloads of gallery-plus wallpapers and their thumbnails. The SDK's web agent events are handed
 * to it, and it passes each one on to the listeners the meeting UI registers.
 */
package com.belrozo.videobox.conference.jni.sink.webagent;

import java.util.concurrent.CopyOnWriteArrayList;

public class CmmWebAgentSink {

    private static CmmWebAgentSink instance;

    private final CopyOnWriteArrayList<ICmmWebAgentSinkListener> listeners = new CopyOnWriteArrayList<>();

    private CmmWebAgentSink() {
    }

    public static synchronized CmmWebAgentSink getInstance() {
        if (instance == null) {
            instance = new CmmWebAgentSink();
        }
        return instance;
    }

    public void addListener(ICmmWebAgentSinkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ICmmWebAgentSinkListener listener) {
        listeners.remove(listener);
    }

    public void onWallpaperDownloaded(String wallpaperId, int result) {
        for (ICmmWebAgentSinkListener listener : listeners) {
            listener.onWallpaperDownloaded(wallpaperId, result);
        }
    }

    public void onGalleryPlusWallpaperDownloadStatus(String wallpaperId, int status) {
        for (ICmmWebAgentSinkListener listener : listeners) {
            listener.onGalleryPlusWallpaperDownloadStatus(wallpaperId, status);
        }
    }

    public void onGalleryPlusWallpaperThumbDownloadStatus(String wallpaperId, int status) {
        for (ICmmWebAgentSinkListener listener : listeners) {
            listener.onGalleryPlusWallpaperThumbDownloadStatus(wallpaperId, status);
        }
    }

    public interface ICmmWebAgentSinkListener {
        void onWallpaperDownloaded(String wallpaperId, int result);

        void onGalleryPlusWallpaperDownloadStatus(String wallpaperId, int status);

        void onGalleryPlusWallpaperThumbDownloadStatus(String wallpaperId, int status);
    }
}
