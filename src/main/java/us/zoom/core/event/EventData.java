package us.zoom.core.event;

/** The host (an activity or fragment) that an queued task runs against. */
public interface EventData extends EventUIElement {
}
