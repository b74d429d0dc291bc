package us.zoom.core.event;

/** A screen element that queued event actions run against. */
public interface EventUIElement {
}
