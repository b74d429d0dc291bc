/*
 * Keeps one UnifyWebView per id, taken from the view's controller, in a LinkedHashMap that
 * preserves insertion order. Views without a controller are ignored by both register and
 * unregister.
 */
package us.zoom.unifywebview;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UnifyWebViewRegistry {
  public static final int CACHE_SIZE = 8;

  private final Map<String, UnifyWebView> views = new LinkedHashMap<String, UnifyWebView>();

  public final UnifyWebView findView(String url) {
    return views.get(url);
  }

  public final void register(UnifyWebView view) {
    if (view.getController() == null) {
      return;
    }
    UnifyWebViewController controller = view.getController();
    String webViewUrl = controller.getWebViewId();
    // A later view with the same id replaces the earlier one.
    views.put(webViewUrl, view);
  }

  /**
   * Removal is by URL, but only when the given view is the one currently registered under it.
   */
  public final void unregister(UnifyWebView view) {
    if (view.getController() == null) {
      return;
    }
    UnifyWebViewController controller = view.getController();
    String webViewUrl = controller.getWebViewId();
    // The identity check stops a stale view from removing the view that replaced it.
    if (views.get(webViewUrl) == view) {
      views.remove(webViewUrl);
    }
  }
}
