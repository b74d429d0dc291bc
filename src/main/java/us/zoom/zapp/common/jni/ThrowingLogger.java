/*
 * Implements ThrowableLogger by building the matching exception and printing its stack trace
 * instead of throwing it, so callers keep running.
 */
package us.zoom.zapp.common.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThrowingLogger implements ThrowableLogger {
  public static final int LEVEL_NONE = 0;

  @Override
  public void throwIllegalState(@NonNull String message, @Nullable Throwable throwable) {
    // The exception is never thrown. It exists only to carry the message, the cause and a stack
    // trace to printStackTrace.
    printTrace(this, new IllegalStateException(message, throwable));
  }

  @Override
  public void throwRuntimeException(@NonNull String message, @Nullable Throwable throwable) {
    printTrace(this, new RuntimeException(message, throwable));
  }

  private final void printTrace(ThrowableLogger logger, Throwable e) {
    e.printStackTrace();
  }
}
