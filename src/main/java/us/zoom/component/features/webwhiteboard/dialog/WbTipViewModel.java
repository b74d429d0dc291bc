/*
 * Holds a tip flag as LiveData<Boolean>: showTip sets true, hideTip false and clear null, all
 * through setValue, so calls must come from the main thread.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WbTipViewModel extends ViewModel {
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public final LiveData<Boolean> getLiveData() {
        return this.liveData;
    }

    public final void hideTip() {
        this.liveData.setValue(false);
    }

    public final void showTip() {
        this.liveData.setValue(true);
    }

    public final void clear() {
        this.liveData.setValue(null);
    }
}
