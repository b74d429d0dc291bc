/*
 * Holds a LiveData signal that emitChange sets to true, letting observers of a fragment react to
 * locale changes pushed by the reuse wrapper.
 */
package us.zoom.unite.reuse;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public class ReuseViewModel extends ViewModel {
    @NonNull
    private final MutableLiveData signal = new MutableLiveData();

    @NonNull
    public LiveData getSignal() {
        return signal;
    }

    public void emitChange() {
        signal.setValue(true);
    }
}
