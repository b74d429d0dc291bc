package unnamed;

/**
 * Tells the parts that wait for the privacy consent that it was given.
 */
public final class ConsentNotifier {
    private static final ConsentNotifier INSTANCE = new ConsentNotifier();

    private ConsentNotifier() {
    }

    public static ConsentNotifier init() {
        return INSTANCE;
    }

    /**
     * Error reporting starts here on the first run; later starts come from the splash screen.
     */
    public void notifyAccepted() {
        TrackingClient.getInstance().initialize();
    }
}
