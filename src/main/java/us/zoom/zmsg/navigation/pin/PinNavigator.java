package us.zoom.zmsg.navigation.pin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The PinNavigator interface defines the methods to navigate to the pin page.
 */
public interface PinNavigator {
    /**
     * Opens the pin page for a session from a fragment, passing requestCode through.
     */
    void showPinFragmentForSession(Fragment fragment, String sessionID, int requestCode);
    /**
     * Opens the pin page through a fragment manager. isFav and contact come with the call.
     */
    void showPinFragment(FragmentManager fragmentManager, String sessionID, boolean isFav, ZmBuddyMetaInfo contact, int requestCode);
}
