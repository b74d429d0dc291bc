/*
 * Logging sink for push handling with four levels; every call takes a tag and a message, and error
 * also takes a Throwable.
 */
package com.belrozo.videobox.push.handle;

public interface PushLogger {
    void logDebug(String tag, CharSequence message);

    void logError(String tag, Throwable throwable, CharSequence message);

    void logInfo(String tag, CharSequence message);

    void logWarning(String tag, CharSequence message);
}
