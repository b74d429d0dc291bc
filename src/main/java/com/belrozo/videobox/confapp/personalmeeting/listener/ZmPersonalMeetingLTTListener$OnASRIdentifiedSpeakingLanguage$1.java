/*
 * Holds one ASR speaking-language event until the listener's instance filter lets it through. The
 * constructor captures the conference instance and the language code. When invoked, it forwards
 * both to the controller taken from ZmPersonalMeetingMgr's DI container.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingLTTListener$OnASRIdentifiedSpeakingLanguage$1 extends Lambda implements Function0 {
    final ConfInstInfo $confInstInfo;
    final int $speakingLanguage;

    public ZmPersonalMeetingLTTListener$OnASRIdentifiedSpeakingLanguage$1(ConfInstInfo confInstInfo, int speakingLanguage) {
        // Arity 0 matches Function0, whose invoke takes no arguments, so everything dispatch needs
        // must already sit in the two final fields.
        super(0);
        this.$confInstInfo = confInstInfo;
        this.$speakingLanguage = speakingLanguage;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        // Function0 must return an object, so Unit.INSTANCE stands in for the missing result of
        // dispatch.
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().OnASRIdentifiedSpeakingLanguage(this.$confInstInfo, this.$speakingLanguage);
    }
}
