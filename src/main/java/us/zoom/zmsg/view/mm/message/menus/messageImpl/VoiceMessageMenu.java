/*
 * Builds MeetingLinkMenu's item list unchanged, with no overrides of its own.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

public final class VoiceMessageMenu extends MeetingLinkMenu {

    public VoiceMessageMenu(MeetingLinkMenuArgs meetingLinkMenuArgs) {
        super(meetingLinkMenuArgs);
    }
}
