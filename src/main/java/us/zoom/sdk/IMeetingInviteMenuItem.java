package us.zoom.sdk;

/**
 * One way of inviting people, offered in the meeting's invite menu.
 */
public interface IMeetingInviteMenuItem {
}
