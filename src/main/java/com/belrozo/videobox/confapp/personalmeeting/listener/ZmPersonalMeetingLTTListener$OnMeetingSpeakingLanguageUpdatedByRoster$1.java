/*
 * Wraps a roster-driven change of the meeting speaking language. It keeps the conference instance
 * and the new language code. On invoke it calls the controller's matching handler with both
 * values, so the controller still gets the instance after filtering.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingLTTListener$OnMeetingSpeakingLanguageUpdatedByRoster$1 extends Lambda implements Function0 {
    final ConfInstInfo $confInstInfo;
    final int $newLanguage;

    public ZmPersonalMeetingLTTListener$OnMeetingSpeakingLanguageUpdatedByRoster$1(ConfInstInfo confInstInfo, int newLanguage) {
        super(0);
        this.$confInstInfo = confInstInfo;
        this.$newLanguage = newLanguage;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        // The controller is looked up on every dispatch rather than cached, so whichever
        // controller the DI container holds at that moment receives the event.
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().OnMeetingSpeakingLanguageUpdatedByRoster(this.$confInstInfo, this.$newLanguage);
    }
}
