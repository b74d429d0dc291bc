package us.zoom.sdk;

/**
 * How a meeting moves to another device: the meeting itself moves, or the device joins beside
 * the current one as a companion.
 */
public enum TransferMeetingMode {

    TransferMeetingMode_TRANSFER,
    TransferMeetingMode_COMPANION
}
