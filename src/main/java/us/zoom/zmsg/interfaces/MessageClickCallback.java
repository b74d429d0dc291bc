package us.zoom.zmsg.interfaces;

/**
 * Hears taps on the parts of a chat message that act on their own.
 */
public interface MessageClickCallback {
    /** The message is a link to join a meeting, and the user tapped it. */
    void onJoinMeetingLinkClick(String url);
}
