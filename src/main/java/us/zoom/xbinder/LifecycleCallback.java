/*
 * Handler reachable over RPC, with per-process lifecycle hooks that do nothing by default and a
 * null dispatcher LifecycleOwner unless overridden.
 */
package us.zoom.xbinder;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleCallback extends RemoteCallable {
    default void onAttach(String processName) {
    }

    default void onDetach(String processName) {
    }

    default void onError(String processName) {
    }

    default LifecycleOwner getDispatcher() {
        return null;
    }
}
