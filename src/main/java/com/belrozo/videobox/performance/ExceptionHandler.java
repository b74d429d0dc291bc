/*
 * Adapts an SPI error handler to ErrorReporter: each handled Exception is wrapped in a
 * RuntimeException and reported as a runtime exception.
 */
package com.belrozo.videobox.performance;

import us.zoom.libtools.utils.ErrorReporter;

public final class ExceptionHandler implements us.zoom.android.spi.core.ErrorHandler {
    public static final int DEFAULT_VALUE = 0;

    public ExceptionHandler() {
    }

    @Override
    public void handle(Exception exc) {
        ErrorReporter.reportRuntimeException(new RuntimeException(exc));
    }
}
