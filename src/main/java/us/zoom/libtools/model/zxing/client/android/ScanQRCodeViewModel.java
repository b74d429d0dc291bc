package us.zoom.libtools.model.zxing.client.android;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of a QR scan screen that outlives its camera: whether the flashlight is asked to be on.
 * The camera's holder follows it.
 */
public class ScanQRCodeViewModel extends ViewModel {

    private final MutableLiveData<Boolean> flashlightEnabled = new MutableLiveData<>(false);

    public LiveData<Boolean> getFlashlightEnabled() {
        return flashlightEnabled;
    }

    public void setFlashlightEnabled(boolean enabled) {
        flashlightEnabled.setValue(enabled);
    }
}
