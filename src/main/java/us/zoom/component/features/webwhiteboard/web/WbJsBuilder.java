/*
 * Tells the whiteboard page whether the system UI mode is night, using the host injector's JS
 * callback. The message is Gson-serialized with type inMeetingMessage, and its data carries
 * isDarkMode plus a messageName of isDarkMode.
 */
package us.zoom.component.features.webwhiteboard.web;

import android.app.UiModeManager;
import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.belrozo.videobox.webwb.webview.WhiteboardHostInjector;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;

public final class WbJsBuilder {

  public static final int DEFAULT = 0;
  private static final String TAG = "ZMWbJsBuilder";
  public static final WbJsBuilder INSTANCE = new WbJsBuilder();

  private WbJsBuilder() {
  }

  public static final void sendDarkModeTheme(WebView webView) {
    if (webView != null) {
      Context context = ZmBaseApplication.getAppContext();
      Object systemService = context != null ? context.getSystemService(Context.UI_MODE_SERVICE) : null;
      // Nothing is sent when the web view, the app context or the UI mode service is missing.
      if (!(systemService == null || !(systemService instanceof UiModeManager))) {
        // Only MODE_NIGHT_YES counts as dark; auto, custom and no all send false.
        boolean isDarkMode = ((UiModeManager) systemService).getNightMode() == UiModeManager.MODE_NIGHT_YES;
        LogHelper.info(TAG, "setMeetingWebWbDarkmodeTheme = " + isDarkMode);
        Map data = MapsKt.mapOf(new Pair[] {
            new Pair("isDarkMode", isDarkMode),
            new Pair("messageName", "isDarkMode")
        });
        Map message = MapsKt.mapOf(new Pair[] {
            new Pair("type", "inMeetingMessage"),
            new Pair("data", data)
        });
        String json = new Gson().toJson(message);
        WhiteboardHostInjector.callJsCallback(webView, json);
      }
    }
  }
}
