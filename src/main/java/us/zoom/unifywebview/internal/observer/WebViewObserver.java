/*
 * Observer for messages from web pages and for a UnifyWebView being bound or unbound. Every method
 * defaults to doing nothing, so an implementer overrides only the events it needs.
 */
package us.zoom.unifywebview.internal.observer;

import androidx.annotation.NonNull;

import us.zoom.unifywebview.UnifyWebView;

public interface WebViewObserver extends UnifyWebViewObserver {
    default void onReceiveWebMessage(@NonNull String data, @NonNull String url) {
    }

    default void onViewBound(@NonNull UnifyWebView view) {
    }

    default void onViewUnbound(@NonNull UnifyWebView view) {
    }
}
