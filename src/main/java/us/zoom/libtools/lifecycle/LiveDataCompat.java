package us.zoom.libtools.lifecycle;

import androidx.lifecycle.MutableLiveData;

/** A MutableLiveData under the name the SDK's view models use. */
public class LiveDataCompat<T> extends MutableLiveData<T> {

    public LiveDataCompat() {
        super();
    }

    public LiveDataCompat(T value) {
        super(value);
    }
}
