package us.zoom.zmsg.model;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Reads what a group action means for the user's own copy of the group's chat. */
public final class GroupActionHelper {

    private GroupActionHelper() {
    }

    /**
     * The user is out of the group, so its session goes: the user was removed (type 4, among the
     * members named) or left it (type 5, made by the user), as the message lists read it.
     */
    public static boolean shouldDeleteSession(GroupAction action, MessengerInstance messenger) {
        if (action.getActionType() == 4) {
            return action.isMeInBuddies();
        }
        if (action.getActionType() != 5) {
            return false;
        }
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        return myself != null && StringUtils.isSameString(myself.getJid(), action.getActionOwnerId());
    }
}
