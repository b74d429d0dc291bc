package unnamed;

/**
 * An error recorded for reporting, with how long the failed step ran.
 */
public final class TrackedError extends RuntimeException {
    public final long elapsedMs;

    public TrackedError(Throwable cause, long elapsedMs, String message) {
        super(message, cause);
        this.elapsedMs = elapsedMs;
    }
}
