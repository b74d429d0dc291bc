package us.zoom.zmsg.eventbus;

/**
 * The user's personal note (status message) changed: the pages that show it read it again.
 */
public class PersonalNoteEvent {
}
