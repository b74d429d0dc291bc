/*
 * Provides one shared ZappLogger that maps w, e and i onto LogHelper's warn, error and info.
 */
package us.zoom.zapp.common.jni;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;

public final class ZappLoggers {
  private static final ZappLogger logger = new ZappLogger() {

    @Override
    public void w(@NonNull String message, @NonNull String tag) {
      // LogHelper takes the tag first, so the arguments are swapped relative to ZappLogger's
      // message-then-tag order.
      LogHelper.warn(tag, message);
    }

    @Override
    public void e(@NonNull String message, @NonNull String tag) {
      LogHelper.error(tag, message);
    }

    @Override
    public void i(@NonNull String message, @NonNull String tag) {
      LogHelper.info(tag, message);
    }
  };

  @NonNull
  public static final ZappLogger getLogger() {
    return logger;
  }
}
