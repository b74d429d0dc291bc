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
}
