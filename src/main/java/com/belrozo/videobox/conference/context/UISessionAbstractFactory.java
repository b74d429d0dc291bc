package com.belrozo.videobox.conference.context;

/**
 * Makes the UI sessions of the meeting's screens (one per screen kind, see ZmUISessionType); the
 * meeting service hands out its factory through IZmMeetingService.getUISessionAbstractFactory().
 */
public interface UISessionAbstractFactory {
}
