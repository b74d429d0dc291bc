package us.zoom.unifywebview.handler;

/**
 * The base of the handlers that a business adds to a UnifyWebViewController; the controller finds
 * them by their handler interface.
 */
public interface UnifyWebViewHandler {
}
