/*
 * A menu policy for meeting chats that behaves as MsgMenuPolicy, except that shouldShowRobotIcon
 * returns the caller's value unchanged and ignores the messenger.
 */
package us.zoom.zmeetingmsg.view.msgMenus;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;

public final class MeetingMsgMenuPolicy extends MsgMenuPolicy {

    public static final int TYPE_DEFAULT = 0;

    public MeetingMsgMenuPolicy(@NonNull MsgMenuPolicy.InitParams init) {
        super(init);
    }

    @Override
    public boolean shouldShowRobotIcon(boolean showRobotIcon, ZoomMessenger zoomMessenger) {
        return showRobotIcon;
    }
}
