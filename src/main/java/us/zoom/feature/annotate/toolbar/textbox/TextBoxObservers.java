package us.zoom.feature.annotate.toolbar.textbox;

import androidx.annotation.NonNull;

import unnamed.LifecycleOwner2;
import unnamed.MutableLiveValue;

public class TextBoxObservers {

    @NonNull
    public final MutableLiveValue textChangedData = new MutableLiveValue();

    @NonNull
    public final MutableLiveValue textSelectedData = new MutableLiveValue();

    @NonNull
    public final MutableLiveValue textStyleData = new MutableLiveValue();

    @NonNull
    public final MutableLiveValue textFocusData = new MutableLiveValue();

    /**
     * Removes this owner's observers from all four values. A value added to this class must also
     * be removed here, or its observers stay attached after the owner is gone.
     */
    public void detachObservers(@NonNull LifecycleOwner2 lifecycleOwner) {
        this.textChangedData.removeObservers(lifecycleOwner);
        this.textSelectedData.removeObservers(lifecycleOwner);
        this.textStyleData.removeObservers(lifecycleOwner);
        this.textFocusData.removeObservers(lifecycleOwner);
    }
}
