/*
 * Holds four text-box LiveData channels that UI code posts to and observes through the public
 * final fields directly. detachObservers clears all four channels for one lifecycle owner in a
 * single call.
 */
package us.zoom.feature.annotate.toolbar.textbox;

import androidx.annotation.NonNull;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class TextBoxObservers {

    @NonNull
    public final MutableLiveData<Boolean> textChangedData = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Boolean> textSelectedData = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Integer> textStyleData = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Integer> textFocusData = new MutableLiveData<>();

    /**
     * Removes only the observers tied to the given owner and leaves other owners' observers in
     * place; LiveData requires this call on the main thread.
     */
    public void detachObservers(@NonNull LifecycleOwner lifecycleOwner) {
        this.textChangedData.removeObservers(lifecycleOwner);
        this.textSelectedData.removeObservers(lifecycleOwner);
        this.textStyleData.removeObservers(lifecycleOwner);
        this.textFocusData.removeObservers(lifecycleOwner);
    }
}
