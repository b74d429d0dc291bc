/*
 * Base for screens that host a web page inside a fragment. It owns webContainer, a FrameLayout
 * into which either a UnifyWebView or a ZmSafeWebView is placed at full size. View creation is
 * left to subclasses, and the page callbacks here do nothing. Nothing in this class assigns
 * webContainer, contentView or bottomView, so a subclass must set them, or attaching does nothing
 * and the getters return null. A UiBuilder, built from the same fragment by default, carries
 * visibility, event, content and progress-bar settings. dismiss closes a showing dialog fragment,
 * or otherwise finishes the host activity.
 */
package us.zoom.unite.logic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unifywebview.UnifyWebView;

public abstract class BaseUniteUi<F extends Fragment>
        implements UniteUi {
    private final static String TAG = "UniteBaseUI";
    /**
     * The fragment this UI belongs to. dismiss acts on it, and the one-argument constructor builds
     * the default UiBuilder from it.
     */
    protected final F fragment;
    protected UiBuilder<F> builder;
    /**
     * Holds at most one web view at a time, because both attach methods clear it before adding.
     */
    protected FrameLayout webContainer;
    protected View contentView;
    protected View bottomView;

    public BaseUniteUi(F fragment) {
        // Creates a UiBuilder with default settings for the same fragment.
        this(fragment, new UiBuilder<>(fragment));
    }

    public BaseUniteUi(F fragment, UiBuilder<F> builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    @Override
    public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable errorClick) {

    }

    @Override
    public void attachWebView(UnifyWebView unifyWebView) {
        // A null container or view makes this a no-op. removeAllViews runs first, so an earlier
        // web view of either kind is replaced, not stacked under the new one.
        if (webContainer != null && unifyWebView != null) {
            webContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // attachTo lets the UnifyWebView add itself to the container. insertWebViewLayout
            // instead adds the view directly.
            unifyWebView.attachTo(webContainer, layoutParams);
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setCloseVisible(boolean isCloseVisible) {
    }

    public void setRefreshVisible(boolean isRefreshVisible) {
    }

    @Override
    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void dismiss() {
        // Passes true for finishOnDismiss, so a fragment that is not a showing dialog takes its
        // activity down with it.
        new FragmentDismisser<>(true).dismissFragment(fragment);
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView webView) {
        if (webContainer != null && webView != null) {
            webContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webContainer.addView(webView, layoutParams);
        }
    }

    @Override
    public void onPageStart(WebView webview, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
    }

    @Override
    public void onProgressChanged(WebView webview, int newProgress) {
    }

    @Override
    public boolean onRenderProcessGone(WebView webview, RenderProcessGoneDetail detail) {
        // Returning true tells the WebView that the loss of the render process has been handled,
        // so the app process is not killed. This base does nothing else with the detail.
        return true;
    }


    /**
     * Drives a ProgressBar plus an optional container that is shown and hidden together with it.
     * setProgress moves only the bar.
     */
    public static class ProgressController {
        protected final ProgressBar progressBar;
        protected FrameLayout container;

        public ProgressController(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void hide() {
            progressBar.setVisibility(View.GONE);
            // progress bar 跟着 progress layout 走
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }

        public void show() {
            progressBar.setVisibility(View.VISIBLE);
            // progress bar 跟着 progress layout 走
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }

        /**
         * Until this is called, hide and show affect only the bar.
         */
        public void setContainer(FrameLayout progressLayout) {
            container = progressLayout;
        }

        public void setProgressDrawable(Drawable drawable) {
            // A null drawable is ignored, and the current drawable stays.
            if(drawable == null) {
                return;
            }
            progressBar.setProgressDrawable(drawable);
        }
    }

    /**
     * Settings for a UI, with setters that return this for chaining. The defaults are: title
     * shown, close hidden, title id 0, line-style progress and no refresh listener. The fragment
     * is required, since the constructor hands it to the default ViewEvent and toString reads its
     * class name.
     */
    public static class UiBuilder<F extends Fragment> {
        protected ViewVisible viewVisible = new ViewVisible();
        protected ViewEvent<F> viewEvent;
        protected ViewContent viewContent;
        protected ViewProgressBar viewProgressBar = new ViewProgressBar();
        private final F fragment;

        public UiBuilder(F fragment) {
            this.fragment = fragment;
            viewEvent = new ViewEvent<>(fragment);
            viewContent = new ViewContent();
        }

        public UiBuilder<F> setViewVisible(ViewVisible viewVisible) {
            this.viewVisible = viewVisible;
            return this;
        }

        public UiBuilder<F> setViewEvent(
                ViewEvent<F> viewEvent) {
            this.viewEvent = viewEvent;
            return this;
        }

        public ViewEvent<F> getViewEvent() {
            return viewEvent;
        }

        public UiBuilder<F> setViewContent(ViewContent viewContent) {
            this.viewContent = viewContent;
            return this;
        }

        public UiBuilder<F> setViewProgressBar(ViewProgressBar viewProgressBar) {
            this.viewProgressBar = viewProgressBar;
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            // fragment must not be null here, or getClass throws NullPointerException.
            return "Builder{" +
                    "fragment=" + fragment.getClass().getName() +
                    ", viewVisible=" + viewVisible +
                    ", viewEvent=" + viewEvent +
                    ", viewContent=" + viewContent +
                    ", viewProgressBar=" + viewProgressBar +
                    '}';
        }

        public static class ViewVisible {
            /**
             * The title defaults to visible and the close button to hidden.
             */
            protected boolean titleShow = true;
            protected boolean closeShow = false;

            public ViewVisible() {
            }

            public ViewVisible setCloseShow(boolean closeShow) {
                this.closeShow = closeShow;
                return this;
            }

            public ViewVisible setTitleShow(boolean show) {
                this.titleShow = show;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("ViewVisible{");
                sb.append("isTitleShow=").append(titleShow);
                sb.append(", isCloseShow=").append(closeShow);
                sb.append('}');
                return sb.toString();
            }
        }

        public static class ViewEvent<F extends Fragment> {
            /**
             * Stays null until setRefreshListener is called.
             */
            protected SwipeRefreshLayout.OnRefreshListener refreshListener = null;
            private final F fragment;

            public ViewEvent(F fragment) {
                this.fragment = fragment;
            }

            public ViewEvent<F> setRefreshListener(
                    SwipeRefreshLayout.OnRefreshListener listener) {
                this.refreshListener = listener;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("ViewEvent{");
                sb.append("hasRefresh=").append(refreshListener == null);
                sb.append('}');
                return sb.toString();
            }
        }

        public static class ViewContent {
            /**
             * Defaults to 0, which Android never assigns to a resource, so 0 means no title has
             * been chosen.
             */
            protected int titleId = 0;

            public ViewContent() {
            }

            public ViewContent setTitleId(@StringRes int id) {
                this.titleId = id;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("ViewContent{");
                sb.append("titleId=").append(titleId);
                sb.append('}');
                return sb.toString();
            }
        }

        public static class ViewProgressBar {
            /**
             * True until a custom ProgressBar is supplied. setProgressBar clears it, and nothing
             * in this class sets it back.
             */
            protected boolean lineStyle = true;
            protected ProgressBar progressBar;

            public ViewProgressBar() {
            }

            /**
             * Supplying a bar also switches lineStyle off, so these two fields change together.
             */
            public ViewProgressBar setProgressBar(ProgressBar progressBar) {
                this.progressBar = progressBar;
                this.lineStyle = false;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("ViewProgressBar{");
                sb.append("isLine=").append(lineStyle);
                sb.append('}');
                return sb.toString();
            }
        }
    }

    /**
     * Closes a fragment. A DialogFragment whose dialog exists is dismissed. Otherwise the host
     * activity is finished when finishOnDismiss is set. If there is no activity, or the flag is
     * false, nothing happens.
     */
    public static class FragmentDismisser<F extends Fragment> {
        private final boolean finishOnDismiss;

        public FragmentDismisser(boolean finishOnDismiss) {
            this.finishOnDismiss = finishOnDismiss;
        }

        public void dismissFragment(F fragment) {
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                // A DialogFragment used as a plain embedded fragment has no dialog, so it falls
                // through to the activity path.
                if (dialogFragment.getDialog() != null) {
                    // Allowing state loss avoids the IllegalStateException that a normal dismiss
                    // throws after the state has been saved.
                    dialogFragment.dismissAllowingStateLoss();
                    return;
                }
            }

            Activity activity = fragment.getActivity();
            if (activity != null && finishOnDismiss) {
                activity.finish();
            }
        }
    }
}
