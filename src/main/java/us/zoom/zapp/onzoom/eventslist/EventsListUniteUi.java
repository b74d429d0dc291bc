/*
 * Builds and runs the events list screen around a hosted web view. createView inflates the layout,
 * adds a title bar only when the fragment is outside the activity's navigation, and keeps the
 * progress bar and refresh layout. insertWebViewLayout then hooks the web view to the refresh
 * layout. A refresh gesture runs handleRefresh, which reaches the listener carried by a
 * RefreshHolder builder. Page start, progress and finish callbacks show, advance and hide the
 * progress bar, and a lost render process updates the title bar chevron first.
 */
package us.zoom.zapp.onzoom.eventslist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unite.logic.DialogUniteLogic;
import us.zoom.unite.logic.BaseUniteUi.UiBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.FixedSwipeRefreshLayout;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.AicTitleBar;

public final class EventsListUniteUi extends DialogUniteLogic<ZMEventsEntryFragment> {

    public static final int CLASS_VERSION = 8;

    private ProgressBar progressBar;
    private FixedSwipeRefreshLayout refreshLayout;
    private AicTitleBar titleBar;

    public EventsListUniteUi(ZMEventsEntryFragment zmEventsEntryFragment, UiBuilder<ZMEventsEntryFragment> uiBuilder) {
        super(zmEventsEntryFragment, uiBuilder);
    }

    /**
     * Returns false when the fragment has no activity. Otherwise it asks the activity-scoped
     * navigation view model whether this fragment is inside its navigation.
     */
    private final boolean isNavigationEnabled() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory creationExtras = activity.getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, creationExtras, defaultCreationExtras);

        Class<ZmNavigationViewModel> modelClass = ZmNavigationViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName != null) {
            // This key matches the one ViewModelProvider builds for get(Class), so the activity's
            // existing instance is returned rather than a separate one.
            ZmNavigationViewModel vm = (ZmNavigationViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            return vm.isFragmentIn(fragment);
        }
        // Local and anonymous classes have no qualified name, so no key can be built.
        // ViewModelProvider refuses them.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    // Entry points used by the swipe-refresh callbacks.
    public static boolean canScrollUp(ZmSafeWebView webView, SwipeRefreshLayout swipeRefreshLayout, View view) {
        // Only the web view's scroll offset decides; the layout and view arguments are not read.
        return isScrolledFromTop(webView, swipeRefreshLayout, view);
    }

    /**
     * Runs from the refresh listener set in insertWebViewLayout.
     */
    public static void onSwipeRefresh(FixedSwipeRefreshLayout swipeRefreshLayout, ZmSafeWebView webView, EventsListUniteUi eventsUi) {
        handleRefresh(swipeRefreshLayout, webView, eventsUi);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_ze_common_layout, container, false);

        view.setBackgroundColor(fragment.getResources().getColor(R.color.zm_white));
        progressBar = view.findViewById(R.id.zm_ze_store_progress);
        webContainer = view.findViewById(R.id.ze_common_webview_container);
        ViewGroup titleBarContainer = view.findViewById(R.id.zapp_common_title_bar);
        // The bar is built only when the layout has a container for it and navigation is off.
        // Otherwise titleBar stays null, and updateChevron and resetTitleBar do nothing.
        if (titleBarContainer != null && !isNavigationEnabled()) {
            AicTitleBar aicTitleBar = new AicTitleBar();
            titleBar = aicTitleBar;
            View b = aicTitleBar.createViewFor(fragment);
            if (b != null) {
                // The bar view fills its container, and bindView runs only after the view has been
                // added.
                titleBarContainer.addView(b, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                AicTitleBar aicTitleBar2 = titleBar;
                if (aicTitleBar2 != null) {
                    aicTitleBar2.bindView();
                }
            }
        }
        // If insertWebViewLayout runs while this is still null, no refresh hooks are wired.
        refreshLayout = view.findViewById(R.id.zm_ze_refresh_layout);
        return view;
    }


    /**
     * Does nothing until createView has found the refresh layout.
     */
    public final void setRefreshEnabled(boolean isEnable) {
        FixedSwipeRefreshLayout flSwipeRefreshLayout = refreshLayout;
        if (flSwipeRefreshLayout == null) {
            return;
        }
        flSwipeRefreshLayout.setEnabled(isEnable);
    }

    /**
     * Returns whether a title bar existed to receive the chevron update.
     */
    public final boolean updateChevron() {
        AicTitleBar aicTitleBar = titleBar;
        if (aicTitleBar == null) {
            return false;
        }
        aicTitleBar.dispatchAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        return true;
    }

    /**
     * Only detaches the bar; titleBar keeps its reference.
     */
    public final void resetTitleBar() {
        AicTitleBar aicTitleBar = titleBar;
        if (aicTitleBar != null) {
            aicTitleBar.detach();
        }
    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView webView) {
        // The base class runs first, and a null web view skips each step below.
        super.insertWebViewLayout(webView);
        if (webView != null) {
            webView.setBackgroundResource(R.color.zm_white);
        }

        // Nested scrolling is turned on only under navigation, so the page's scrolling can be
        // shared with enclosing scroll parents.
        if (isNavigationEnabled() && webView != null) {
            webView.setNestedScrollingEnabled(true);
        }


        if(webView != null) {
            // Lets the web view keep a FixedSwipeRefreshLayout ancestor from taking over its touch
            // events.
            webView.setRequestDisallowInterceptTouchEventOfView(FixedSwipeRefreshLayout.class);
        }
        FixedSwipeRefreshLayout layout = refreshLayout;
        if (layout != null) {
            // Three hooks are set: whether a swipe may start, what a refresh does, and whether the
            // child can still scroll up. The last one returns true while the web view can scroll
            // up, so the gesture stays with the page until it reaches the top. It returns false
            // when there is no web view.
            layout.setCanSwipeRefresh(new CanSwipeRefreshCallback(webView));
            // The lambda captures the local layout and web view, so each refresh acts on this
            // exact pair.
            layout.setOnRefreshListener(() -> onSwipeRefresh(layout, webView, this));
            layout.setOnChildScrollUpCallback((parent, child) -> webView != null && webView.canScrollVertically(-1));
        }
    }
    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ProgressBar progressBar2 = progressBar;
        if (progressBar2 == null) {
            return;
        }
        // The bar is hidden when a page finishes, and onPageStart shows it again on the next load.
        progressBar2.setVisibility(View.GONE);
    }

    @Override
    public void onPageStart(WebView webView, String str, Bitmap bitmap) {
        super.onPageStart(webView, str, bitmap);
        ProgressBar progressBar2 = progressBar;
        if (progressBar2 == null) {
            return;
        }
        progressBar2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(WebView webView, int i2) {
        super.onProgressChanged(webView, i2);
        ProgressBar progressBar2 = progressBar;
        if (progressBar2 == null) {
            return;
        }
        // The reported value is passed through without scaling.
        progressBar2.setProgress(i2);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // The chevron is updated before the base class handles the lost renderer and decides the
        // return value.
        updateChevron();
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    /**
     * Stops the spinner at once, so the refresh never waits on the reload. A web view whose URL is
     * null or empty triggers nothing more. One with a URL calls the RefreshHolder's listener,
     * which in ZMEventsEntryFragment runs lazyLoadData again.
     */
    private static final void handleRefresh(FixedSwipeRefreshLayout swipeRefreshLayout, ZmSafeWebView webView, EventsListUniteUi eventsUi) {
        swipeRefreshLayout.setRefreshing(false);
        if (!StringUtils.isEmptyOrNull(webView != null ? webView.getUrl() : null)) {
            // Any other builder type carries no listener, so the refresh ends quietly.
            RefreshHolder refreshHolder = eventsUi.builder instanceof RefreshHolder ? (RefreshHolder) eventsUi.builder : null;
            if (refreshHolder != null) {
                OnRefreshListener refreshListener = refreshHolder.getRefreshListener();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        }
    }

    private static final boolean isScrolledFromTop(ZmSafeWebView webView, SwipeRefreshLayout swipeRefreshLayout, View view) {
        // A scrollY of 0 gives false and 120 gives true; a null web view gives false.
        return webView != null && webView.getScrollY() > 0;
    }

    /**
     * A UiBuilder that also carries the listener handleRefresh calls. Refreshes reach the listener
     * only when this is passed as the builder of EventsListUniteUi.
     */
    public static final class RefreshHolder extends UiBuilder<ZMEventsEntryFragment> {
        public static final int CLASS_VERSION = 8;
        /**
         * May be null, in which case a refresh only hides the spinner.
         */
        private final OnRefreshListener refreshListener;

        public RefreshHolder(ZMEventsEntryFragment fragment, OnRefreshListener refreshListener) {
            super(fragment);
            this.refreshListener = refreshListener;
        }

        public final OnRefreshListener getRefreshListener() {
            return refreshListener;
        }
    }
}
