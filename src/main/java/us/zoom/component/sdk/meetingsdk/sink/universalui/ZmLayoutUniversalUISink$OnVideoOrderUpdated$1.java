/*
 * Wraps one decoded ConfInstInfo in a one-argument function. When applied to a UuiVideoOrderSink,
 * it calls that sink's OnVideoOrderUpdated with the info and returns Unit. The layout sink hands
 * it to dispatchToObservers.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink;

final class ZmLayoutUniversalUISink$OnVideoOrderUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmLayoutUniversalUISink$OnVideoOrderUpdated$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(UuiVideoOrderSink sink) {
        sink.OnVideoOrderUpdated($confInstInfo);
    }

    /**
     * This is the untyped entry used through Function1. It casts its argument, so anything other
     * than a UuiVideoOrderSink throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((UuiVideoOrderSink) o);
        return Unit.INSTANCE;
    }
}
