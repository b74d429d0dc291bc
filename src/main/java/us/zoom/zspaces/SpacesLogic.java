/*
 * Drives the Spaces hybrid web page hosted in ZmSpacesFragment. The constructor builds a
 * SpacesUiLogic with a fixed title and makes the fragment the workspace manager's sink. Navigation
 * creates the web view layout and asks the workspace manager to load its main page, and
 * onCreateView registers the web view id with that manager. While alive it listens for AIC config
 * changes to toggle the AIC button, and on destroy it unregisters the callback and the AIC UI
 * context. A 401 HTTP response blanks the web view and shows an error page whose retry reloads the
 * main page.
 */
package us.zoom.zspaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.aicplus.pt.mgr.PtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;
import us.zoom.zspaces.view.ZmSpacesFragment;

public class SpacesLogic extends FragmentHybridUniteLogic<ZmSpacesFragment> {
    @NonNull
    private static final String LOG_TAG = "UniteSpacesLogic";
    /**
     * Held in a field so the identical callback object reaches both registerAicConfigCallback in
     * onCreate and unregisterAicConfigCallback in onDestroy.
     */
    private final AicConfigCallback aicCallback = () -> refreshAicContext(this);

    public SpacesLogic(@NonNull ZmSpacesFragment attachedFragment) {
        super(attachedFragment, new SpacesUiLogic(attachedFragment,
                new BaseUniteUi.UiBuilder<ZmSpacesFragment>(attachedFragment)
                        .setViewContent(new BaseUniteUi.UiBuilder.ViewContent()
                                .setTitleId(R.string.zm_workspaces_title_682678)
                        )));
        // The fragment, not this logic object, is installed as the workspace manager's sink.
        ZMSWorkspaceMgr.getInstance().setSink(attachedFragment);
    }

    /**
     * Static so it can be used without an instance, as in the error page's retry action; it only
     * forwards to the workspace manager.
     */
    public static void reloadMainPage() {
        reloadWorkspaceMainPage();
    }

    private static void reloadWorkspaceMainPage() {
        ZMSWorkspaceMgr.getInstance().onReloadMainPage();
    }

    public static void refreshAicContext(@NonNull SpacesLogic logic) {
        logic.updateAicContext();
    }

    public void navigate() {
        executeBusinessForNavigate();
    }

    /**
     * Loads about:blank first so the failing page is no longer displayed, then clears cache and
     * history so the failed content is not reused or reachable by going back. The error page is
     * shown through the UI even when no web view exists.
     */
    public void showErrorPage(int errorCode) {
        ZmSafeWebView safeWebView = getSafeWebView();
        if (safeWebView != null) {
            safeWebView.loadUrl("about:blank");
            safeWebView.clearCache(true);
            safeWebView.clearHistory();
        }
        // The retry action calls reloadMainPage, which goes through the workspace manager rather
        // than reloading the web view directly.
        mUi.showErrorPage(ZmHybridProtos.ShowErrorPageParam.newBuilder()
                .setTitle(mAttachedFragment.getString(R.string.zm_mm_channel_email_create_error_dialog_title_649232))
                .setErrorInfo(mAttachedFragment.getString(R.string.zm_mm_hybridsdk_error_page_info_786939))
                .setErrorCode(errorCode)
                .build(), () -> reloadMainPage());
    }

    @Nullable
    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // Layout creation comes first, then the workspace manager is asked to load the main page;
        // this logic never sets a URL itself.
        createAndInitWebViewLayout();
        ZMSWorkspaceMgr.getInstance().loadMainPage();
    }

    @Nullable
    @Override
    public UniteWebClient getNewWebClient() {
        // Each call builds a new client bound to this logic and the current UI.
        return new SpacesWebClient(this, mUi);
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "Spaces";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the AIC service is absent no callback is registered, and the AIC button only gets its
        // state from onCreateView.
        IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (service != null) {
            service.registerAicConfigCallback(aicCallback);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Called after super.onCreateView has built the view; updateAicContext then sets the
        // initial AIC button state.
        ZMSWorkspaceMgr.getInstance().registerWebView(safeWebViewWrapper.getWebViewId());
        updateAicContext();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (service != null) {
            // Clears the AIC UI context that SpacesUiLogic registers on AIC click, together with
            // the config callback.
            service.unregisterAicUIContext();
            service.unregisterAicConfigCallback(aicCallback);
        }
    }

    /**
     * AIC button visibility follows PtManager's enabled flag; the update is skipped when the UI is
     * another type.
     */
    private void updateAicContext() {
        if (mUi instanceof SpacesUiLogic) {
            ((SpacesUiLogic) mUi).setAicButtonShown(PtManager.getInstance().isEnabled());
        }
    }

    /**
     * Web client that forwards page start to the UI, leaves every URL load to the web view, and
     * maps HTTP 401 responses to the error page.
     */
    private static class SpacesWebClient extends UniteBaseLogic.LogicWebViewClient {
        public SpacesWebClient(@NonNull HybridUniteLogic<?> logic, @NonNull UniteUi ui) {
            super(logic, ui);
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            mUi.onPageStart(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false leaves every navigation to the web view itself.
            return false;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Both arguments are checked because the status code, reason and URL are read from
            // them.
            if (request == null || errorResponse == null) {
                return;
            }
            int errorCode = errorResponse.getStatusCode();
            String errorMsg = errorResponse.getReasonPhrase();
            String url = request.getUrl().toString();
            LogHelper.error(LOG_TAG, "onReceivedHttpError url=%s, errorCode=%d, errorMsg=%s", url, errorCode, errorMsg);
            UniteBaseLogic logic = mLogic;
            // Only 401 triggers the error page; other HTTP errors are only logged. The cast is
            // guarded by the instanceof check on mLogic.
            if (logic instanceof SpacesLogic && errorCode == 401) {
                ((SpacesLogic) logic).showErrorPage(errorCode);
            }
        }
    }
}
