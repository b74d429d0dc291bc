/*
 * Holds a wallpaper id, a type and a status set at construction. When run against a WebSink, it
 * hands all three to that sink's onWebProgressChanged callback. ZmWebAgentSink builds one for each
 * presenter-layout wallpaper status event and passes it to its dispatcher.
 */
package us.zoom.component.sdk.meetingsdk.sink.web;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink;

final class PresenterLayoutWallpaperDownloadStatusAction extends Lambda implements Function1 {

    final String wallpaperId;
    final int type;
    final int status;

    public PresenterLayoutWallpaperDownloadStatusAction(String wallpaperId, int type, int status) {
        super(1);
        this.wallpaperId = wallpaperId;
        this.type = type;
        this.status = status;
    }

    public final void invoke(WebSink webSink) {
        webSink.getClass();
        webSink.onWebProgressChanged(this.wallpaperId, this.type, this.status);
    }

    @Override
    public Object invoke(Object obj) {
        // This bridge satisfies the untyped Function1 contract by casting to WebSink, so any other
        // argument type throws ClassCastException, and it returns Unit.
        invoke((WebSink) obj);
        return Unit.INSTANCE;
    }
}
