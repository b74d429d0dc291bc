/*
 * Builds the unchanged MeetingLinkMenu item list, overriding nothing itself.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

public final class ImageMessageMenu extends MeetingLinkMenu {

    public ImageMessageMenu(MeetingLinkMenuArgs meetingLinkMenuArgs) {
        super(meetingLinkMenuArgs);
    }
}
