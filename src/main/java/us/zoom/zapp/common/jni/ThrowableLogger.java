package us.zoom.zapp.common.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;




public interface ThrowableLogger {
  void throwIllegalState(@NonNull String message, @Nullable Throwable throwable);

  void throwRuntimeException(@NonNull String message, @Nullable Throwable throwable);

  // Bit 2 of the mask means the throwable was omitted.
  static void throwIllegalStateWithDefaults(
      ThrowableLogger logger, String message, Throwable throwable, int mask, Object bridge) {
    // Only a null bridge logs. A non-null one goes to UnsupportedOperationException instead. For
    // example, mask 2 with any throwable logs with null.
    if (bridge == null) {
      if ((mask & 2) != 0) {
        throwable = null;
      }
      logger.throwIllegalState(message, throwable);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: throwIllegalStateException");
  }

  /**
   * Same rule as the illegal-state helper: mask bit 2 nulls the throwable, and a non-null bridge
   * fails.
   */
  static void throwRuntimeExceptionWithDefaults(
      ThrowableLogger logger, String message, Throwable throwable, int mask, Object bridge) {
    if (bridge == null) {
      if ((mask & 2) != 0) {
        throwable = null;
      }
      logger.throwRuntimeException(message, throwable);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: throwRuntimeException");
  }
};
