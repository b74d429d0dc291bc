package us.zoom.unifywebview.internal.observer;

/**
 * The observers a UnifyWebViewController keeps for page navigation; the controller lists them
 * apart from its lifecycle and view-bind observers.
 */
public interface NavigationObserver extends UnifyWebViewObserver {
}
