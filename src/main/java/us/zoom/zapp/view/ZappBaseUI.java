package us.zoom.zapp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.ZappViewModelProvider;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappRegistry;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.viewmodel.ZappViewModel;
import us.zoom.zapp.web.ZappWebHolder;

/**
 * A Zoom Apps page shown in a dialog fragment (a chat app, a summary sheet): a title bar the
 * subclass fills, a progress bar while a page loads, and the container of the apps' web views.
 * The page's view models live in the fragment; the app context the engine answers with (through
 * the page's ZappViewModel) opens the app's home page. The page hears its web views' loads; a
 * page that is also their view callback is set as such.
 */
public abstract class ZappBaseUI<F extends DialogFragment> implements WebViewHolder, WebPageListener {

    private static final String TAG = "ZappBaseUI";

    @NonNull
    protected final F fragment;
    @NonNull
    protected final ZappAppInst zappAppInst;
    @Nullable
    protected ViewGroup titleBar;
    @Nullable
    protected ProgressBar progressBar;
    @Nullable
    protected ZappContainerManager containerManager;
    @Nullable
    protected ZappPageLoader pageLoader;
    @Nullable
    protected ZappViewModelProvider viewModelProvider;

    public ZappBaseUI(@NonNull F fragment, @NonNull ZappAppInst zappAppInst) {
        this.fragment = fragment;
        this.zappAppInst = zappAppInst;
    }

    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_zapp_common_layout, container, false);
        titleBar = view.findViewById(R.id.zapp_common_titlebar);
        progressBar = view.findViewById(R.id.zm_zapp_store_progress);
        containerManager = new ZappContainerManager(view.findViewById(R.id.zapp_common_web_container));
        pageLoader = new ZappPageLoader(containerManager);
        pageLoader.setWebViewHolder(this);
        pageLoader.setWebPageListener(this);
        if (this instanceof ZappContainerManager.ZappViewCallback) {
            pageLoader.setViewCallback((ZappContainerManager.ZappViewCallback) this);
        }
        viewModelProvider = new ZappViewModelProvider(fragment);
        onViewModelBind(viewModelProvider);
        onViewCreated(view, savedInstanceState);
        onStartUi();
        return view;
    }

    /** The view is made; savedInstanceState is set when the page is restored. */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /** The view and its models are ready: the subclass starts observing them here. */
    public void onStartUi() {
    }

    public void onViewModelBind(ZappViewModelProvider provider) {
    }

    public void onViewModelUnbind(ZappViewModelProvider provider) {
    }

    /** The running environment the page reports to the engine when it opens an app (the chat kind). */
    public int getRunningEnv() {
        return 0;
    }

    /** Parks the page's ZappViewModel under the callback id, so the engine's answer reaches it. */
    public void addPendingCallback(@NonNull String callbackId) {
        if (viewModelProvider != null) {
            ZappRegistry.forInst(zappAppInst).addPendingCallbackUI(callbackId,
                    viewModelProvider.get(ZappViewModel.class));
        }
    }

    /** Opens the context's app in the page. */
    public void applyContext(@Nullable ZappProtos.ZappContext context) {
        Context ctx = fragment.getContext();
        if (context == null || ctx == null || pageLoader == null) {
            return;
        }
        pageLoader.loadApp(ctx, context);
    }

    /** The context's app is shown (after applyContext). */
    public void onZappContextApplied() {
        LogHelper.info(TAG, "onZappContextApplied");
    }

    /** The shown app's page finished loading. */
    public void onPageLoadFinished() {
        LogHelper.info(TAG, "onPageLoadFinished");
    }

    public void startProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void endProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** The page's web content went away: the page closes. */
    public void onLoadFailed() {
        onCloseRequested();
    }

    public void onCloseRequested() {
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        startProgressBar();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        endProgressBar();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogHelper.error(TAG, "onRenderProcessGone");
        onLoadFailed();
        return true;
    }

    @Override
    public void onWindowClosed() {
        onCloseRequested();
    }

    /** Back: a step back in the shown page's history when it has navigation, else the page closes. */
    public boolean onbackpressed() {
        if (pageLoader != null && pageLoader.goBack()) {
            return true;
        }
        onCloseRequested();
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onResume() {
        ZappWebHolder holder = containerManager != null ? containerManager.getWebHolder() : null;
        ZmSafeWebView webView = holder != null ? holder.getWebView() : null;
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        ZappWebHolder holder = containerManager != null ? containerManager.getWebHolder() : null;
        ZmSafeWebView webView = holder != null ? holder.getWebView() : null;
        if (webView != null) {
            webView.onPause();
        }
    }

    /** Shows the app's page afresh: the shown page is loaded again. */
    public static void refreshUi(@NonNull ZappBaseUI<?> ui) {
        ZappWebHolder holder = ui.containerManager != null ? ui.containerManager.getWebHolder() : null;
        ZmSafeWebView webView = holder != null ? holder.getWebView() : null;
        if (webView != null) {
            webView.reload();
        }
    }

    /** The page is no longer seen (the fragment stopped): the shown page stops loading. */
    public void onStopView() {
        ZappWebHolder holder = containerManager != null ? containerManager.getWebHolder() : null;
        ZmSafeWebView webView = holder != null ? holder.getWebView() : null;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /** Removes the cookies of the page shown now. */
    public void cleanUpCookies() {
        ZappWebHolder holder = containerManager != null ? containerManager.getWebHolder() : null;
        String url = holder != null ? holder.getUrl() : null;
        if (!StringUtils.isEmptyOrNull(url)) {
            ZmCookieManager.Companion.getInstance().removeCookies(url);
        }
    }

    /** The page's view goes: its models are unbound and its web views released. */
    public void onDestroyView() {
        if (viewModelProvider != null) {
            onViewModelUnbind(viewModelProvider);
        }
        if (containerManager != null) {
            containerManager.release();
        }
    }

    /** The fragment was dismissed. */
    public void onDismissed() {
    }
}
