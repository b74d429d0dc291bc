package us.zoom.zphone.eventbus;

/**
 * Posted on the EventBus when the call-out setting flow has saved its change (the verification
 * code was accepted); the call-out setting screens close on it.
 */
public class CallOutEvent {
}
