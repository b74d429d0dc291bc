package us.zoom.zmsg.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Links to chat messages (deep links) of one messaging context: whether its account allows them.
 */
public class DeepLinkHelper {

    @NonNull
    private final MessengerInstance messengerInst;

    public DeepLinkHelper(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** True while this context's account has message deep links on. */
    public boolean isDeepLinkEnabled() {
        return isDeepLinkEnabled(messengerInst);
    }

    /** True while the given context's account has message deep links on; false without one. */
    public static boolean isDeepLinkEnabled(@Nullable MessengerInstance messengerInst) {
        return messengerInst != null && !messengerInst.isDeepLinkDisabled();
    }
}
