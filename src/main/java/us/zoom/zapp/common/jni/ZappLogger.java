/*
 * Logging interface with warn, error and info levels, each taking a message and a tag. The static
 * helpers fill in a default tag when the mask asks for it and forward to the matching method.
 * Given a non-null bridge, they report the message through ThreadErrorReporter and log nothing.
 */
package us.zoom.zapp.common.jni;

import androidx.annotation.NonNull;

import unnamed.ThreadErrorReporter;

public interface ZappLogger {

  void w(@NonNull String message, @NonNull String tag);

  void e(@NonNull String message, @NonNull String tag);

  void i(@NonNull String message, @NonNull String tag);

  // Bit 2 of the mask means the tag was omitted.
  static void warnWithDefaults(
      ZappLogger logger, String message, String tag, int mask, Object bridge) {
    // Example: mask 2 with tag "x" logs under "zapp-common-jni", while mask 0 keeps "x".
    if (bridge == null) {
      if ((mask & 2) != 0) {
        tag = "zapp-common-jni";
      }
      logger.w(message, tag);
      return;
    }
    ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: w");
  }

  static void errorWithDefaults(
      ZappLogger logger, String message, String tag, int mask, Object bridge) {
    if (bridge == null) {
      if ((mask & 2) != 0) {
        tag = "zapp-common-jni";
      }
      logger.e(message, tag);
      return;
    }
    ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: e");
  }

  static void infoWithDefaults(
      ZappLogger logger, String message, String tag, int mask, Object bridge) {
    if (bridge == null) {
      if ((mask & 2) != 0) {
        tag = "zapp-common-jni";
      }
      logger.i(message, tag);
      return;
    }
    ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: i");
  }
};
