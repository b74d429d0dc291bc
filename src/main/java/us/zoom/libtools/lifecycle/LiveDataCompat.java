package us.zoom.libtools.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** A MutableLiveData under the name the SDK's view models use. */
public class LiveDataCompat<T> extends MutableLiveData<T> {

    /** How many values have been set so far. */
    private int version;

    public LiveDataCompat() {
        super();
    }

    public LiveDataCompat(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /**
     * Observes the values as events: the observer gets each value set after this call once, not
     * the value held when it starts observing.
     */
    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = version;
        observe(owner, new Observer<T>() {
            private int seen = start;

            @Override
            public void onChanged(T value) {
                if (version != seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        });
    }
}
