/*
 * Lifecycle observer with empty defaults. onCreate, onStart and onResume throw
 * NullPointerException on a null owner, while the other three ignore it.
 */
package unnamed;

public interface LifecycleCallbacks extends EventType {
    default void onCreate(LifecycleOwner2 owner) {
        owner.getClass();
    }

    default void onDestroy(LifecycleOwner2 owner) {
    }

    default void onPause(LifecycleOwner2 owner) {
    }

    default void onResume(LifecycleOwner2 owner) {
        owner.getClass();
    }

    default void onStart(LifecycleOwner2 owner) {
        owner.getClass();
    }

    default void onStop(LifecycleOwner2 owner) {
    }
}
