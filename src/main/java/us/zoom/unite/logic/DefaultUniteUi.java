/*
 * Builds the standard chrome around a hybrid web page: the root layout, a web container, a
 * swipe-refresh layout, an optional close icon shown while loading, a progress indicator, a top
 * bar with a back action and an AIC icon, and an error view. createView inflates the layout and
 * assigns the title-bar container before calling onLoaded, which needs that container and an
 * activity to add the top bar. Until the top bar exists, title, close and AIC setters find nothing
 * and skip their work. Page start and finish show and hide the progress indicator, and progress
 * values are passed on to it.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.R;

public class DefaultUniteUi<K extends Fragment> extends DialogUniteLogic<K> {
    private static final String TAG = "UniteDefaultUI";

    protected ZMPrismDefaultTopBar topBar;
    protected ZmUniteWebErrorView errorView;
    protected FrameLayout titleBarLayout;
    protected ImageView loadingCloseView;
    /**
     * Null means a top-bar back press dismisses; a non-null action replaces dismissal entirely.
     */
    private Runnable backAction;
    protected BaseUniteUi.ProgressController progressBar;
    /**
     * Generated once when the class loads, so every instance tags and later finds its AIC button
     * by the same id, each inside its own top bar.
     */
    private static final int aicButtonId = View.generateViewId();

    public DefaultUniteUi(K fragment) {
        super(fragment);
    }

    /**
     * Line style takes the progress bar from the inflated layout; otherwise the builder's bar is
     * added into the centre container. With no line style and no builder bar, progressBar stays
     * null and the start, stop and progress calls skip it.
     */
    private void initProgressBar(View view) {
        if (builder.viewProgressBar.lineStyle) {
            progressBar = new BaseUniteUi.ProgressController(view.findViewById(R.id.zm_unite_line_progress_bar));
        } else {
            ProgressBar progressBar = builder.viewProgressBar.progressBar;
            if (progressBar != null) {
                this.progressBar = new BaseUniteUi.ProgressController(progressBar);
                FrameLayout progressBarLayout = view.findViewById(R.id.zm_unite_center_progress_bar_layout);
                if (progressBarLayout != null) {
                    progressBarLayout.addView(this.progressBar.progressBar);
                }
                this.progressBar.setContainer(progressBarLayout);
            }
        }
    }


    private void initRefreshLayout(View view) {
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.zm_unite_refresh_layout);
        // Pull-to-refresh starts disabled, so the builder's listener fires only after something
        // enables the layout.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(builder.viewEvent.refreshListener);
    }

    @Override
    public View getTopBar() {
        return topBar;
    }

    /**
     * Shows or hides the title bar container that holds the top bar.
     */
    @Override
    public void setTopBarVisible(boolean visible) {
        if (titleBarLayout != null) {
            titleBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取 AIC 按钮实例，仅在 topBar 不为 null 时有效。
     */
    private ZMPrismButton getAicButton() {
        if (topBar != null) {
            return topBar.findViewById(aicButtonId);
        }
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.info(TAG, "onCreateView, builder=" + builder);
        // root layout
        View view = inflater.inflate(R.layout.zm_unite_fragment_common_layout, container, false);

        // web container
        webContainer = view.findViewById(R.id.zm_unite_content_fl);

        // top bar container
        titleBarLayout = view.findViewById(R.id.zm_unite_common_title_bar_fl);

        initRefreshLayout(view);

        // init loading close
        initLoadingClose(view);

        // init progressbar
        initProgressBar(view);

        // onLoaded
        onLoaded();

        // The title bar is hidden only after onLoaded, so the top bar is still built and wired
        // when the builder hides the title; setTopBarVisible or onVisibilityChanged can show it
        // later.
        if (!builder.viewVisible.titleShow && titleBarLayout != null) {
            titleBarLayout.setVisibility(View.GONE);
        }

        // Assigned last, so a showErrorPage call made before createView returns is ignored.
        errorView = view.findViewById(R.id.zm_unite_web_error);
        return view;
    }

    /**
     * 仅在标题栏可见时切换 AIC 按钮的显示。
     */
    public final void setAicButtonShown(boolean show) {
        LogHelper.debug(TAG, "showAicPlusButton show=" + show, new Object[0]);
        ZMPrismButton button = getAicButton();
        // While the title-bar container is hidden the request is dropped, not stored, so showing
        // the bar later does not replay it.
        if (button != null && titleBarLayout != null && titleBarLayout.getVisibility() == View.VISIBLE) {
            button.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoaded() {
        // Without a container or an activity, topBar stays null and every later top-bar call
        // becomes a no-op.
        if (titleBarLayout == null) {
            return;
        }

        Context activity = fragment.getActivity();
        if (activity == null) {
            LogHelper.error(TAG, "activity is null");
            return;
        }

        // Inflated with no parent, so the match-parent layout params are supplied when it is added
        // to the container.
        topBar = (ZMPrismDefaultTopBar) LayoutInflater.from(activity).inflate(R.layout.zm_unite_title_layout_out, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleBarLayout.addView(topBar, params);

        if (topBar != null) {
            // 监听点击事件
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    LogHelper.debug(TAG, "click on back, custom action is null: " + (backAction == null), new Object[0]);
                    Runnable action = backAction;
                    // Runs the custom action when one is set; dismiss runs only when none is.
                    if (action != null) {
                        action.run();
                    } else {
                        dismiss();
                    }
                }
            });
            ZMPrismButton aiButton = topBar.addIcon(R.drawable.ic_navigation_aic);
            aiButton.setId(aicButtonId);
            aiButton.setContentDescription(activity.getString(R.string.navigation_bar_aic_content_description_901219));
            aiButton.setIconTint(null);
            aiButton.setOnClickListener(this::triggerAicClick);
            // The AIC icon starts hidden; setAicButtonShown(true) reveals it while the title bar
            // is visible.
            setAicButtonShown(false);

            // 0 means the builder gave no title; setTitle can set one later.
            if (builder.viewContent.titleId != 0) {
                topBar.setTitle(activity.getString(builder.viewContent.titleId));
            }
        }
        // The close or back navigation is shown by default once the top bar exists.
        setCloseVisible(true);
    }

    /**
     * Empty hook, reached through triggerAicClick when the AIC icon is tapped; subclasses override
     * it to react.
     */
    public void onAicClick() {

    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(SwipeRefreshLayout.class);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Finishing a page reuses onStop to hide the progress indicator, and hides the loading
        // close icon only when the builder turned it on.
        onStop();
        if (builder.viewVisible.closeShow && loadingCloseView != null) {
            loadingCloseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap icon) {
        // Starting a page reuses onStart to show the progress indicator.
        onStart();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Takes an explicit UI builder; the one-argument constructor leaves the builder to the
     * superclass.
     */
    public DefaultUniteUi(K fragment, BaseUniteUi.UiBuilder<K> builder) {
        super(fragment, builder);
    }

    private void triggerAicClick(View v) {
        onAicClick();
    }

    @Override
    public void onStop() {
        if (progressBar != null) {
            progressBar.hide();
        }
    }

    /**
     * 设置系统关闭按钮的显示/隐藏。使用 topBar 的返回按钮实现。
     */
    @Override
    public void setCloseVisible(boolean show) {
        LogHelper.debug(TAG, "updateBackButton Visible " + show, new Object[0]);
        if (topBar != null) {
            // A visible close maps to navigation action 1 and a hidden one to 0.
            if (show) {
                topBar.setNavigationAction(1);
            } else {
                topBar.setNavigationAction(0);
            }
        } else {
            // Without a top bar the request is only logged, not kept for later.
            LogHelper.warn(TAG, "updateBackButtonVisible, but topBar not find");
        }
    }

    @Override
    public void onStart() {
        if (progressBar != null) {
            progressBar.show();
        }
    }

    private void initLoadingClose(View view) {
        loadingCloseView = view.findViewById(R.id.zm_unite_loading_close_iv);
        // The click listener is attached only when the builder enables the close icon; otherwise
        // the view keeps its layout visibility.
        if (builder.viewVisible.closeShow) {
            loadingCloseView.setVisibility(View.VISIBLE);
            loadingCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DefaultUniteUi.this.dismiss();
                }
            });
        }
    }

    /**
     * 对外提供的修改 title 的方法入口。
     */
    public void setTitle(String title) {
        LogHelper.debug(TAG, "set title to " + title, new Object[0]);
        if (topBar != null) {
            topBar.setTitle(title);
        } else {
            LogHelper.warn(TAG, "setTitle, but topBar not find");
        }
    }

    /**
     * Passing null restores the default dismissal on back.
     */
    public void setBackOnClickAction(Runnable action) {
        LogHelper.debug(TAG, "setBackOnClickAction isNull: " + (action == null), new Object[0]);
        this.backAction = action;
    }

    @Override
    public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, final Runnable backAction) {
        ZmUniteWebErrorView webErrorView = errorView;
        if (webErrorView != null) {
            webErrorView.showErrorPage(param, backAction);
        }
    }

    @Override
    public View getContentView() {
        // Returns the top bar rather than the inflated root, the same view as getTopBar.
        return topBar;
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        // Same effect as setTopBarVisible: it toggles the title-bar container, not the top bar
        // itself.
        if (titleBarLayout != null) {
            if (show) {
                titleBarLayout.setVisibility(View.VISIBLE);
            } else {
                titleBarLayout.setVisibility(View.GONE);
            }
        }
    }
}
