package us.zoom.zapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import unnamed.ComponentHost;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zapp.customview.titlebar.viewmodel.ZappTitleBarViewModel;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.helper.ZappHelper;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.ZappContainerLayout;
import us.zoom.zapp.view.ZappContainerManager;
import us.zoom.zapp.view.ZappPageLoader;
import us.zoom.zapp.viewmodel.ZappCallBackViewModel;
import us.zoom.zapp.viewmodel.ZappCommonViewModel;
import us.zoom.zapp.viewmodel.ZappExtViewModel;
import us.zoom.zapp.viewmodel.ZappExternalViewModel;
import us.zoom.zapp.viewmodel.ZappUIViewModel;

/**
 * The main component of a Zoom Apps page (launcher or app page): makes the page's view (the title
 * bar slot, the apps' container, a loading view), the container manager and page loader that show
 * the apps, and the view models the page shares; follows the page's lifecycle and is the apps' web
 * views' holder. Work on the container waits until the view exists (showPending / withPageLoader).
 */
public abstract class ZappBaseComponent<F extends Fragment & ZappPageInfoProvider>
        implements WebViewHolder, ZappContainerManager.ContainerListener {

    private static final String TAG = "ZappBaseComponent";

    /** Runs once the page's container exists. */
    public interface PendingAction {
        void run(@NonNull ZappContainerManager.ZappViewCallback viewCallback,
                @NonNull ZappContainerManager containerManager);
    }

    /** Runs once the page's page loader exists. */
    public interface PageLoaderAction {
        void run(@NonNull ZappPageLoader pageLoader, @NonNull ZappContainerManager containerManager);
    }

    @NonNull
    private final F fragment;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The page gave up waiting for its first app to show. */
    @NonNull
    private final Runnable timeoutRunnable = this::onStartTimeout;
    @NonNull
    private final List<PendingAction> pendingActions = new ArrayList<>();
    @NonNull
    private final ZappContainerManager.ZappViewCallback viewCallback = new ZappContainerManager.ZappViewCallback() {
        @Override
        public void setupWebView(@NonNull ZmSafeWebView webView, @Nullable String url) {
            LogHelper.info(TAG, "setupWebView: " + webView.getWebViewId());
        }

        @Override
        public void onWebViewReady(@NonNull ZmSafeWebView webView, @Nullable String appId) {
            hideLoading();
            webView.requestFocus();
        }
    };
    @Nullable
    private ComponentHost host;
    @Nullable
    private ViewGroup containerFrame;
    @Nullable
    private View viewLoading;
    @Nullable
    private ZappContainerManager containerManager;
    @Nullable
    private ZappPageLoader pageLoader;
    @Nullable
    private ZappCommonViewModel commonViewModel;
    @Nullable
    private ZappUIViewModel uiViewModel;
    @Nullable
    private ZappTitleBarViewModel titleBarViewModel;
    private boolean loading;

    public ZappBaseComponent(@NonNull F fragment) {
        this.fragment = fragment;
    }

    @NonNull
    public F getFragment() {
        return fragment;
    }

    @NonNull
    public ZappAppInst getAppInst() {
        return fragment.getZappAppInst();
    }

    /** The page: how it was started, its title bar. */
    @NonNull
    public F getHostActivityInfo() {
        return fragment;
    }

    @NonNull
    public Handler getHandler() {
        return handler;
    }

    @NonNull
    public Runnable getTimeoutRunnable() {
        return timeoutRunnable;
    }

    /** The page's view, where the title bar goes; null outside the view's life. */
    @Nullable
    public ViewGroup getContainerFrame() {
        return containerFrame;
    }

    /** The same view as getContainerFrame. */
    @Nullable
    public ViewGroup getContainerLayout() {
        return containerFrame;
    }

    @Nullable
    public View getViewLoading() {
        return viewLoading;
    }

    @Nullable
    public ZappContainerManager getContainerManager() {
        return containerManager;
    }

    @Nullable
    public ZappPageLoader getPageLoader() {
        return pageLoader;
    }

    /** Null outside the view's life. */
    @Nullable
    public ZappContainerManager.ZappViewCallback getViewCallback() {
        return containerManager == null ? null : viewCallback;
    }

    @Nullable
    public ZappCommonViewModel getCommonViewModel() {
        return commonViewModel;
    }

    /** The common view model, made when first asked for. */
    @NonNull
    public ZappCommonViewModel getViewModel() {
        if (commonViewModel == null) {
            initViewModel();
        }
        return commonViewModel;
    }

    @Nullable
    public ZappUIViewModel getUiViewModel() {
        return uiViewModel;
    }

    @Nullable
    public ZappTitleBarViewModel getTitleBarViewModel() {
        return titleBarViewModel;
    }

    @NonNull
    public ZappExternalViewModel getExternalViewModel() {
        return ZappExternalViewModel.getInstance(getAppInst());
    }

    @NonNull
    public ZappCallBackViewModel getCallBackViewModel() {
        return ZappCallBackViewModel.getInstance(getAppInst());
    }

    /** The common view model is the screen's (one per activity), the others the page's. */
    protected void initViewModel() {
        commonViewModel = new ViewModelProvider(fragment.requireActivity(),
                new ZappCommonViewModel.Factory(getAppInst())).get(ZappCommonViewModel.class);
        ViewModelProvider provider = new ViewModelProvider(fragment);
        uiViewModel = provider.get(ZappUIViewModel.class);
        uiViewModel.bind(getAppInst());
        titleBarViewModel = provider.get(ZappTitleBarViewModel.class);
    }

    /** Where the page starts collecting what its view models tell it; runs once the view exists. */
    protected void initObservers() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogHelper.info(TAG, "onCreate");
    }

    /** Makes the view, then runs onViewCreated and attaches the component to its page. */
    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = onCreateView(inflater, container, savedInstanceState);
        attach(fragment);
        return root;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.zm_zapp_common_layout, container, false);
        containerFrame = root;
        viewLoading = root.findViewById(R.id.zm_zapp_store_progress);
        ViewGroup webContainer = root.findViewById(R.id.zapp_common_web_container);
        containerManager = new ZappContainerManager(webContainer);
        containerManager.setContainerListener(this);
        pageLoader = new ZappPageLoader(containerManager);
        pageLoader.setWebViewHolder(this);
        pageLoader.setViewCallback(viewCallback);
        if (fragment instanceof FileChooserHandler) {
            pageLoader.setFileChooserHandler((FileChooserHandler) fragment);
        }
        ZappExtViewModel.getInstance(getAppInst()).setContainerManager(containerManager);
        initViewModel();
        showLoading();
        return root;
    }

    /** The view exists: the page starts following its app contexts and its observers. */
    public void onViewCreated() {
        ZappUIViewModel viewModel = uiViewModel;
        if (viewModel != null) {
            FlowKt.launchIn(FlowKt.onEach(viewModel.getZappContextFlow(), (context, continuation) -> {
                onZappContextChanged(context);
                return kotlin.Unit.INSTANCE;
            }), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()));
            FlowKt.launchIn(FlowKt.onEach(viewModel.getCloseFlow(), (unit, continuation) -> {
                onCloseApp();
                return kotlin.Unit.INSTANCE;
            }), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()));
        }
        initObservers();
    }

    /** Attaches the component to its page and runs onViewCreated, then any work that waited for the view. */
    public void attach(@NonNull ComponentHost host) {
        this.host = host;
        onAttach(host);
        onViewCreated();
        runPendingActions();
    }

    protected void onAttach(@NonNull ComponentHost host) {
        LogHelper.info(TAG, "onAttach");
    }

    protected void onDetach(@Nullable ComponentHost host) {
        LogHelper.info(TAG, "onDetach");
    }

    public void onStart() {
    }

    public void onResume() {
        ZmSafeWebView webView = getCurrentWebView();
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        ZmSafeWebView webView = getCurrentWebView();
        if (webView != null && !webView.isSupportRunningInBackground()) {
            webView.onPause();
        }
    }

    public void onStop() {
        if (fragment.isHidden()) {
            onHidden();
        }
    }

    /** The page went out of sight. */
    public void onHidden() {
        LogHelper.info(TAG, "onHidden");
    }

    public void onTrimMemory(int level) {
        LogHelper.info(TAG, "onTrimMemory: " + level);
    }

    /** The view goes: the component leaves its page and the apps' web views are released. */
    public void onDestroyView() {
        onDetach(host);
        host = null;
        handler.removeCallbacks(timeoutRunnable);
        pendingActions.clear();
        ZappExtViewModel.getInstance(getAppInst()).removeContainerManager(containerManager);
        if (containerManager != null) {
            containerManager.setContainerListener(null);
            containerManager.release();
        }
        containerManager = null;
        pageLoader = null;
        containerFrame = null;
        viewLoading = null;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Runs the action now when the page's container exists, else once it does. */
    public void showPending(@NonNull PendingAction action) {
        ZappContainerManager manager = containerManager;
        if (manager != null && host != null) {
            action.run(viewCallback, manager);
        } else {
            pendingActions.add(action);
        }
    }

    /** Runs the action now when the page loader exists, else once it does. */
    public void withPageLoader(@NonNull PageLoaderAction action) {
        showPending((callback, manager) -> {
            ZappPageLoader loader = pageLoader;
            if (loader != null) {
                action.run(loader, manager);
            }
        });
    }

    private void runPendingActions() {
        ZappContainerManager manager = containerManager;
        if (manager == null) {
            return;
        }
        List<PendingAction> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (PendingAction action : actions) {
            action.run(viewCallback, manager);
        }
    }

    protected void showLoading() {
        loading = true;
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
        }
    }

    /** The page stops waiting for its app: the loading view goes. */
    public void stopLoading() {
        loading = false;
        hideLoading();
    }

    public void hideLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }

    /** The page shows nothing of what it was waiting for. */
    public void resetPageState() {
        handler.removeCallbacks(timeoutRunnable);
        stopLoading();
    }

    /** The first app did not show in time: the wait ends, on the error view when nothing is shown. */
    protected void onStartTimeout() {
        LogHelper.warn(TAG, "Start page timeout, loading: " + loading);
        stopLoading();
        ZappContainerManager manager = containerManager;
        if (manager != null && manager.getCurrentWebLayout() == null) {
            ZappProtos.ZappContext context = getExternalViewModel().getCurrentContext();
            manager.showErrorPage(context != null ? context.getAppId() : "");
        }
    }

    /**
     * Back within the page: the shown app's history first, then from an app back to the launcher's
     * page; at the first page the page closes.
     */
    public void handleBack() {
        ZappContainerManager manager = containerManager;
        if (manager == null) {
            onCloseApp();
            return;
        }
        ZappContainerLayout current = manager.getCurrentWebLayout();
        ZmSafeWebView webView = current != null ? current.getSafeWebView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        ZappContainerLayout launcher = manager.getLauncherContainer();
        if (current != null && launcher != null && current != launcher) {
            manager.showContainer(launcher);
            return;
        }
        onCloseApp();
    }

    /** Closes the page. */
    public void onCloseApp() {
        ZappHelper.exitZapp(fragment.getActivity());
    }

    /** Hides the keyboard the page's view may show. */
    public void hideSoftInput() {
        View view = fragment.getView();
        Context context = fragment.getContext();
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** An app context the page asked for came back. */
    public void onZappContextChanged(@Nullable ZappProtos.ZappContext context) {
    }

    /** The container shows another app's view. */
    @Override
    public void onDisplayedAppChanged(@NonNull ZappContainerLayout layout) {
        hideLoading();
    }

    /** Apps' pages load web addresses only (https), or a blank page. */
    public boolean isUrlAllowed(@NonNull WebView view, @Nullable String url) {
        return URLUtil.isHttpsUrl(url) || URLUtil.isAboutUrl(url);
    }

    /** True when the web view may load the address itself. */
    public boolean interceptUrlLoading(@NonNull ZmSafeWebView view, @Nullable String url) {
        return isUrlAllowed(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** The renderer of an app's page went away: the web view is let go, and the crash counts as handled. */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogHelper.error(TAG, "onRenderProcessGone");
        if (view instanceof ZmSafeWebView) {
            ((ZmSafeWebView) view).handleRenderProcessGone();
        }
        return true;
    }

    /** Where an app opened on a Zoom Room is opened from: 1 from the meeting's apps page, 0 from the client's. */
    public int openSource() {
        return getAppInst() == ZappAppInst.CONF_INST ? 1 : 0;
    }

    @Nullable
    private ZmSafeWebView getCurrentWebView() {
        ZappContainerManager manager = containerManager;
        ZappContainerLayout layout = manager != null ? manager.getCurrentWebLayout() : null;
        return layout != null ? layout.getSafeWebView() : null;
    }

}
