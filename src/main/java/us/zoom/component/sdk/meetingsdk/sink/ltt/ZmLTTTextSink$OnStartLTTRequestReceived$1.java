/*
 * Captures a conference info, a long user value and a translation flag and, applied to an
 * LttEventSink, calls onLttUserStatusChanged with them. ZmLTTTextSink.OnStartLTTRequestReceived
 * builds it after decoding and logging the same values.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnStartLTTRequestReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final boolean enableTranslation;
    final long userFrom;

    /**
     * The constructor takes userFrom before enableTranslation, matching the order
     * onLttUserStatusChanged receives them; field declaration order does not matter.
     */
    public ZmLTTTextSink$OnStartLTTRequestReceived$1(ConfInstInfo confInstInfo, long userFrom, boolean enableTranslation) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.userFrom = userFrom;
        this.enableTranslation = enableTranslation;
    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.onLttUserStatusChanged(this.confInstInfo, this.userFrom, this.enableTranslation);
    }

    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
