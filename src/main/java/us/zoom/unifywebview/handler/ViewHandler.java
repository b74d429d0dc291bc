/*
 * Hook that is called with a UnifyWebView when the view is created.
 */
package us.zoom.unifywebview.handler;

import us.zoom.unifywebview.UnifyWebView;

public interface ViewHandler extends UnifyWebViewHandler {
  void onWebViewCreated(UnifyWebView view);
}
