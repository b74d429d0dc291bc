package us.zoom.zmsg.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Where a chat keeps its files, read from the messenger: by the chat service itself (storage type
 * 1) or in a third-party cloud storage the channel is tied to.
 */
public class MMFileStorageViewModel extends ViewModel {

    private final MessengerInstance messengerInst;
    private final MutableLiveData<CommonErrorType> errorLiveData = new MutableLiveData<>();

    public MMFileStorageViewModel(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The error the last file action of the page ended with, for the page to show. */
    public MutableLiveData<CommonErrorType> getErrorLiveData() {
        return errorLiveData;
    }

    /** The session's files are kept in a third-party storage; false without a messenger. */
    public boolean isThirdPartyStorage(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && sessionId != null && zoomMessenger.groupFileStorageType(sessionId) != 1;
    }
}
