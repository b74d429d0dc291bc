package us.zoom.zmsg.ptapp;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Questions about the signed-in user that the messenger answers from several of its objects.
 */
public final class ZmMessengerHelper {

    private ZmMessengerHelper() {
    }

    /**
     * True when the group's owner is in the user's own account: the owner is the user, or a
     * contact of the same account. False without a group or owner.
     */
    public static boolean amISameAccountWithGroupOwner(@Nullable ZoomMessenger zoomMessenger, @Nullable String groupId) {
        if (zoomMessenger == null || StringUtils.isEmptyOrNull(groupId)) {
            return false;
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null || StringUtils.isEmptyOrNull(group.getOwnerJid())) {
            return false;
        }
        if (group.amIGroupOwner()) {
            return true;
        }
        ZoomBuddy owner = zoomMessenger.getBuddyWithJID(group.getOwnerJid());
        return owner != null && !owner.isExternalContact();
    }
}
