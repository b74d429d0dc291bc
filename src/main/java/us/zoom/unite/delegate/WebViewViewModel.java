/*
 * ViewModel that gives a screen access to one registered web view, which it finds by id. The view
 * itself is looked up in the facade registry on each call, while its controller is captured once
 * at construction. When the ViewModel is cleared, it releases the view, resets the controller and
 * removes the event channel for that id. The nested factory builds it from the stored id.
 */
package us.zoom.unite.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unifywebview.UnifyWebViewController;
import us.zoom.unifywebview.UnifyWebViewFacade;

public final class WebViewViewModel extends ViewModel {
    public static final int MAX_SIZE = 8;

    private final String webViewId;

    /**
     * Captured once at construction. It stays null if no view was registered under webViewId at
     * that moment, even if one is registered later.
     */
    private final UnifyWebViewController controller;

    public WebViewViewModel(@NonNull String webViewId) {
        this.webViewId = webViewId;
        UnifyWebView webView = getWebView();
        this.controller = webView != null ? webView.getController() : null;
    }

    @Nullable
    private UnifyWebView getWebView() {
        // Looked up fresh on each call, so canGoBack, goBack and onCleared act on whatever the
        // registry holds now, and do nothing harmful when the view is gone.
        return UnifyWebViewFacade.INSTANCE.getRegistry().findView(webViewId);
    }

    public final boolean canGoBack() {
        UnifyWebView webView = getWebView();
        return webView != null && webView.canGoBack();
    }

    @NonNull
    public final UnifyWebViewController getController() {
        // Throws NullPointerException when hasController is false, so callers should check
        // hasController first.
        return Objects.requireNonNull(controller);
    }

    public final void goBack() {
        UnifyWebView webView = getWebView();
        if (webView != null) {
            webView.goBack();
        }
    }

    public final boolean hasController() {
        return controller != null;
    }

    @NonNull
    public final UnifyWebView requireWebView() {
        return Objects.requireNonNull(UnifyWebViewFacade.INSTANCE.getRegistry().findView(webViewId));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Each cleanup step is skipped when its object is missing, but the channel for this id is
        // always removed.
        UnifyWebView webView = getWebView();
        if (webView != null) {
            webView.release();
        }
        if (controller != null) {
            controller.reset();
        }
        ZmUniteEventChannels.INSTANCE.removeChannel(webViewId);
    }

    public static final class WebViewViewModelFactory implements ViewModelProvider.Factory {
        private final String webViewId;

        public static final int FLAG = 0;

        public WebViewViewModelFactory(@NonNull String webViewId) {
            this.webViewId = webViewId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, and the unchecked cast always returns a WebViewViewModel for
            // the stored id.
            return (T) new WebViewViewModel(webViewId);
        }
    }
}
