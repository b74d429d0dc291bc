package us.zoom.zimmsg.module;

import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zimmsg.navigation.MessengerNavigator;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The Team Chat messaging context, one per process.
 */
public class MessengerModule extends MessengerInstance {

    private static final MessengerModule instance = new MessengerModule();

    public static MessengerModule getInstance() {
        return instance;
    }

    public static MessengerInstance getMessengerInstance() {
        return instance;
    }

    public static MessengerInstance getIMInst() {
        return instance;
    }

    public static MessengerInstance getMessengerInst() {
        return instance;
    }

    @Override
    protected ZoomMessenger createZoomMessenger() {
        return new ZoomMessenger();
    }

    @Override
    public boolean isMeetingChat() {
        return false;
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    /** The local search of this context's contacts; it answers through the context's request-results sink. */
    public SearchMgr getSearchMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : new SearchMgr(messenger, IMCallbackUISingleton.getInstance());
    }

    /** Chat folders can be made while the messenger runs with its personal folder manager. */
    public boolean isChatFolderEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.getZoomPersonalFolderMgr() != null;
    }

    private final MessengerNavigator navigator = new MessengerNavigator();

    /** Carries out the navigation actions the team chat pages post. */
    public MessengerNavigator getNavigator() {
        return navigator;
    }
}
