package us.zoom.xbinder;

import unnamed.LifecycleOwner2;

public interface LifecycleCallback extends RemoteCallable {
    default void onAttach(String processName) {
    }

    default void onDetach(String processName) {
    }

    default void onError(String processName) {
    }

    default LifecycleOwner2 getDispatcher() {
        return null;
    }
}
