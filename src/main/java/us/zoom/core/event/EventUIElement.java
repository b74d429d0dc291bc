package us.zoom.core.event;

/** A screen element that queued event actions run against. */
public interface EventUIElement {

    /** The element refreshes what it shows (a queued action changed its state): nothing to refresh by default. */
    default void updateUIElement() {
    }
}
