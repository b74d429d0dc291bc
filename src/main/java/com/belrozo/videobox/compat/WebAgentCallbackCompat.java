/*
 * Passes web-agent events from the meeting SDK to CmmWebAgentSink. Each of the three callbacks
 * calls a different sink method with the wallpaper id and action, and the singleton is registered
 * and unregistered through startObserving and stopObserving.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.conference.jni.sink.webagent.CmmWebAgentSink;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink;

public final class WebAgentCallbackCompat implements WebSink {
    private static final String TAG = "ZmOldWebAgentCallbackCompat";
    public static final int DEFAULT_VALUE = 0;
    @NotNull
    public static final WebAgentCallbackCompat INSTANCE = new WebAgentCallbackCompat();

    private WebAgentCallbackCompat() {
    }

    public final void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getWebAgentObservable().observe(this);
    }

    public final void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getWebAgentObservable().unobserve(this);
    }

    @Override
    public void onWebProgressChanged(@NotNull String wallpaperId, int nProgress, int nAction) {
        // Only the id and action go on; nProgress is dropped, so every progress update reaches the
        // sink as a downloaded call.
        CmmWebAgentSink.getInstance().onWallpaperDownloaded(wallpaperId, nAction);
    }

    @Override
    public void onWebActionCancelled(@NotNull String wallpaperId, int nAction) {
        CmmWebAgentSink.getInstance().onGalleryPlusWallpaperDownloadStatus(wallpaperId, nAction);
    }

    @Override
    public void onWebActionPerformed(@NotNull String wallpaperId, int nAction) {
        CmmWebAgentSink.getInstance().onGalleryPlusWallpaperThumbDownloadStatus(wallpaperId, nAction);
    }

}
