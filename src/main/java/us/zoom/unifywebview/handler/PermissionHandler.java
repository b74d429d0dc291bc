/*
 * Hook that receives web content permission requests from the platform WebView.
 */
package us.zoom.unifywebview.handler;

import android.webkit.PermissionRequest;

public interface PermissionHandler extends UnifyWebViewHandler {
  void onPermissionRequest(PermissionRequest request);
}
