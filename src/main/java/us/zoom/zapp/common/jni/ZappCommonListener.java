/*
 * Callbacks for navigation checks, status and sound changes, app opening, extra request headers
 * and expired product tokens. GetExtraRequestHeaderMap returns the headers as a string array and
 * may throw JSONException.
 */
package us.zoom.zapp.common.jni;

import org.json.JSONException;

public interface ZappCommonListener {
  boolean IsAllowNavigate(String appId, String origin);
  void OnChatAppStatusChange(String appId, int status);
  void OnCheckHasSound(String appId, boolean hasSound);

  void onOpenApp(String appId, byte[] data);

  String[] GetExtraRequestHeaderMap(String url) throws JSONException;

  void OnProductTokenExpired(int productId);
}
