package com.belrozo.videobox.conference.model.message;

/**
 * The kinds of message that one part of the meeting screen sends to the others (not the engine's):
 * each page registers for the kinds it handles (MeetingSessionHelper.addInnerMsgHandler).
 */
public enum ZmConfInnerMsgType {
    /** Annotation on the share started or stopped. */
    ANNOTATE_STATUS_CHANGED,
    /** A user was promoted to panelist or moved back to attendee; the value is the user's id. */
    PROMOTE_OR_DOWNGRADE
}
