/*
 * Receives general meeting events from the meeting SDK and delivers each one to the
 * personal-meeting controller only when it belongs to the SDK's current conference instance. Every
 * callback packs its payload into a Function0 wrapper and passes it, with the event's instance, to
 * filterInst. filterInst compares that instance with the current one and, on a match, invokes the
 * wrapper at once on the calling thread. The wrapper then looks up the controller through
 * ZmPersonalMeetingMgr's DI container.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

public final class ZmPersonalMeetingUIListener implements MeetingEventSink {

    public static final int $stable = 0;

    // Runs the action only for events that belong to the current conference instance.
    private final void filterInst(ConfInstInfo confInfo, Function0 action) {
        // Comparison uses Intrinsics.areEqual, so a null event instance matches only when no
        // current instance exists. The current instance is fetched anew each time, so a switch of
        // conference takes effect for the very next event.
        if (Intrinsics.areEqual(MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo(), confInfo)) {
            // Called synchronously; the controller handler finishes before this callback returns
            // to the SDK.
            action.invoke();
        }
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnConfStatusChanged(ConfInstInfo confInfo, int eStatus) {
        // This overload passes the status code to onConfCommand. The three-argument overload at
        // the end of the class routes a command and result to onConfStatusChanged.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnConfStatusChanged$1(eStatus));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnMyAudioLevelChanged(ConfInstInfo confInfo, int level, boolean isMic) {
        // Arguments are passed in (level, isMic) order, matching the wrapper's constructor.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnMyAudioLevelChanged$1(level, isMic));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnPTAskToLeave(ConfInstInfo confInfo, int reason) {
        // A wrapper is allocated per event even when the filter then discards it, because it is
        // built before the instance check.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnPTAskToLeave$1(reason));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnReqDeleteAICompanionAssetsResuleReceived(ConfInstInfo confInfo, long action, boolean success) {
        // Both the long action value and the success flag travel unchanged to the controller.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnReqDeleteAICompanionAssetsResuleReceived$1(action, success));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnRequestUserConfirm(ConfInstInfo confInfo) {
        // The event carries no payload, so the shared singleton wrapper is reused instead of
        // creating a new object.
        filterInst(confInfo, ZmPersonalMeetingUIListener$OnRequestUserConfirm$1.INSTANCE);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnUserConfirmRecoverMeeting(ConfInstInfo confInfo, String title, String description) {
        // Title and description are forwarded in that order, as are those of the two confirmation
        // events below.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnUserConfirmRecoverMeeting$1(title, description));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnUserConfirmStartArchive(ConfInstInfo confInfo, String title, String description) {
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnUserConfirmStartArchive$1(title, description));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnUserConfirmTosPrivacy(ConfInstInfo confInfo, String title, String description) {
        // Same shape as the recover and archive prompts: instance check first, then two strings to
        // a dedicated controller handler.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnUserConfirmTosPrivacy$1(title, description));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnUserStatusChanged(ConfInstInfo confInfo, int cmd, long userID, int userAction, boolean isMyself) {
        // All four values are forwarded as received, with no check on the user ID or on the
        // isMyself flag.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnUserStatusChanged$1(cmd, userID, userAction, isMyself));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnConfStatusChanged(ConfInstInfo confInfo, int cmd, long ret) {
        // Unlike the two-argument overload, the long result here is kept alongside the command and
        // reaches onConfStatusChanged intact.
        filterInst(confInfo, new ZmPersonalMeetingUIListener$OnConfStatusChanged$2(cmd, ret));
    }
}
