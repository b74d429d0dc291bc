/*
 * Carries a conference info, a byte array payload and an int op to
 * LttEventSink.OnLTTTextMessageReceived. ZmLTTTextSink.OnLTTTextMessageReceived builds one
 * instance per received message once the conference info decodes.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnLTTTextMessageReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    /**
     * Stored as the same array reference the sink received, so every observer this instance is
     * applied to gets that one array, not a copy.
     */
    final byte[] contentArray;
    final int op;

    public ZmLTTTextSink$OnLTTTextMessageReceived$1(ConfInstInfo confInstInfo, byte[] contentArray, int op) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.contentArray = contentArray;
        this.op = op;

    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.OnLTTTextMessageReceived(this.confInstInfo, this.contentArray, this.op);
    }

    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
