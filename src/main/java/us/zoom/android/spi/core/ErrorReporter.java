/*
 * Routes framework errors to the error handler of the installed binding; with no binding set, the
 * fallback handler rethrows, so a report call can throw.
 */
package us.zoom.android.spi.core;

public final class ErrorReporter {


    public static final void report(String message) {
        message.getClass();
        SpiRegistry.getErrorHandler().handle(new RuntimeException(message));
    }

    public static final void report(Exception e) {
        e.getClass();
        SpiRegistry.getErrorHandler().handle(e);
    }
}
