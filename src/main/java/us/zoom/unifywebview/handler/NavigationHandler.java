/*
 * Optional hooks for the start and finish of navigation to a URL; the defaults do nothing.
 */
package us.zoom.unifywebview.handler;

import us.zoom.unifywebview.UnifyWebView;

public interface NavigationHandler extends UnifyWebViewHandler {
  default void onNavigateFinished(UnifyWebView view, String url) {
  }

  default void onNavigateStart(UnifyWebView view, String url) {
  }
}
