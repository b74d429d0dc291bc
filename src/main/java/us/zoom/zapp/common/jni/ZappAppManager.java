/*
 * Looks up app names, URLs and lab info, updates app state, checks permissions and opens apps.
 * Calls that take a ZappCommonCallback report back through it, and both open calls return a
 * boolean.
 */
package us.zoom.zapp.common.jni;

import us.zoom.zapp.protos.ZappProtos;

public interface ZappAppManager {
  String getAppName(int service);

  String getAppUrl(String appId);

  ZappProtos.ZoomLabAppInfo getLabAppInfo(int service);

  void updateAppState(String appId, String appState, int flag);

  void requestAppInfo(String appId, ZappCommonCallback callback);

  boolean hasAppPermission(String appId, int permission);

  boolean openApp(String appId, OpenAppParam param, ZappCommonCallback callback);

  boolean openAppWithOptions(String appId, OpenLauncherParam param, ZappCommonCallback callback);
}
