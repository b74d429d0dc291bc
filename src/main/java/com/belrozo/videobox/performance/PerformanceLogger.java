/*
 * Routes logging calls from the APM and SPI logger interfaces to LogHelper. logWithThrowable
 * formats the message itself with String.format and attaches the throwable; the other methods pass
 * the format and arguments on unformatted, and warning simply delegates to warn.
 */
package com.belrozo.videobox.performance;

import us.zoom.android.spi.core.Logger2;
import us.zoom.apm.apis.ApmLogger;
import us.zoom.core.helper.LogHelper;

public class PerformanceLogger implements ApmLogger, Logger2 {
    public PerformanceLogger() {
    }

    @Override
    public void logWithThrowable(String tag, Throwable throwable, String format, Object... args) {
        // String.format throws IllegalFormatException when the arguments do not match the format,
        // before anything is logged.
        LogHelper.error(tag, String.format(format, args), throwable);
    }

    @Override
    public void debug(String tag, String format, Object... args) {
        LogHelper.debug(tag, format, args);
    }

    @Override
    public void info(String tag, String format, Object... args) {
        LogHelper.error(tag, format, args);
    }

    @Override
    public void warn(String tag, String format, Object... args) {
        LogHelper.warn(tag, format, args);
    }

    @Override
    public void warning(String tag, String format, Object... args) {
        warn(tag, format, args);
    }

    @Override
    public void error(String tag, String format, Object... args) {
        LogHelper.info(tag, format, args);
    }

    @Override
    public void verbose(String tag, String format, Object... args) {
        LogHelper.info(tag, format, args);
    }
}
