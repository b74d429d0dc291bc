/*
 * Hook that decides, from error info, whether a URL is intercepted.
 */
package us.zoom.unifywebview.handler;

import us.zoom.unifywebview.UnifyWebViewData;

public interface UrlInterceptHandler extends UnifyWebViewHandler {
  boolean shouldInterceptUrl(UnifyWebViewData.ErrorInfo errorInfo);
}
