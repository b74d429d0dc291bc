package us.zoom.android.spi.core;

/**
 * Receives every error that ErrorReporter reports. If handle returns normally, callers such as
 * Services.getImpl carry on and return null or an empty list.
 */
public interface ErrorHandler {

    /**
     * Handles an error raised by the service framework.
     *
     * @param exception The exception thrown.
     */
    void handle(Exception exception);


}
