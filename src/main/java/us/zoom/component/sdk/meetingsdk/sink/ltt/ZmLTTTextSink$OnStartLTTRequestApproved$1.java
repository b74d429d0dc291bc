/*
 * Captures only the decoded conference info and, applied to an LttEventSink, calls its
 * onLttStarted with it. ZmLTTTextSink.OnStartLTTRequestApproved creates one instance per event
 * that decodes.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnStartLTTRequestApproved$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;

    public ZmLTTTextSink$OnStartLTTRequestApproved$1(ConfInstInfo confInstInfo) {

        super(1);
        this.confInstInfo = confInstInfo;

    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.onLttStarted(this.confInstInfo);

    }

    /**
     * Casts the dispatcher's untyped argument to LttEventSink, runs the typed invoke and returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
