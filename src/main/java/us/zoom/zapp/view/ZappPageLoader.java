package us.zoom.zapp.view;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebViewClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.viewmodel.ZappUIViewModel;
import us.zoom.zapp.web.ZappWebHolder;
import us.zoom.zapp.web.ZappWebLayout;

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
        containerManager.setPageLoader(this);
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

    /** A new web view for an app page, set up as this loader's pages are. */
    @NonNull
    public ZmSafeWebView createWebView(@NonNull Context context, @NonNull String url) {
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

    // The app page's loading: the container manager shows the apps' pages (ZappContainerLayout).

    /** Pages to open instead of an app's home page, by app id, once its context comes. */
    private final Map<String, String> startingPages = new HashMap<>();

    /** Whether the container already holds the app's page. */
    public boolean hasCachedPage(@NonNull ZappContainerManager manager, @Nullable String appId) {
        return manager.getWebLayout(appId) != null;
    }

    /** Shows the context's app at its home page (or at the page asked for when it was opened). */
    public void loadApp(@NonNull ZappContainerManager manager, @NonNull Fragment fragment,
            @NonNull ZappProtos.ZappContext zappContext) {
        String appId = zappContext.getAppId();
        String startingPage = startingPages.remove(appId);
        String url = StringUtils.isEmptyOrNull(startingPage) ? zappContext.getHomeUrl() : startingPage;
        if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(url)) {
            LogHelper.error(TAG, "loadApp => no app id or url");
            return;
        }
        manager.openUrl(appId, url, zappContext.getHttpsHeadersMap());
    }

    /**
     * Shows the app: its page when the container holds it (at startingPage when given), else asks
     * the engine for its context, which the page then loads.
     */
    public void openApp(@NonNull ZappContainerManager manager, @NonNull Fragment fragment, @NonNull String appId,
            @Nullable String startingPage) {
        ZappWebLayout layout = manager.getWebLayout(appId);
        if (layout != null) {
            manager.showContainer(layout);
            ZmSafeWebView webView = layout.getSafeWebView();
            if (webView != null && !StringUtils.isEmptyOrNull(startingPage)) {
                webView.loadUrl(startingPage, layout.getWebHolder().getHeaders());
            }
            return;
        }
        if (!StringUtils.isEmptyOrNull(startingPage)) {
            startingPages.put(appId, startingPage);
        }
        new ViewModelProvider(fragment).get(ZappUIViewModel.class).openApp(appId);
    }

    /** Reloads the app's page where it is. */
    public void reloadApp(@NonNull ZappContainerManager manager, @NonNull String appId) {
        ZappWebLayout layout = manager.getWebLayout(appId);
        ZmSafeWebView webView = layout != null ? layout.getSafeWebView() : null;
        if (webView != null) {
            webView.reload();
        }
    }

    /** Shows the app's page at the address, with the headers. */
    public void loadUrl(@NonNull ZappContainerManager manager, @NonNull String appId, @NonNull String url,
            @NonNull Map<String, String> headers) {
        manager.openUrl(appId, url, headers);
    }

    /** The page shows this web view now: the page hears its loads and navigation. */
    public void attachWebView(@NonNull ZmSafeWebView webView, @NonNull String appId) {
        LogHelper.info(TAG, "attachWebView: " + appId);
        ZmSafeWebView.BuilderParams params = webView.getBuilderParams();
        params.setHolder(webViewHolder);
        params.setFileChooserHandler(fileChooserHandler);
        params.setWebPageListener(webPageListener);
    }
}
