/*
 * Links a fragment module to call UI hooks and a messenger UI listener, scoped to the fragment's
 * view. attach runs the base attach first, then prepareCallUi, then registers the listener with
 * the messenger's listener manager if one is supplied. It also adds a view lifecycle observer that
 * removes that listener and calls releaseCallUi on destroy. Subclasses supply the listener and
 * messenger; both hooks do nothing unless overridden.
 */
package us.zoom.zmsg.dataflow;

import androidx.annotation.NonNull;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

public abstract class ZmNativeCallFragmentModule extends MMFragmentModule {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Hook run once per attach, before the listener is registered.
     */
    public void prepareCallUi() {}

    public void releaseCallUi() {}

    @Override
    public void attach(androidx.fragment.app.Fragment fragment, MMViewOwner viewOwner) {
        super.attach(fragment, viewOwner);

        prepareCallUi();

        // getMessengerUIListener is called again on destroy, so it must return the same instance
        // both times, or removeListener will not match the one added here.
        final SimpleZoomMessengerUIListener messengerUIListener = getMessengerUIListener();
        // A null listener means nothing is registered, but the destroy observer is still added.
        if (messengerUIListener != null) {
            getMessenger().getMessengerUIListenerMgr().addListener(messengerUIListener);
        }
        // Unregister the listener and release call resources when the fragment's view is destroyed.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                SimpleZoomMessengerUIListener listener = getMessengerUIListener();
                if (listener != null) {
                    getMessenger().getMessengerUIListenerMgr().removeListener(listener);
                }
                // Runs whether or not a listener was registered.
                releaseCallUi();
            }
        });
    }

    public abstract SimpleZoomMessengerUIListener getMessengerUIListener();

    public abstract MessengerInstance getMessenger();
}
