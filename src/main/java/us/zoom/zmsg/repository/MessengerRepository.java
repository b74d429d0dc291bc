package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the engine knows about a messaging context's account settings that the chat screens ask
 * their view models (the channel invite link).
 */
public class MessengerRepository {

    @NonNull
    private final MessengerInstance messengerInst;

    public MessengerRepository(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** The account lets channel invite links be shared; false without a messenger. */
    public boolean isInviteLinkEnabled() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isEnableShareInviteLink();
    }
}
