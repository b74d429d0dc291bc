package us.zoom.zmsg.eventbus;

/**
 * Posted when the engine answered a request to add members to a group (whatever the result), so
 * that the screens showing the group's members read them again.
 */
public class AddBuddyToGroupEvent {
}
