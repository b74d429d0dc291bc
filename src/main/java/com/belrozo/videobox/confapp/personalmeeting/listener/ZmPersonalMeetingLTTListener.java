/*
 * Receives live-transcription events from the meeting SDK and passes on only those whose
 * conference instance equals the SDK's current one. Each callback wraps its arguments in a small
 * Function0 and hands it to filterInst. filterInst compares instances and, on a match, invokes the
 * wrapper at once. The wrapper then calls the controller.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink;

public final class ZmPersonalMeetingLTTListener implements LttEventSink {

    public static final int $stable = 0;

    // Runs the action only for events that belong to the current conference instance.
    private final void filterInst(ConfInstInfo confInfo, Function0 action) {
        // Intrinsics.areEqual treats two nulls as equal and one null as unequal, and otherwise
        // defers to equals(). The current instance is read again for each event, so after a switch
        // to another conference, events tagged with the old instance are dropped.
        if (Intrinsics.areEqual(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo(), confInfo)) {
            // Runs on the caller's thread before filterInst returns; nothing is queued or posted
            // elsewhere.
            action.invoke();
        }
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink
    public void OnASRIdentifiedSpeakingLanguage(ConfInstInfo confInstInfo, int speakingLanguage) {
        filterInst(confInstInfo, new ZmPersonalMeetingLTTListener$OnASRIdentifiedSpeakingLanguage$1(confInstInfo, speakingLanguage));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink
    public void OnLTTTextMessageReceived(ConfInstInfo confInstInfo, byte[] contentArray, int op) {
        // Unlike the two language callbacks, this one does not pass the instance on; only the
        // payload and op reach the controller.
        filterInst(confInstInfo, new ZmPersonalMeetingLTTListener$OnLTTTextMessageReceived$1(contentArray, op));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink
    public void OnMeetingSpeakingLanguageUpdatedByRoster(ConfInstInfo confInstInfo, int newLanguage) {
        filterInst(confInstInfo, new ZmPersonalMeetingLTTListener$OnMeetingSpeakingLanguageUpdatedByRoster$1(confInstInfo, newLanguage));
    }
}
