package us.zoom.zimmsg.event;

/**
 * Posted when a conversation page opens another conversation in its place (the SMS page jumping
 * to a transferred session); it carries nothing.
 */
public final class SessionJumpEvent {
}
