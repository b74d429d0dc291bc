/*
 * Captures a conference info and an int status and, applied to an LttEventSink, calls its
 * onLanguageRemoved with both. ZmLTTTextSink.OnStatusUpdated builds it once the conference info
 * decodes and hands it to the dispatcher.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnStatusUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int status;

    public ZmLTTTextSink$OnStatusUpdated$1(ConfInstInfo confInstInfo, int status) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.status = status;
    }

    /**
     * The status value is passed through as received; nothing here checks its range.
     */
    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.onLanguageRemoved(this.confInstInfo, this.status);
    }

    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
