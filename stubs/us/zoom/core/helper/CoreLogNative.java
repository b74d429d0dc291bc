/*
 * Stand-in for the native engine's core log (JNI; the engine can't be had): the engine's own log
 * lines would go to the logger set here. It keeps that logger.
 */
package us.zoom.core.helper;

public final class CoreLogNative {

    private static volatile LogHelper.ILogger logger;

    private CoreLogNative() {
    }

    public static void setLogger(LogHelper.ILogger l) {
        logger = l;
    }

    public static LogHelper.ILogger getLogger() {
        return logger;
    }
}
