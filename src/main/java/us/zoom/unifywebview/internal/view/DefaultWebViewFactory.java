/*
 * Default WebViewFactory that builds a new NestedScrollableWebView for the given context on every
 * call, with no extra setup.
 */
package us.zoom.unifywebview.internal.view;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DefaultWebViewFactory implements WebViewFactory {
    public static final int DEFAULT_MODE = 0;

    @NonNull
    @Override
    public NestedScrollableWebView createWebView(@NonNull Context context) {
        return new NestedScrollableWebView(context);
    }
}
