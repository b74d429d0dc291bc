package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsContext;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsControl;

/**
 * Gates the option that starts an audio meeting with the chat's members: never in a meeting's own
 * chat or a restricted chat; in a group chat only where the channel lets this user start an instant
 * meeting; in a one-to-one chat not with a room system. Force-enabled shows it whatever the policies
 * say.
 */
public class AudioMeetingShortcutsControl implements ShortcutsControl {
    /** The audio meeting option's type. */
    public static final int OPT_TYPE = 4;

    private final MessengerInstance msgApp;
    private final NavContext navigation;

    public AudioMeetingShortcutsControl(MessengerInstance messengerInstance, NavContext navContext) {
        this.msgApp = messengerInstance;
        this.navigation = navContext;
    }

    @Override
    public int checkOptType(ShortcutsContext event) {
        if (event.getOptType() != OPT_TYPE) {
            LogHelper.log(toString(), "optType[" + event.getOptType() + "] is not matched with " + this);
            return 0;
        } else if (event.isForceEnabled()) {
            return OPT_TYPE;
        } else if (event.isRestricted() || this.msgApp.isMeetingChat()) {
            return 0;
        } else if (event.isGroup()) {
            return ChatSessionHelper.canStartChannelInstantMeeting(this.msgApp, event.getSessionId(), null) ? OPT_TYPE : 0;
        } else {
            return event.getBuddy() != null && event.getBuddy().isZoomRoomContact() ? 0 : OPT_TYPE;
        }
    }

}
