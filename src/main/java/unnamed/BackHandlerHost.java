package unnamed;

/**
 * Handles a back gesture that BackInvokeCallback passes on (its type 1).
 */
public interface BackHandlerHost {
    void handleBack();
}
