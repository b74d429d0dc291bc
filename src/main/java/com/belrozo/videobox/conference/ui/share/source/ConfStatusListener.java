/*
 * Listens to conference status events and forwards only status 193 to the share sink use case as a
 * share focus change, passing the conference instance type and the event's data value unchanged.
 */
package com.belrozo.videobox.conference.ui.share.source;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.meeting.sharesource.ShareSourceManager;

public final class ConfStatusListener implements MeetingEventSink {
    @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
    public void OnConfStatusChanged(ConfInstInfo confInst, int status, long data) {
        if (status != 193) {
            return;
        }
        ShareSourceManager.INSTANCE.getDi().getShareSinkUseCase().onShareFocused(confInst.getConfInstType(), data);
    }
}
