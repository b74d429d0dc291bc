package us.zoom.zmsg.ptapp.trigger;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * Stand-in for the native messaging engine's external contacts group (no native object: handle 0),
 * for the user's contact requests. A request to a user the stand-in's directory holds (the same
 * account) makes that user a contact at once; one to anyone else is sent and stays pending, as no
 * server delivers it. The answer comes through the messenger's Notify_SubscribeRequestSentV2.
 */
public class ExternalBuddyGroupStandIn extends ZoomMessengerExternalBuddyGroup {
    private final ZoomMessenger messenger;

    public ExternalBuddyGroupStandIn(ZoomMessenger messenger) {
        super(0L);
        this.messenger = messenger;
    }

    @Override
    public boolean addBuddyByEmailToXmpp(String strEmail, String reason) {
        if (strEmail == null || strEmail.isEmpty()) {
            return false;
        }
        ZoomBuddy buddy = messenger.findBuddyByEmail(strEmail);
        return sendRequest(buddy, buddy == null ? null : buddy.getJid(), strEmail);
    }

    @Override
    public boolean addBuddyByJID(String jid, String screenNamem, String s1, String s2, String s3, String reason, int type) {
        if (jid == null || jid.isEmpty() || jid.startsWith("IMAddrBookItem")) {
            return false;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return sendRequest(buddy, jid, buddy != null ? buddy.getEmail() : s3);
    }

    private boolean sendRequest(ZoomBuddy buddy, String jid, String email) {
        if (buddy != null) {
            buddy.setMyContact(true);
            buddy.setPending(false);
        }
        IMProtos.SubscribeRequestParam.Builder param = IMProtos.SubscribeRequestParam.newBuilder()
                .setIsSameOrg(buddy != null).setResult(0);
        if (jid != null) {
            param.setJid(jid);
        }
        if (email != null) {
            param.setEmail(email);
        }
        messenger.postSubscribeRequestSent(param.build());
        return true;
    }
}
