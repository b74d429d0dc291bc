package us.zoom.unifywebview.internal.observer;

import androidx.lifecycle.LifecycleOwner;

/**
 * Told of the lifecycle of the container a UnifyWebViewController is bound to. All hooks have empty
 * defaults, so an observer overrides only the events it needs. onCreate gets the bound owner, or
 * null once it has been collected.
 */
public interface ControllerObserver extends UnifyWebViewObserver {
    default void onCreate(LifecycleOwner owner) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
