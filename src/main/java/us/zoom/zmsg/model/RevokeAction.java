package us.zoom.zmsg.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The body of a deleted (revoked) message: who deleted it, as the object serialized to JSON under
 * its field names. An older body holds only the deleter's JID, which is not such an object.
 */
public class RevokeAction {
    private String actionOwnerId;

    /** The action of a JSON body; null for an empty body, one that is no such object, or one without a deleter. */
    public static RevokeAction loadFromString(String body) {
        if (StringUtils.isEmptyOrNull(body) || !body.trim().startsWith("{")) {
            return null;
        }
        try {
            RevokeAction action = new Gson().fromJson(body, RevokeAction.class);
            return action == null || StringUtils.isEmptyOrNull(action.actionOwnerId) ? null : action;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getActionOwnerId() {
        return actionOwnerId;
    }

    /** "Deleted by me" or "deleted by NAME" (the deleter's JID when the contact is unknown). */
    public CharSequence toMessage(Context context, MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        if (myself != null && StringUtils.isSameString(actionOwnerId, myself.getJid())) {
            return context.getString(R.string.zm_msg_delete_by_me_24679);
        }
        ZoomBuddy owner = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(actionOwnerId);
        String name = owner != null ? BuddyDisplayNames.getDisplayName(owner) : actionOwnerId;
        return context.getString(R.string.zm_msg_delete_by_other_24679, name);
    }
}
