/*
 * Receives wallpaper download status events, logs each one and wraps it in an action object. Every
 * action, whatever its event kind, goes to one SinkDispatcher. Listeners are added and removed as
 * WebSink observers through observe and unobserve, which, like dispatch, only null-check and
 * forward to that dispatcher. The class is a singleton: it is created once in the static
 * initializer behind a private constructor, so every caller reaches the same dispatcher.
 */
package us.zoom.component.sdk.meetingsdk.sink.web;

import kotlin.jvm.functions.Function1;

import unnamed.MessageFormatter;

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.core.helper.LogHelper;

public final class ZmWebAgentSink implements ObservableSink<WebSink> {

    public static final ZmWebAgentSink INSTANCE;
    public static final int $stable = 8;
    private static final String TAG = "ZmWebAgentSink";
    /**
     * This dispatcher owns all observer state for this sink, and every public method funnels into
     * it.
     */
    private final SinkDispatcher<WebSink> delegate = new SinkDispatcher<>(TAG);

    static {
        INSTANCE = new ZmWebAgentSink();
    }

    public final void OnGalleryPlusWallpaperDownloadStatus(String wallpaperId, int status) {
        // A null id throws NullPointerException before logging, so no action is built with a null
        // id.
        wallpaperId.getClass();
        LogHelper.log(TAG, "OnGalleryPlusWallpaperDownloadStatus called, wallpagerID=" + wallpaperId + ", status=" + status, new Object[0]);
        dispatchToObservers(new WallpaperDownloadStatusAction(wallpaperId, status));
    }

    public final void OnGalleryPlusWallpaperThumbDownloadStatus(String wallpaperId, int status) {
        wallpaperId.getClass();
        LogHelper.log(TAG, "OnGalleryPlusWallpaperThumbDownloadStatus called, wallpagerID=" + wallpaperId + ", status=" + status, new Object[0]);
        dispatchToObservers(new WallpaperThumbDownloadStatusAction(wallpaperId, status));
    }

    /**
     * Unlike the two gallery handlers, this one also carries a type value, which travels unchanged
     * into the action.
     */
    public final void OnPresenterLayoutWallpaperDownloadStatus(String wallpaperId, int type, int status) {
        wallpaperId.getClass();
        LogHelper.log(TAG, MessageFormatter.concat(", status=", status, new StringBuilder("OnPresenterLayoutWallpaperDownloadStatus called, wallpagerID=").append(wallpaperId).append(", type=").append(type)), new Object[0]);
        dispatchToObservers(new PresenterLayoutWallpaperDownloadStatusAction(wallpaperId, type, status));
    }

    private ZmWebAgentSink() {
    }

    @Override
    public void dispatchToObservers(Function1 function1) {
        function1.getClass();
        this.delegate.dispatchToObservers(function1);
    }

    @Override
    public void observe(WebSink webSink) {
        webSink.getClass();
        this.delegate.observe(webSink);
    }

    @Override
    public void unobserve(WebSink webSink) {
        webSink.getClass();
        this.delegate.unobserve(webSink);
    }
}
