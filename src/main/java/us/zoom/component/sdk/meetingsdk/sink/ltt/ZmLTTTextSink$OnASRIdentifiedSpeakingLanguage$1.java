/*
 * Holds one conference info and one int language value and, when applied to an LttEventSink, calls
 * its OnASRIdentifiedSpeakingLanguage with both unchanged. ZmLTTTextSink creates one instance per
 * decoded event and passes it to its dispatcher, which applies it to registered observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnASRIdentifiedSpeakingLanguage$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int speakingLanguage;

    public ZmLTTTextSink$OnASRIdentifiedSpeakingLanguage$1(ConfInstInfo confInstInfo, int speakingLanguage) {

        // Arity 1 tells Kotlin's Lambda base that this function takes one argument, the observer.
        super(1);
        this.confInstInfo = confInstInfo;
        this.speakingLanguage = speakingLanguage;
    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.OnASRIdentifiedSpeakingLanguage(confInstInfo, speakingLanguage);
    }

    @Override
    public Object invoke(Object obj) {
        LttEventSink observer = (LttEventSink) obj;
        invoke(observer);
        return Unit.INSTANCE;
    }
}
