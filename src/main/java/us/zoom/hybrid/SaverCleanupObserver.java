/*
 * Lifecycle observer that waits for its fragment's ON_DESTROY, then drops that fragment's entries
 * from both SaverFactory maps and unregisters itself. Every other lifecycle event is ignored.
 */
package us.zoom.hybrid;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

public final class SaverCleanupObserver implements LifecycleEventObserver {
    final Fragment activity;
    final Lifecycle lifecycle;

    public SaverCleanupObserver(final Fragment activity, final Lifecycle lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged( LifecycleOwner lifecycleOwner,
                                Lifecycle.Event event) {

        if (event == Lifecycle.Event.ON_DESTROY) {
            SaverFactory.INSTANCE.getLaunchers().remove(this.activity);
            SaverFactory.getExternals().remove(this.activity);
            // After removing itself the observer does its cleanup once and is no longer held by
            // the lifecycle.
            this.lifecycle.removeObserver(this);
        }

    }
}
