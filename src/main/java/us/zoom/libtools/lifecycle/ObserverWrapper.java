package us.zoom.libtools.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

/**
 * An observer added to a live data under a handle of its own, so that the one who added it can
 * later remove exactly that registration; each value goes on to the wrapped observer.
 */
public class ObserverWrapper<T> implements Observer<T> {

    @NonNull
    private final Observer<T> observer;

    public ObserverWrapper(@NonNull Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        observer.onChanged(value);
    }
}
