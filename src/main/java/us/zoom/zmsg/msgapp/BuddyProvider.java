package us.zoom.zmsg.msgapp;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Looks up the contacts of one messaging context in its messenger.
 */
public class BuddyProvider {

    private final MessengerInstance messengerInst;

    BuddyProvider(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The contact with that JID, or null when there is none or no messenger. */
    public ZmBuddyMetaInfo getBuddyByJid(String jid) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        return ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), messengerInst);
    }

    /** The signed-in user's JID; null without a messenger. */
    public String getMySelfJid() {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself == null ? null : myself.getJid();
    }

    /** The contact with that e-mail address (case ignored), or null when there is none or no messenger. */
    public ZmBuddyMetaInfo getBuddyByEmail(String email) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null || email == null) {
            return null;
        }
        for (us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy : messenger.getAllBuddies()) {
            if (email.equalsIgnoreCase(buddy.getEmail())) {
                return ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
            }
        }
        return null;
    }

    /** The groups of the contact list; empty without a messenger. */
    public java.util.List<us.zoom.zmsg.model.MMZoomBuddyGroup> getAllBuddyGroup() {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        return messenger == null ? new java.util.ArrayList<>() : messenger.getAllBuddyGroups();
    }

    /** The JIDs in that contact-list group; null when there is no such group or no messenger. */
    public java.util.Set<String> getBuddiesInBuddyGroup(String groupId) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        return messenger == null ? null : messenger.getBuddiesInBuddyGroup(groupId);
    }

    /** The contacts loaded by the last getAllBuddies, by JID. */
    private final java.util.Map<String, ZmBuddyMetaInfo> buddies = new java.util.LinkedHashMap<>();

    /**
     * Loads every contact of the messenger (the user's own left out) and keeps them for getBuddies;
     * empty without a messenger.
     */
    public synchronized java.util.List<ZmBuddyMetaInfo> getAllBuddies() {
        buddies.clear();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger != null) {
            for (us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy : messenger.getAllBuddies()) {
                ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
                if (info != null && !messenger.isMyself(buddy.getJid())) {
                    buddies.put(buddy.getJid(), info);
                }
            }
        }
        return new java.util.ArrayList<>(buddies.values());
    }

    /** A contact was just added by JID: it joins the contacts kept for getBuddies. */
    public synchronized void onAddBuddyByJid(String jid) {
        ZmBuddyMetaInfo info = getBuddyByJid(jid);
        if (info != null) {
            buddies.put(jid, info);
        }
    }

    /** The contacts getAllBuddies last loaded, by JID (a copy). */
    public synchronized java.util.Map<String, ZmBuddyMetaInfo> getBuddies() {
        return new java.util.LinkedHashMap<>(buddies);
    }
}
