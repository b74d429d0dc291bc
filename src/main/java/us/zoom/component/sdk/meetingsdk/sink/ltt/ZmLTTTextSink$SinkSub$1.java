/*
 * Captures a conference info, a language value, a source value and a success flag and, applied to
 * an LttEventSink, calls onLttSessionChanged with them in that order. ZmLTTTextSink.SinkSub builds
 * it after a successful decode.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$SinkSub$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int language;
    final int source;
    final boolean success;

    /**
     * Parameter order is language, source, success; SinkSub passes its two ints in that order, so
     * its first int becomes language and its second source.
     */
    public ZmLTTTextSink$SinkSub$1(ConfInstInfo confInstInfo, int language, int source, boolean success) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.language = language;
        this.source = source;
        this.success = success;

    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.onLttSessionChanged(this.confInstInfo, this.language, this.source, this.success);
    }

    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
