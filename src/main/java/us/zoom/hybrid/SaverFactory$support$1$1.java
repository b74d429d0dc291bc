package us.zoom.hybrid;

import androidx.fragment.app.o;
import androidx.lifecycle.Lifecycle;

import unnamed.LifecycleOwner2;
import unnamed.LifecycleState;
import unnamed.StateChangeObserver;

/**
 * Lifecycle observer that removes SaverFactory's launcher and saver entries for one activity.
 */
public final class SaverFactory$support$1$1 implements StateChangeObserver {
    final o activity;
    final Lifecycle lifecycle;

    public SaverFactory$support$1$1(final o activity, final Lifecycle lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged( LifecycleOwner2 lifecycleOwner,
                                LifecycleState event) {

        // Other events are ignored, so both entries stay until the activity is destroyed.
        if (event == LifecycleState.ON_DESTROY) {
            SaverFactory.INSTANCE.getLaunchers().remove(this.activity);
            SaverFactory.getExternals().remove(this.activity);
            this.lifecycle.c(this);
        }

    }
}
