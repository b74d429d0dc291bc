package us.zoom.zapp.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.ChromeClientHandler;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.zapp.web.ZappWebLayout;
import us.zoom.zapp.web.ZappWebHolder;

/**
 * The web views of the apps a page has opened, one per app id, and the container that shows the
 * current one.
 */
public class ZappContainerManager {

    /** Hears a page's new web view before its first load, to set it up for the page. */
    public interface ZappViewCallback {
        void setupWebView(@NonNull ZmSafeWebView webView, @Nullable String url);

        /** The app's web view is shown and ready for the page to use. */
        default void onWebViewReady(@NonNull ZmSafeWebView webView, @Nullable String appId) {
        }
    }

    /** Hears which app's view the container shows. */
    public interface ContainerListener {
        void onDisplayedAppChanged(@NonNull ZappContainerLayout layout);
    }

    @NonNull
    private final ViewGroup containerView;
    private final Map<String, ZappWebHolder> webHolders = new LinkedHashMap<>();
    @Nullable
    private ZappWebHolder currentHolder;

    public ZappContainerManager(@NonNull ViewGroup containerView) {
        this.containerView = containerView;
    }

    @NonNull
    public View getContainerView() {
        return containerView;
    }

    /** The web view of the given app; null when the page has not opened it. */
    @Nullable
    public ZappWebHolder getWebHolder(@Nullable String appId) {
        return appId == null ? null : webHolders.get(appId);
    }

    /** The web view shown now; null before the first app opens. */
    @Nullable
    public ZappWebHolder getWebHolder() {
        return currentHolder;
    }

    /** Shows the holder's web view in place of the one shown before, keeping it under its app id. */
    public void showWebHolder(@NonNull ZappWebHolder holder) {
        webHolders.put(holder.getAppId(), holder);
        currentHolder = holder;
        ZmSafeWebView webView = holder.getWebView();
        containerView.removeAllViews();
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            containerView.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Releases every web view; the container is then empty. */
    public void release() {
        containerView.removeAllViews();
        for (ZappWebHolder holder : new ArrayList<>(webHolders.values())) {
            holder.release();
        }
        webHolders.clear();
        currentHolder = null;
        layouts.clear();
        activeApps.clear();
        currentLayout = null;
        launcherLayout = null;
    }

    // The launcher and app pages show one app view (ZappContainerLayout) at a time.

    private static final String TAG = "ZappContainerManager";

    private final Map<String, ZappContainerLayout> layouts = new LinkedHashMap<>();
    /** Apps whose view has been shown once. */
    private final Set<String> activeApps = new HashSet<>();
    @Nullable
    private ZappContainerLayout currentLayout;
    /** The first app page this container opened: the launcher's, on the launcher page. */
    @Nullable
    private ZappWebLayout launcherLayout;
    @Nullable
    private ZappPageLoader pageLoader;
    @Nullable
    private ContainerListener containerListener;

    /** Makes the apps' web views; set by the page loader of this container. */
    public void setPageLoader(@Nullable ZappPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    public void setContainerListener(@Nullable ContainerListener containerListener) {
        this.containerListener = containerListener;
    }

    @Nullable
    public ZappWebLayout getLauncherContainer() {
        return launcherLayout;
    }

    @Nullable
    public ZappContainerLayout getCurrentWebLayout() {
        return currentLayout;
    }

    /** Shows the app view in place of the one shown before. */
    public void showContainer(@NonNull ZappContainerLayout layout) {
        layouts.put(layout.getAppId(), layout);
        currentLayout = layout;
        if (layout instanceof ZappWebLayout) {
            ZappWebHolder holder = ((ZappWebLayout) layout).getWebHolder();
            webHolders.put(holder.getAppId(), holder);
            currentHolder = holder;
        }
        containerView.removeAllViews();
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        containerView.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (containerListener != null) {
            containerListener.onDisplayedAppChanged(layout);
        }
        activeApps.add(layout.getAppId());
    }

    /**
     * Shows the app's page and loads the address with the headers; the app's web view is made on its
     * first page. Null when no page loader makes web views for this container.
     */
    @Nullable
    public ZappWebLayout openUrl(@NonNull String appId, @NonNull String url, @NonNull Map<String, String> headers) {
        ZappWebLayout layout = getWebLayout(appId);
        if (layout == null) {
            if (pageLoader == null) {
                LogHelper.error(TAG, "openUrl => no page loader, appId:" + appId);
                return null;
            }
            ZmSafeWebView webView = pageLoader.createWebView(containerView.getContext(), url);
            layout = new ZappWebLayout(containerView.getContext(),
                    new ZappWebHolder(appId, webView, new HashMap<>(headers)));
            if (launcherLayout == null) {
                launcherLayout = layout;
            }
        }
        showContainer(layout);
        ZmSafeWebView webView = layout.getSafeWebView();
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
        return layout;
    }

    /**
     * Opens the install (authorization) page of an app with the current page's headers, then tells
     * the page its web view is ready.
     */
    public void openInstallUrl(@NonNull ZappViewCallback viewCallback, @NonNull String appId, int launchMode,
            @NonNull String installUrl, int launchType) {
        LogHelper.info(TAG, "openInstallUrl appId:" + appId + ", launchMode:" + launchMode + ", launchType:" + launchType);
        ZappWebLayout layout = openUrl(appId, installUrl, getCurrentHeaders());
        ZmSafeWebView webView = layout == null ? null : layout.getSafeWebView();
        if (webView != null) {
            viewCallback.onWebViewReady(webView, appId);
        }
    }

    /** Reloads the app's page: its home page when given, else the address it shows. */
    public void reloadApp(@NonNull String appId, int launchType, @Nullable String homeUrl) {
        LogHelper.info(TAG, "reloadApp appId:" + appId + ", launchType:" + launchType);
        ZappWebLayout layout = getWebLayout(appId);
        if (layout == null) {
            if (homeUrl != null) {
                openUrl(appId, homeUrl, getCurrentHeaders());
            }
            return;
        }
        showContainer(layout);
        ZmSafeWebView webView = layout.getSafeWebView();
        if (webView == null) {
            return;
        }
        if (homeUrl != null) {
            webView.loadUrl(homeUrl, layout.getWebHolder().getHeaders());
        } else {
            webView.reload();
        }
    }

    /** Reloads every app page of the container. */
    public void reload() {
        for (ZappContainerLayout layout : new ArrayList<>(layouts.values())) {
            ZmSafeWebView webView = layout.getSafeWebView();
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /** Shows the error view in place of the app's page. */
    public void showErrorPage(@NonNull String appId) {
        showContainer(ZappContainerLayout.createErrorLayout(containerView.getContext(), appId));
    }

    /** A request the shown page started (a permission, a chooser) came back: the page's host is in front again. */
    public void handleRequestCode(int requestCode) {
        LogHelper.info(TAG, "handleRequestCode:" + requestCode);
        ZmSafeWebView webView = currentLayout == null ? null : currentLayout.getSafeWebView();
        ChromeClientHandler handler = webView == null ? null : webView.getBuilderParams().getChromeClientHandler();
        if (handler != null) {
            handler.onHostResumed();
        }
    }

    /** Whether the app's view has been shown in this container before. */
    public boolean isAppActive(@Nullable String appId) {
        return appId != null && activeApps.contains(appId);
    }

    /** The apps' pages pick files through the given handler. */
    public void dispatchSafeWebEvent(@Nullable FileChooserHandler handler) {
        for (ZappContainerLayout layout : layouts.values()) {
            ZmSafeWebView webView = layout.getSafeWebView();
            if (webView != null) {
                webView.getBuilderParams().setFileChooserHandler(handler);
            }
        }
    }

    /** The app's page; null when the container has not opened it or it was released. */
    @Nullable
    public ZappWebLayout getWebLayout(@Nullable String appId) {
        ZappContainerLayout layout = appId == null ? null : layouts.get(appId);
        if (layout instanceof ZappWebLayout && layout.getSafeWebView() != null) {
            return (ZappWebLayout) layout;
        }
        return null;
    }

    @NonNull
    private Map<String, String> getCurrentHeaders() {
        if (currentLayout instanceof ZappWebLayout) {
            return ((ZappWebLayout) currentLayout).getWebHolder().getHeaders();
        }
        return new HashMap<>();
    }
}
