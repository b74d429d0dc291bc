/*
 * Default error handler that rethrows whatever exception it receives, checked or not, without
 * wrapping it.
 */
package us.zoom.android.spi.core;

public final class RethrowingErrorHandler implements ErrorHandler {
    public static final int STABLE = 0;

    public static final RethrowingErrorHandler INSTANCE = new RethrowingErrorHandler();

    private RethrowingErrorHandler() {
    }

    @Override
    public void handle(Exception e) {
        try {
            e.getClass();
            throw e;
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException return type only lets this line use
            // throw. For a null exception, the NullPointerException from the getClass check is
            // what gets rethrown.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
