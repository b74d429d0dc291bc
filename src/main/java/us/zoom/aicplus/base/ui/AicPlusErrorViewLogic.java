/*
 * Shows an error panel over the web container when opening an app fails. The panel's close and
 * try-again buttons go to a callback the caller supplies. It also paints the container and web
 * view white and sets the web view's layout height from orientation or multitasking state. The one
 * piece of shared state is errorView: it is inflated on the first show and then kept, so later
 * shows reattach the same panel. Retry takes the panel off first and runs the callback on the
 * container's message queue 300 ms later.
 */
package us.zoom.aicplus.base.ui;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.videomeetings.R;
import us.zoom.zapp.protos.ZappProtos;

public final class AicPlusErrorViewLogic<F extends Fragment> extends DefaultUniteUi<F> {
    public static final int DEFAULT_INSET = 8;
    /**
     * Null until the first showErrorView. Once inflated it is never cleared, so removeErrorView
     * only detaches it and the next show reuses it.
     */
    private View errorView;

    public AicPlusErrorViewLogic(F fragment, BaseUniteUi.UiBuilder<F> uiBuilder) {
        super(Objects.requireNonNull(fragment), Objects.requireNonNull(uiBuilder));
    }

    public AicPlusErrorViewLogic(F fragment) {
        super(Objects.requireNonNull(fragment));
    }

    /**
     * Any earlier panel is removed first, so a successful result clears a panel left by an earlier
     * failure. Only a failed result puts the panel back.
     */
    public final void handleOpenAppResult(@NonNull ZappProtos.OpenAppResult openResp, @NonNull AicPlusErrorViewLogic.ErrorCallback callback) {
        this.removeErrorView();
        if (!openResp.getBSuccess()) {
            this.showErrorView(callback);
        }
    }

    /**
     * Inflating with a null root and attachToRoot false leaves the view unattached. The addView
     * below is the only place it joins the hierarchy, and it gets the container's default layout
     * params.
     */
    public final void showErrorView(@NonNull AicPlusErrorViewLogic.ErrorCallback callback) {
        if (this.errorView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
            this.errorView = inflater.inflate(R.layout.zm_aic_plus_error_layout, null, false);
        }

        if (this.errorView != null) {
            ViewGroup webContainer = this.webContainer;
            if (webContainer != null) {
                // addView requires errorView to have no parent. handleOpenAppResult meets this by
                // calling removeErrorView before it shows the panel. If webContainer is null the
                // panel is not shown, but its listeners are still set.
                webContainer.addView(this.errorView);
            }

            // Both listeners are set again on every show, so clicks always reach the callback from
            // the latest call, not the one from the first inflation.
            this.errorView.findViewById(R.id.img_zm_aic_error_close).setOnClickListener(v -> onCloseClick(callback, v));
            this.errorView.findViewById(R.id.btn_aic_plus_try_again).setOnClickListener(v -> dismissErrorThenRetry(this, callback, v));
        }
    }

    private static final void closeFromView(AicPlusErrorViewLogic.ErrorCallback callback, View v) {
        callback.close();
    }

    public static void dismissErrorThenRetry(AicPlusErrorViewLogic errorViewLogic, AicPlusErrorViewLogic.ErrorCallback callback, View v) {
        hideErrorThenRetry(errorViewLogic, callback, v);
    }

    /**
     * The panel is detached at once, but the retry runs 300 ms later on the UI thread through the
     * container's queue. This needs webContainer to be non-null when the button is clicked.
     */
    private static final void hideErrorThenRetry(AicPlusErrorViewLogic errorViewLogic, AicPlusErrorViewLogic.ErrorCallback callback, View v) {
        errorViewLogic.removeErrorView();
        ViewGroup container = errorViewLogic.webContainer;
        container.postDelayed(() -> onRetryClick(callback), 300L);
    }

    public static void onCloseClick(AicPlusErrorViewLogic.ErrorCallback callback, View it) {
        closeFromView(callback, it);
    }

    public static void onRetryClick(AicPlusErrorViewLogic.ErrorCallback callback) {
        invokeRetryCallback(callback);
    }

    private static final void invokeRetryCallback(AicPlusErrorViewLogic.ErrorCallback callback) {
        callback.onRetry();
    }

    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView webView) {
        // The base class inserts the web view first. Only then are the container and the web view
        // given a white background.
        super.insertWebViewLayout(webView);
        ViewGroup webContainer = this.webContainer;
        if (webContainer != null) {
            webContainer.setBackgroundResource(R.color.zm_white);
        }

        if (webView != null) {
            webView.setBackgroundResource(R.color.zm_white);
        }
    }

    /**
     * Detaches the panel from whatever ViewGroup holds it. It does nothing when the panel was
     * never inflated or is already detached.
     */
    private void removeErrorView() {
        if (this.errorView != null && this.errorView.getParent() != null && this.errorView.getParent() instanceof ViewGroup) {
            ViewParent parent = this.errorView.getParent();
            ((ViewGroup)parent).removeView(this.errorView);
        }
    }

    /**
     * Does nothing unless both sizes are given. The layout params are changed in place, and the
     * requestLayout at the end is what applies the new height.
     */
    public final void adjustWebViewHeight(@Nullable ZmSafeWebView webView, @NonNull Configuration newConfig, @Nullable Integer webViewWidth, @Nullable Integer webViewHeight) {
        if (webViewWidth != null && webViewHeight != null) {
            ViewGroup.LayoutParams lp;
            // In landscape the height becomes
            // webViewHeight minus webViewWidth, for example 1080 - 400 = 680.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (webView != null) {
                    lp = webView.getLayoutParams();
                } else {
                    lp = null;
                }

                if (lp != null) {
                    lp.height = webViewHeight - webViewWidth;
                }
            } else {
                if (webView != null) {
                    lp = webView.getLayoutParams();
                } else {
                    lp = null;
                }

                if (lp != null) {
                    // Outside landscape the web view fills its container.
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            if (webView != null) {
                webView.requestLayout();
            }
        }

    }

    /**
     * The height is chosen in three cases. HALF_SCREEN uses height. Any other state, including
     * null, uses height if the container is landscape and MATCH_PARENT otherwise. For example,
     * FULL_SCREEN in portrait with height 600 gives MATCH_PARENT and ignores the 600.
     */
    public final void updateWebViewHeight(@Nullable ZmSafeWebView web, @Nullable ZmMultitaskingContainerStateEnum state, int height) {
        ViewGroup.LayoutParams lp;
        if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            if (web != null) {
                lp = web.getLayoutParams();
            } else {
                lp = null;
            }

            if (lp != null) {
                lp.height = height;
            }
        } else {
            ViewGroup webContainer = this.webContainer;
            // The landscape check needs a container with a context. Without one, the code falls
            // through to MATCH_PARENT.
            if (webContainer != null && webContainer.getContext() != null) {
                webContainer = this.webContainer;
                if (UiUtils.isLandscape(webContainer.getContext())) {
                    if (web != null) {
                        lp = web.getLayoutParams();
                    } else {
                        lp = null;
                    }

                    if (lp != null) {
                        lp.height = height;
                    }

                    if (web != null) {
                        web.requestLayout();
                    }

                    // Returns early because requestLayout has already been called in this branch.
                    return;
                }
            }

            if (web != null) {
                lp = web.getLayoutParams();
            } else {
                lp = null;
            }

            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        if (web != null) {
            web.requestLayout();
        }
    }

    /**
     * Supplied by the host. onRetry runs after the panel has been removed and the delay has
     * passed; close runs straight from the close icon.
     */
    public interface ErrorCallback {
        void onRetry();
        void close();
    }
}
