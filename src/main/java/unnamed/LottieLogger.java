/*
 * Writes Android warnings under the tag LOTTIE, logging each distinct message text only once,
 * because both warn methods check and fill the same WarnedMessages.messages set. A text logged by
 * one method is therefore skipped by the other.
 */
package unnamed;

import android.util.Log;

public abstract class LottieLogger
{
    public static final WarnedMessages helper;
    
    static {
        helper = new WarnedMessages();
    }
    
    /**
     * Does nothing beyond forcing class initialization, which creates helper.
     */
    public static void init() {
        LottieLogger.helper.getClass();
    }
    
    public static void warnOnce(final String text) {
        LottieLogger.helper.getClass();
        if (WarnedMessages.messages.contains(text)) {
            return;
        }
        Log.w("LOTTIE", text, (Throwable)null);
        WarnedMessages.messages.add(text);
    }
    
    public static void warnOnceWithThrowable(final String text, final Throwable t) {
        LottieLogger.helper.getClass();
        if (WarnedMessages.messages.contains(text)) {
            return;
        }
        Log.w("LOTTIE", text, t);
        WarnedMessages.messages.add(text);
    }
}
