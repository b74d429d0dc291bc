/*
 * Creates the NestedScrollableWebView for a given context; each implementation decides how it is
 * built.
 */
package us.zoom.unifywebview.internal.view;

import android.content.Context;

import androidx.annotation.NonNull;

public interface WebViewFactory {
    @NonNull
    NestedScrollableWebView createWebView(@NonNull Context context);
}
