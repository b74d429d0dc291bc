/*
 * Captures a conference info with new and old language values and, applied to an LttEventSink,
 * calls onLanguageRoleChanged with new before old. For example,
 * ZmLTTTextSink.OnMeetingSpeakingLanguageUpdated(args, 5, 3) yields onLanguageRoleChanged(info, 5,
 * 3) on an observer it is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

final class ZmLTTTextSink$OnMeetingSpeakingLanguageUpdated$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int newLanguage;
    final int oldLanguage;

    public ZmLTTTextSink$OnMeetingSpeakingLanguageUpdated$1(ConfInstInfo confInstInfo, int newLanguage, int oldLanguage) {

        super(1);
        this.confInstInfo = confInstInfo;
        this.newLanguage = newLanguage;
        this.oldLanguage = oldLanguage;

    }

    /**
     * Argument order matches the constructor, newLanguage first; swapping the fields here would
     * invert the change reported to observers.
     */
    public final void invoke(LttEventSink obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.onLanguageRoleChanged(this.confInstInfo, this.newLanguage, this.oldLanguage);

    }

    @Override
    public Object invoke(Object obj) {
        LttEventSink obj2 = (LttEventSink) obj;
        invoke(obj2);
        return Unit.INSTANCE;
    }
}
