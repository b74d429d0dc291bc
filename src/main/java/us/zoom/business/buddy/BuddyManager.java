package us.zoom.business.buddy;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's contacts as the messaging engine keeps them. Pages that changed a contact elsewhere
 * (a contact page they opened) reload it, so that names and numbers shown are current.
 */
public class BuddyManager {
    private static final BuddyManager instance = new BuddyManager();

    public static BuddyManager getInstance() {
        return instance;
    }

    /** Whether the contacts are there: the messaging engine is running. */
    public boolean isInitialized() {
        return MessengerModule.getInstance().getZoomMessenger() != null;
    }

    /** Asks the engine for every contact's latest card. */
    public void reload() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        List<String> jids = new ArrayList<>();
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            jids.add(buddy.getJid());
        }
        messenger.refreshBuddyVCards(jids);
    }
}
