package unnamed;

/**
 * Handles a back gesture that BackInvokeCallback passes on (its type 2).
 */
public interface BackInvokedHandler {
    void handleBackInvoked();
}
