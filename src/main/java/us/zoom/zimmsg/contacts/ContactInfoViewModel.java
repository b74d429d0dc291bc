package us.zoom.zimmsg.contacts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Finds the user behind a contact link (a scanned QR code) for the add-contact screen: the result
 * holds the user's JID and name, or a non-zero result code for a link that is not valid.
 */
public class ContactInfoViewModel extends ViewModel {

    private final MutableLiveData<IMProtos.ContactInfoResult> contactInfoResult = new MutableLiveData<>();

    public LiveData<IMProtos.ContactInfoResult> getContactInfoResult() {
        return contactInfoResult;
    }

    /** Whether the engine is connected to the messaging server, which answers the lookup. */
    public boolean isNetworkConnected() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isConnectionGood();
    }

    /** Looks up the user behind the link; without a messenger the result is null (no answer). */
    public void fetchContactInfo(String contactLink) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        contactInfoResult.setValue(zoomMessenger == null ? null : zoomMessenger.getContactInfoByLink(contactLink));
    }
}
