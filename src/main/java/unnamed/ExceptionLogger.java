package unnamed;

/** Writes a caught exception's stack trace. */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    /** Prints the throwable's stack trace. */
    public static void report(Throwable throwable) {
        throwable.printStackTrace();
    }
}
