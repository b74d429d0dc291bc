/*
 * Wires keyboard and window-inset handling into a bottom sheet dialog and supplies a web client
 * that sizes the embedded web view to the height of its loaded page. setupDialog runs once the
 * dialog exists. It stores an InsetsListener in the base logic's keyboard-listener slot, then
 * either attaches that listener to the dialog window or routes the dialog's own inset callbacks to
 * onInsetsChanged. getNewWebClient gives the web client this logic, so after each page load the
 * client can fetch the current safe web view.
 */
package us.zoom.aicplus.conf.ui;

import android.view.Window;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.core.view.WindowInsetsCompat;

import us.zoom.aicplus.base.ui.AicPlusFragmentLogic;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;

public final class AicPlusBottomSheetLogic extends AicPlusConfLogic<AicPlusBottomSheetFragment> {
    public static final int DEFAULT_MODE = 0;
    public AicPlusBottomSheetLogic(
            @NonNull AicPlusBottomSheetFragment fragment,
            @NonNull UniteUi ui,
            boolean shouldFetchBlockWebUrl
    ) {
        super(fragment, ui, shouldFetchBlockWebUrl);
        fragment.getClass();
        ui.getClass();
    }

    public final void setupDialog(ZMPrismBottomSheetDialog bottomSheet) {
        // getClass() acts as a null check, so a null dialog throws NullPointerException before any
        // listener is made.
        bottomSheet.getClass();

        setKeyboardListener(new WindowInsetsUtils.InsetsListener(this));

        // When isAtLeastR holds, the listener watches the decor view directly, and a null window
        // leaves no inset handling at all. Otherwise the dialog forwards insets itself.
        if (ZmOsUtils.isAtLeastR()) {
            Window window = bottomSheet.getWindow();
            if (window != null) {
                WindowInsetsUtils.InsetsListener listener = getKeyboardListener();
                if (listener != null) {
                    listener.attachTo(window.getDecorView());
                }
            }
        } else {
            bottomSheet.setInsetsListener(new ZMPrismBottomSheetDialog.InsetsListener() {
                @Override
                public void onInsetsChanged(@NonNull WindowInsetsCompat insets) {
                    insets.getClass();
                    AicPlusBottomSheetLogic.this.onInsetsChanged(insets);
                }
            });
        }
    }

    @Override
    public UniteWebClient getNewWebClient() {
        return new AicPlusBottomSheetWebClient(
                this,
                Objects.requireNonNull(mUi)
        );
    }

    private static final class AicPlusBottomSheetWebClient
            extends AicPlusFragmentLogic.AicPlusWebClient {

        public AicPlusBottomSheetWebClient(
                @NonNull HybridUniteLogic<?> logic,
                @NonNull UniteUi ui
        ) {
            super(logic, ui);
            logic.getClass();
            ui.getClass();
        }

        private static final void resizeToContent(ZmSafeWebView zmSafeWebView) {
            zmSafeWebView.getClass();
            // Both measure specs of 0 mean UNSPECIFIED with no size, so the view reports the
            // height its content wants. That height then becomes the fixed layout height.
            zmSafeWebView.measure(0, 0);
            zmSafeWebView.getLayoutParams().height = zmSafeWebView.getMeasuredHeight();
            zmSafeWebView.requestLayout();
        }

        @Override
        public void onPageFinished(@NonNull WebView webView, @NonNull String url) {
            webView.getClass();
            url.getClass();
            super.onPageFinished(webView, url);

            ZmSafeWebView safeWebView = mLogic.getSafeWebView();
            if (safeWebView != null) {
                // The resize is posted, so it runs on a later UI-thread pass after this callback
                // and the base client's handling have returned. A null web view skips it.
                safeWebView.post(() -> resizeToContent(safeWebView));
            }
        }


    }
}
