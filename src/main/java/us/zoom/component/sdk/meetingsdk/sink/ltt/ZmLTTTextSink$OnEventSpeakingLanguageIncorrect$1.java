/*
 * Captures a conference info plus a configured and a potential language value and, applied to an
 * LttEventSink, calls its onLanguagePairChanged with the three values in that same order.
 * ZmLTTTextSink.OnEventSpeakingLanguageIncorrect builds it only after decoding succeeds.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnEventSpeakingLanguageIncorrect$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int configuredLanguage;
    final int potentialLanguage;

    public ZmLTTTextSink$OnEventSpeakingLanguageIncorrect$1(ConfInstInfo confInstInfo, int configuredLanguage, int potentialLanguage) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.configuredLanguage = configuredLanguage;
        this.potentialLanguage = potentialLanguage;

    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.onLanguagePairChanged(this.confInstInfo, this.configuredLanguage, this.potentialLanguage);

    }

    /**
     * Untyped Function1 entry used by the dispatcher: an argument that is not an LttEventSink
     * fails the cast with ClassCastException; otherwise it runs the typed invoke and returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
