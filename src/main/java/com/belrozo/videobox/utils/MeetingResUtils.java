/*
 * Reads strings and resources from the application context held by ZmBaseApplication, so callers
 * need no Context; with a null context the string getters return an empty string and getResources
 * returns null.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.content.res.Resources;

import us.zoom.libtools.ZmBaseApplication;

public class MeetingResUtils {
  private static final String TAG = "ZmMeetingResUtils";

  public static String getString(int resId) {
    Context context = ZmBaseApplication.getAppContext();
    if (context == null) {
      return "";
    }
    return context.getString(resId);
  }

  public static String getFormattedString(int resId, Object... formatArgs) {
    Context context = ZmBaseApplication.getAppContext();
    if (context == null) {
      return "";
    }
    return context.getString(resId, formatArgs);
  }

  public static Resources getResources() {
    Context context = ZmBaseApplication.getAppContext();
    if (context == null) {
      return null;
    }
    return context.getResources();
  }
}
