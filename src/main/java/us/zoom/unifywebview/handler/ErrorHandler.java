/*
 * Optional hooks for log messages, resource errors, HTTP responses and SSL errors from a
 * UnifyWebView. Every default returns false, so an implementer overrides only the cases it cares
 * about.
 */
package us.zoom.unifywebview.handler;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import us.zoom.unifywebview.UnifyWebView;

public interface ErrorHandler extends UnifyWebViewHandler {
  default boolean onLogMessage(String level, Integer category, String message) {
    return false;
  }

  default boolean onResourceError(UnifyWebView view, WebResourceRequest request, WebResourceError error) {
    return false;
  }

  default boolean onResourceResponse(UnifyWebView view, WebResourceRequest request, WebResourceResponse response) {
    return false;
  }

  default boolean onSslError(UnifyWebView view, SslErrorHandler handler, SslError error) {
    return false;
  }
}
