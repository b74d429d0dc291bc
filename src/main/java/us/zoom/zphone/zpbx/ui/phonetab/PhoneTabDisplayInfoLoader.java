package us.zoom.zphone.zpbx.ui.phonetab;

import java.util.List;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;

/**
 * Loads the names and avatars of a phone tab list's visible callers: a caller who is a contact
 * through the chat engine's contact cards, any other caller by looking the number up among the
 * contacts. The list hears the results through its buddy and search listeners.
 */
public final class PhoneTabDisplayInfoLoader {

    public void loadByJids(List<String> jids) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.refreshBuddyVCards(jids);
        }
    }

    public void loadByNumbers(List<String> numbers) {
        ZMPhoneSearchHelper.getInstance().preloadNumbers(numbers);
    }
}
