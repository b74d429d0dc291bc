package us.zoom.zimmsg.event;

/**
 * Asks the open conversation pages to close (the SMS page closes itself on a phone, shortly after);
 * it carries nothing.
 */
public final class DismissEvent {
}
