package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import androidx.annotation.NonNull;

/**
 * Adds nothing to MeetingLinkMenu; the constructor only forwards its args.
 */
public final class ThreadMenuSubclass extends MeetingLinkMenu {
    public static final int menuType = 0;

    public ThreadMenuSubclass(@NonNull MeetingLinkMenuArgs m) {
        super(m);
    }
}
