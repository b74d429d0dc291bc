/*
 * Reuses the MeetingLinkMenu item list unchanged, since it overrides nothing.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

public final class ChatMessageMenu extends MeetingLinkMenu {

    public ChatMessageMenu(MeetingLinkMenuArgs meetingLinkMenuArgs) {
        super(meetingLinkMenuArgs);
    }
}
