package us.zoom.zapp.view;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebViewClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.web.ZappWebHolder;

/**
 * Loads the apps of a page: the app of a context gets its web view (made on its first open, set up
 * by the page) and shows the context's home page with the context's request headers.
 */
public class ZappPageLoader {

    private static final String TAG = "ZappPageLoader";

    @NonNull
    private final ZappContainerManager containerManager;
    @Nullable
    private WebViewHolder webViewHolder;
    @Nullable
    private FileChooserHandler fileChooserHandler;
    @Nullable
    private WebPageListener webPageListener;
    @Nullable
    private ZappContainerManager.ZappViewCallback viewCallback;
    /** When set, back steps through the page's history before the page closes. */
    private boolean hasNavigation;

    public ZappPageLoader(@NonNull ZappContainerManager containerManager) {
        this.containerManager = containerManager;
    }

    public void setWebViewHolder(@Nullable WebViewHolder webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    public void setFileChooserHandler(@Nullable FileChooserHandler fileChooserHandler) {
        this.fileChooserHandler = fileChooserHandler;
    }

    public void setWebPageListener(@Nullable WebPageListener webPageListener) {
        this.webPageListener = webPageListener;
    }

    public void setViewCallback(@Nullable ZappContainerManager.ZappViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setHasNavigation(boolean hasNavigation) {
        this.hasNavigation = hasNavigation;
    }

    public boolean hasNavigation() {
        return hasNavigation;
    }

    /** Shows the context's app and loads its home page; a context without app id or page is dropped. */
    public void loadApp(@NonNull Context context, @NonNull ZappProtos.ZappContext zappContext) {
        String appId = zappContext.getAppId();
        String homeUrl = zappContext.getHomeUrl();
        if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(homeUrl)) {
            LogHelper.error(TAG, "loadApp => no app id or home url");
            return;
        }
        ZappWebHolder holder = containerManager.getWebHolder(appId);
        if (holder == null || holder.getWebView() == null) {
            holder = new ZappWebHolder(appId, createWebView(context, homeUrl),
                    new HashMap<>(zappContext.getHttpsHeadersMap()));
        }
        containerManager.showWebHolder(holder);
        holder.loadUrl(homeUrl);
    }

    @NonNull
    private ZmSafeWebView createWebView(@NonNull Context context, @NonNull String url) {
        ZmSafeWebView webView = new ZmSafeWebView(context);
        webView.initSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        ZmSafeWebView.BuilderParams params = webView.getBuilderParams();
        params.setHolder(webViewHolder);
        params.setFileChooserHandler(fileChooserHandler);
        params.setWebPageListener(webPageListener);
        webView.setSafeWebClient(new SafeWebViewClient(params));
        webView.setSafeWebChromeClient(new SafeWebChromeClient(params));
        if (viewCallback != null) {
            viewCallback.setupWebView(webView, url);
        }
        return webView;
    }

    /** Back within the shown page: true when the page went one step back in its history. */
    public boolean goBack() {
        if (!hasNavigation) {
            return false;
        }
        ZappWebHolder holder = containerManager.getWebHolder();
        WebView webView = holder != null ? holder.getWebView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
