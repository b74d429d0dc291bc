/*
 * Builds MeetingLinkMenu's item list unchanged; it overrides nothing of its own.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

public final class ShareMessageMenu extends MeetingLinkMenu {

    public ShareMessageMenu(MeetingLinkMenuArgs meetingLinkMenuArgs) {
        super(meetingLinkMenuArgs);
    }
}
