/*
 * Hook that is called with a UnifyWebView and its new progress value.
 */
package us.zoom.unifywebview.handler;

import us.zoom.unifywebview.UnifyWebView;

public interface ProgressHandler extends UnifyWebViewHandler {
  void onProgressChanged(UnifyWebView webView, int progress);
}
