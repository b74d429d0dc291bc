package us.zoom.internal.impl;

import us.zoom.sdk.IMeetingRecoverConfirmHandler;

/** The engine's request to confirm recovering a meeting, known by the asking user's id. */
public class RecoverMeetingEvent implements IMeetingRecoverConfirmHandler {
    private final long muid;

    public RecoverMeetingEvent(long muid) {
        this.muid = muid;
    }
}
