package us.zoom.zimmsg.contacts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's contact link (others add the user by it), which the my-QR-code sheet shows as a QR
 * code. Kept by the activity, so a link loaded once is shown again without asking the engine.
 */
public class MyQrCodeViewModel extends ViewModel {

    private final MutableLiveData<String> contactLink = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    public LiveData<String> getContactLink() {
        return contactLink;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /** Asks the engine for the user's contact link, unless it is loaded already. */
    public void loadContactLink() {
        if (contactLink.getValue() == null) {
            requestContactLink(false);
        }
    }

    /** Asks the engine for a new contact link; the old one stops working. */
    public void resetContactLink() {
        requestContactLink(true);
    }

    private void requestContactLink(boolean reset) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        DeepLinkV2Manager deepLinkManager = zoomMessenger == null ? null : zoomMessenger.getDeepLinkManager();
        if (deepLinkManager == null) {
            return;
        }
        loadingState.setValue(true);
        String link = reset ? deepLinkManager.resetContactLink() : deepLinkManager.getContactLink();
        loadingState.setValue(false);
        contactLink.setValue(link);
    }
}
