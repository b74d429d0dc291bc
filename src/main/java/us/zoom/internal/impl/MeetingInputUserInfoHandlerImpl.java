package us.zoom.internal.impl;

import us.zoom.sdk.IMeetingInputUserInfoHandler;

/** The engine's request for one joining user's details, known by that user's id. */
public class MeetingInputUserInfoHandlerImpl implements IMeetingInputUserInfoHandler {
    private final long userId;

    public MeetingInputUserInfoHandlerImpl(long userId) {
        this.userId = userId;
    }
}
