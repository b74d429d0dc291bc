package unnamed;

/** Raises the error of a call that this target can't make, as the Kotlin compiler's bridges do. */
public final class ThreadErrorReporter {
    private ThreadErrorReporter() {
    }

    /** Throws an UnsupportedOperationException with the message. */
    public static void report(String message) {
        throw new UnsupportedOperationException(message);
    }

}
