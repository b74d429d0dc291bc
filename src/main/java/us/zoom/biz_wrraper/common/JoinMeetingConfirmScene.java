package us.zoom.biz_wrraper.common;

/**
 * The join-confirmation scene the container hands out. The confirmation events themselves go
 * through JoinMeetingConfirmHandler to the listeners.
 */
public final class JoinMeetingConfirmScene implements us.zoom.biz_interface_protocol.common.JoinMeetingConfirmScene {
}
