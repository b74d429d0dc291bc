/*
 * Holds the process-wide ZappLogger and ThrowableLogger in static fields that the setters can
 * replace. The defaults are the LogHelper-backed logger from ZappLoggers and a ThrowingLogger.
 */
package us.zoom.zapp.common.jni;

import android.os.Looper;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ZappCommonLog {

  @NonNull private static ZappLogger logger =
      ZappLoggers.getLogger();

  @NonNull private static ThrowableLogger exceptionLogger =
      new ThrowingLogger();

  public static final void assertNotMainThread(@NonNull String message) {
    // Reports through the exception logger when not called on the main thread.
    if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
      // Mask 2 drops the throwable, so only the message reaches throwIllegalState. With the
      // default ThrowingLogger this prints a stack trace rather than throwing.
      ThrowableLogger.throwIllegalStateWithDefaults(
          exceptionLogger, message, null, 2, null);
    }
  }

  @NonNull
  public static final ZappLogger getLogger() {
    return logger;
  }

  @NonNull
  public static final ThrowableLogger getExceptionLogger() {
    return exceptionLogger;
  }

  public static final void setExceptionLogger(@NonNull ThrowableLogger throwableLogger) {
    exceptionLogger = throwableLogger;
  }

  public static final void setLogger(@NonNull ZappLogger zappLogger) {
    logger = zappLogger;
  }
}
