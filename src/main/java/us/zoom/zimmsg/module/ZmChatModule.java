package us.zoom.zimmsg.module;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.zmsg.chat.BaseChatModule;

/**
 * The team chat's module, made by its jump service for the main board. The team chat's messenger
 * (MessengerModule) is made with the app, so the module keeps no more than its state.
 */
public class ZmChatModule extends BaseChatModule {

    public static final String MODULE_NAME = "ZmChatModule";

    public ZmChatModule(@NonNull ZmMainboardType mainboardType) {
        super(MODULE_NAME, mainboardType);
    }
}
