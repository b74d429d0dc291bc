/*
 * Builds the dialog view that holds the whiteboard web view: createView inflates the layout and
 * looks up the web container, error tip, loading overlay and progress bar. The loading overlay is
 * shown when the web view is inserted and at each page start, and hidden when a page finishes.
 * showLoadFailUI and hideLoadFailUI toggle the error tip, and subclasses supply the log tag.
 */
package us.zoom.component.features.webwhiteboard.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.webwb.view.WebWbErrorTipView;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DialogUniteLogic;
import us.zoom.videomeetings.R;

abstract public class BaseWebWbView<F extends Fragment>
        extends DialogUniteLogic<F> {

    /**
     * These views are looked up in createView and stay null before it runs, or if the layout lacks
     * them; each use checks for null.
     */
    @Nullable
    protected ProgressBar progressBar;
    @Nullable
    protected View loadingView;

    @Nullable
    protected WebWbErrorTipView errorTipView;

    public BaseWebWbView(F fragment) {
        super(fragment);
    }

    public BaseWebWbView(F fragment, BaseUniteUi.UiBuilder<F> uiBuilder) {
        super(fragment, uiBuilder);
    }

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_meetingwb_main, container, false);
        webContainer = view.findViewById(R.id.real_container_webview);
        errorTipView = view.findViewById(R.id.mErrorTipView);
        loadingView = view.findViewById(R.id.flLoading);
        progressBar = view.findViewById(R.id.mProgressBar);
        return view;
    }

    /**
     * Switches the overlay between VISIBLE and GONE, so a hidden overlay takes no layout space;
     * does nothing before createView.
     */
    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract String getLogTag();

    /**
     * Shows the error tip only when the view exists and has a context, passing on the network
     * flag, title and click listener.
     */
    public void showLoadFailUI(boolean isNetworkDisconnect,
                               String title,
                               View.OnClickListener listener) {
        LogHelper.e(getLogTag(), " showLoadFailUI");
        if (errorTipView != null) {
            if (errorTipView.getContext() != null) {
                errorTipView.showErrorTip(errorTipView.getContext(), isNetworkDisconnect, title, listener);
            }
        }
    }

    public void hideLoadFailUI() {
        LogHelper.e(getLogTag(), " hideLoadFailUI");
        if (errorTipView != null) {
            errorTipView.hideErrorTip();
        }
    }

    /**
     * After the inherited insertion, shows the loading overlay until onPageFinished hides it, and
     * gives the web view a white background on tablets and a gray one otherwise.
     */
    @Override
    public void insertWebViewLayout(ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);
        setLoadingVisible(true);
        if (webView != null) {
            int colorId = ZmDeviceUtils.isTabletNew() ? R.color.zm_white : R.color.zm_v1_gray_1800;
            webView.setBackgroundResource(colorId);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setLoadingVisible(false);
    }

    /**
     * The overlay comes back for every page start, so each new load shows it until that load
     * finishes.
     */
    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        super.onPageStart(view, url, favicon);
        setLoadingVisible(true);
    }
}
