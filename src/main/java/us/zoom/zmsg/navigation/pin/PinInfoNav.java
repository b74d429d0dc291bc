/*
 * Resolves a session ID to either a group or a one-to-one contact before the pin page is opened.
 * navigate() looks the ID up through the messenger instance's ZoomMessenger and fills a Bundle
 * with the session and chat identifiers. It then passes that Bundle, the resolved contact and the
 * group flag to the subclass's populateArguments, which takes over from there.
 */
package us.zoom.zmsg.navigation.pin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContextHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class PinInfoNav implements NavContextHolder {

    protected final Fragment fragment;
    protected final String sessionId;
    protected final int requestCode;

    public PinInfoNav(
            Fragment fragment,
            String sessionId,
            int requestCode
    ) {
        this.fragment = fragment;
        this.sessionId = sessionId;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        Bundle args = new Bundle();
        args.putString("sessionID", sessionId);
        // An empty or null ID, an absent ZoomMessenger, or an ID matching neither a group nor a
        // buddy each end navigation before populateArguments is called.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        } else {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZmBuddyMetaInfo contact = null;
            boolean isGroup = false;
            // The group lookup runs first, so an ID found as a group is treated as one and contact
            // stays null.
            if (zoomMessenger.getGroupById(sessionId) != null) {
                isGroup = true;
            } else {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
                if (buddy == null) {
                    return;
                }
                contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
            }

            if (isGroup) {
                args.putString("groupId", sessionId);
                args.putBoolean("isGroup", true);
            } else {
                args.putSerializable("contact", contact);
                args.putString("buddyId", sessionId);
            }
            populateArguments(args, contact, isGroup);
        }
    }

    public abstract void populateArguments(Bundle arguments, ZmBuddyMetaInfo contact, boolean isGroup);

    @Override
    public abstract MessengerInstance getMessengerInst();
}
