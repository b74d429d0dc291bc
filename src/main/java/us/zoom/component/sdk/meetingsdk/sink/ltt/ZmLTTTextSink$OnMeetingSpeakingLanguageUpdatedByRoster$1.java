/*
 * Captures a conference info and a new language value and, applied to an LttEventSink, calls
 * OnMeetingSpeakingLanguageUpdatedByRoster with both.
 * ZmLTTTextSink.OnMeetingSpeakingLanguageUpdatedByRoster creates it only after the conference info
 * decodes, so on that path the captured info is never null.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnMeetingSpeakingLanguageUpdatedByRoster$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int newLanguage;

    public ZmLTTTextSink$OnMeetingSpeakingLanguageUpdatedByRoster$1(ConfInstInfo confInstInfo, int newLanguage) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.newLanguage = newLanguage;

    }

    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.OnMeetingSpeakingLanguageUpdatedByRoster(this.confInstInfo, this.newLanguage);
    }

    /**
     * Bridge from Kotlin's generic Function1 to the typed invoke; it returns Unit.INSTANCE since
     * the call has no result.
     */
    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
