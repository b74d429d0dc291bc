/*
 * Holds one decoded ConfInstInfo. When applied to a UuiSimpleSink, it calls that sink's onUiReady
 * with the info and returns Unit. The raise-hand sink builds one per OnRaiseHandIndexArrayChanged
 * call for dispatchToObservers.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiSimpleSink;

final class ZmRaiseHandUniversalUISink$OnRaiseHandIndexArrayChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmRaiseHandUniversalUISink$OnRaiseHandIndexArrayChanged$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(UuiSimpleSink sink) {
        sink.onUiReady($confInstInfo);
    }

    /**
     * Casts the argument to UuiSimpleSink before calling the typed invoke.
     */
    @Override
    public Object invoke(Object o) {
        invoke((UuiSimpleSink) o);
        return Unit.INSTANCE;
    }
}
