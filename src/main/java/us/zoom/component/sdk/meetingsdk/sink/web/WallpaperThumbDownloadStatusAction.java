/*
 * Captures a wallpaper id and a status, and when invoked with a WebSink reports them through that
 * sink's onWebActionCancelled callback. ZmWebAgentSink builds one for each gallery wallpaper
 * thumbnail download status event.
 */
package us.zoom.component.sdk.meetingsdk.sink.web;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink;

final class WallpaperThumbDownloadStatusAction extends Lambda implements Function1 {

    final String wallpaperId;
    final int status;

    public WallpaperThumbDownloadStatusAction(String wallpaperId, int status) {
        super(1);
        this.wallpaperId = wallpaperId;
        this.status = status;
    }

    public final void invoke(WebSink webSink) {
        webSink.getClass();
        webSink.onWebActionCancelled(this.wallpaperId, this.status);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the untyped argument to WebSink, runs the typed call, then returns Unit.
        invoke((WebSink) obj);
        return Unit.INSTANCE;
    }
}
