/*
 * Listener with optional start and stop callbacks; both do nothing by default.
 */
package unnamed;

public interface VisibilityListener {
    default void onStarted() {
    }

    default void onStopped() {
    }
}
