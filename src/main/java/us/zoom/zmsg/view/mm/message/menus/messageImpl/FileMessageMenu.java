/*
 * Reuses MeetingLinkMenu's item list as is, adding or overriding nothing.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

public final class FileMessageMenu extends MeetingLinkMenu {

    public FileMessageMenu(MeetingLinkMenuArgs meetingLinkMenuArgs) {
        super(meetingLinkMenuArgs);
    }
}
