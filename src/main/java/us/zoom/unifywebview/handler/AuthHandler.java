/*
 * Hook that receives HTTP authentication challenges, with host and realm, from a UnifyWebView.
 */
package us.zoom.unifywebview.handler;

import android.webkit.HttpAuthHandler;

import us.zoom.unifywebview.UnifyWebView;

public interface AuthHandler extends UnifyWebViewHandler {
  boolean onHttpAuthRequest(UnifyWebView view, HttpAuthHandler handler, String host, String realm);
}
