package us.zoom.zmsg.view.external;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Whether the screens offer to add a contact of another account.
 */
public final class AddExternalUserHelper {

    private AddExternalUserHelper() {
    }

    /** A typed-in address row shows the "add external user" part: the account lets external contacts into channels. */
    public static boolean needToShowAddExternalUserLayout(@Nullable MessengerInstance messengerInst) {
        ZoomMessenger messenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return messenger != null && messenger.isAllowAddExternalContactToPublicRoom();
    }
}
