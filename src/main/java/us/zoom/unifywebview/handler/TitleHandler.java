/*
 * Hook that is called when a UnifyWebView receives its page title.
 */
package us.zoom.unifywebview.handler;

import us.zoom.unifywebview.UnifyWebView;

public interface TitleHandler extends UnifyWebViewHandler {
  void onReceivedTitle(UnifyWebView view, String title);
}
