/*
 * Captures a wallpaper id and a status, and when invoked with a WebSink reports them through that
 * sink's onWebActionPerformed callback. ZmWebAgentSink builds one for each gallery wallpaper
 * download status event.
 */
package us.zoom.component.sdk.meetingsdk.sink.web;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink;

final class WallpaperDownloadStatusAction extends Lambda implements Function1 {

    final String wallpaperId;
    final int status;

    public WallpaperDownloadStatusAction(String wallpaperId, int status) {
        super(1);
        this.wallpaperId = wallpaperId;
        this.status = status;
    }

    public final void invoke(WebSink webSink) {
        // A null sink throws NullPointerException here, before the callback is reached.
        webSink.getClass();
        webSink.onWebActionPerformed(this.wallpaperId, this.status);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WebSink) obj);
        return Unit.INSTANCE;
    }
}
