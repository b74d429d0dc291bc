/*
 * Runs an in-meeting whiteboard page inside a safe web view hosted by a fragment. Navigation first
 * builds the web view layout, then wires a JSON bridge whose callbacks are posted to the main
 * thread and forwarded to the whiteboard API, keyed by getWbType. The nested web client reports
 * page outcomes: a finished real page sets the page option to true. Load, HTTP, SSL and render
 * failures go through loadUrl, which loads a numeric code string through the subclass's
 * loadPageUrl and sets the option to false. The pendingLoad flag links these two paths, and
 * destroying the view cancels posted work, removes cookies and releases the bridge.
 */
package us.zoom.component.features.webwhiteboard.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.features.webwhiteboard.utils.MeetingWebJsonParseManager;
import us.zoom.component.features.webwhiteboard.utils.WbEventListener;
import us.zoom.component.features.webwhiteboard.web.MeetingWebWbJsInterfaceImpl;
import us.zoom.component.features.webwhiteboard.web.WbJsBuilder;
import us.zoom.component.features.webwhiteboard.web.WbJsInterfaceFactory;
import us.zoom.component.features.webwhiteboard.web.WbMessageCallback;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;
import com.belrozo.videobox.webwb.webview.WhiteboardHostInjector;

/**
 * In-meeting whiteboard web view logic class.
 */
abstract public class BaseWebWbLogic<K extends Fragment> extends FragmentUniteLogic<K> {

    public BaseWebWbLogic(K fragment) {
        super(fragment);
    }

    public BaseWebWbLogic(K fragment, UniteUi ui) {
        super(fragment, ui);
    }

    protected static final String KEY_IS_NATIVE_IN_MEETING = "is-native-inmeeting";
    protected static final String KEY_WEB_VIEW_INSTANCE_ID = "web-view-instance-id";

    protected static final String KEY_CLUSTER_NAME = "clusterName";
    protected static final String KEY_DEVICE_NAME = "deviceName";

    /**
     * Activity-scoped provider created in onCreateView; it stays null if the fragment has no
     * activity at that point.
     */
    protected ViewModelProvider webWbHelper;
    /**
     * Page address used when reporting page options, in log lines and for cookie removal in
     * onDestroyView; removal is skipped while it is null or empty.
     */
    protected String url;

    /**
     * Forwards JavaScript from a posted pair of whiteboard type and response to the page, but only
     * when the type equals getWbType. onChanged casts without checking, so this observer must only
     * receive Pair<Integer, JsResponse> values.
     */
    protected final Observer<Object> wbTypeObserver = new Observer<Object>() {
        public void onTypeChanged(Pair<Integer, JsResponse> wbTypeResponsePair) {
            if (wbTypeResponsePair.first == getWbType()) {
                JsResponse rsp = wbTypeResponsePair.second;
                String message = rsp.getData();
                // A response without data sends nothing.
                if (message != null) {
                    getUniteViewModel().sendJs(message);
                }
            }
        }

        @Override
        public void onChanged(Object wbTypeResponsePairObject) {
            onTypeChanged((Pair<Integer, JsResponse>) wbTypeResponsePairObject);
        }
    };

    /**
     * Every bridge callback is posted here, so the whiteboard API and the web view are touched
     * from the main thread; onDestroyView clears its queue.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first navigation; rebuilt each time setupWebWb runs and released in
     * onDestroyView.
     */
    protected MeetingWebJsonParseManager bridge = null;

    public abstract int getWbType();

    public abstract void loadPageUrl(String url);

    public abstract String getTag();

    /**
     * Set by loadUrl so the next onPageFinished does not report success for a fallback load;
     * cleared by that callback and by executeBusinessForNavigate.
     */
    protected boolean pendingLoad = false;
    /**
     * Last seen night-mode state, taken in onCreateView and compared in handleConfigChange to
     * decide whether to reload.
     */
    private boolean lastNightMode = false;

    @Override
    public int getModuleType() {
        return 13;
    }

    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder()
                .setWebViewWrapper(safeWebViewWrapper)
                .setFragment(mAttachedFragment).build();
    }

    /**
     * Writes a _zm_lang cookie for the given address with the language the whiteboard API reports,
     * then flushes the cookie store at once.
     */
    public void setLanguageCookie(String url) {
        us.zoom.hybrid.cookie.ZmCookieManager.getInstance().setCookie(url, "_zm_lang=" + WebWbManager.instance.getDiContainer().getWbApi().getLanguage() + ";");
        us.zoom.hybrid.cookie.ZmCookieManager.getInstance().flush();
    }

    @Override
    public UniteWebClient getNewWebClient() {
        return new WebWbWebClient(this, mUi);
    }

    @Override
    public boolean isWindowOpenEnabled() {
        return true;
    }

    /**
     * Creates a bridge for this whiteboard type and connects it both ways. Page messages reach
     * bridge.onMessage through the JS interface, and the bridge reports back through the listener
     * below, with each event moved to the main thread.
     */
    private void setupWebWb() {
        bridge = new MeetingWebJsonParseManager(getWbType());
        bridge.setCallback(new WbEventListener() {

            @Override
            public void onProgress(@Nullable final String typeId, final int[] socData) {
                // Progress without a type id is dropped before anything is posted.
                if (typeId == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread and passes the page ids for this whiteboard type
                        // to the API.
                        sendWbEventWithData(typeId, socData);
                    }
                });
            }

            @Override
            public void onNavigate(final String caseId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stores caseId as the whiteboard name for this type.
                        sendWbEvent(caseId);
                    }
                });
            }


            @Override
            public void onError(final String wbUrl) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the reported address outside the web view; openLinkInBrowser
                        // ignores empty addresses.
                        openLinkInBrowser(wbUrl);
                    }
                });
            }

            @Override
            public void onReady() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the page signals ready, the current dark-mode theme is sent to it.
                        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
                        WbJsBuilder.sendDarkModeTheme(webView);
                    }
                });
            }
        });

        // set js interface
        ZmSafeWebView wv = safeWebViewWrapper.getWebView();
        // With no web view, no JS interface is installed, so the bridge never receives page
        // messages.
        if (wv != null) {
            MeetingWebWbJsInterfaceImpl jsInterface = new MeetingWebWbJsInterfaceImpl(wv, new WbMessageCallback() {
                @Override
                public void onMessage(String msg) {
                    bridge.onMessage(msg);
                }
            }, WebWbManager.instance.getDiContainer().getWbApi().getJsInterfaceOptions());
            wv.setJsInterface(WbJsInterfaceFactory.create(jsInterface));
        }
    }

    /**
     * Enables JavaScript, which the bridge depends on, and fixes text zoom at 100 percent so the
     * system font scale does not resize page text.
     */
    @Override
    public void initWebSettingsPreNavigate(ZmSafeWebView safeWebView) {
        super.initWebSettingsPreNavigate(safeWebView);

        WebSettings wbSettings = safeWebView.getSettings();
        wbSettings.setJavaScriptEnabled(true);
        wbSettings.setTextZoom(100);
    }

    /**
     * Clears any pending fallback flag, then builds the layout before setupWebWb, because
     * setupWebWb reads the web view that the layout creates.
     */
    @Override
    public void executeBusinessForNavigate() {
        LogHelper.e(getTag(), "executeBusinessForNavigate");

        pendingLoad = false;
        createAndInitWebViewLayout();
        setupWebWb();
    }

    /**
     * Besides the inherited view, this records the activity-scoped ViewModelProvider and the
     * starting night-mode state from the application configuration. If the context or
     * configuration is missing, lastNightMode stays false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            webWbHelper = new ViewModelProvider(activity);
        }

        // Get mode on create view
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration != null) {
                lastNightMode = isNightMode(configuration);
                LogHelper.e(getTag(), "onCreateView lastNightMode=" + lastNightMode);
            }
        }

        return contentView;
    }

    /**
     * Does nothing for an empty address or a detached fragment; otherwise it asks BroadcastUtils
     * to open the address and logs whether that worked.
     */
    private void openLinkInBrowser(String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }

        FragmentActivity ctx =  mAttachedFragment.getActivity();
        if (ctx == null) {
            return;
        }

        if (!BroadcastUtils.openUrl(ctx, url, true)) {
            LogHelper.e(getTag(), "openLinkInBrowser openURL fail");
        } else {
            LogHelper.e(getTag(), "openLinkInBrowser openURL %s", url);
        }
    }

    /**
     * Records caseId as the name of the whiteboard of this logic's type.
     */
    private void sendWbEvent(String caseId) {
        int wbType = getWbType();
        WebWbManager.instance.getDiContainer().getWbApi().setWbName(wbType, caseId);
    }

    /**
     * Passes the page ids for caseId to the API, keyed by this logic's whiteboard type.
     */
    private void sendWbEventWithData(String caseId, int[] socData) {
        int wbType = getWbType();
        WebWbManager.instance.getDiContainer().getWbApi().updateWbPageIds(wbType, caseId, socData);
    }

    /**
     * Reloads only when the night flag flips. For example, with lastNightMode false, a
     * configuration whose night bits equal UI_MODE_NIGHT_YES reloads once and sets lastNightMode
     * to true, and a repeat of that configuration does nothing. The flag is updated even when
     * there is no web view to reload.
     */
    public void handleConfigChange(Configuration configuration) {
        boolean newMode = isNightMode(configuration);
        LogHelper.e(getTag(), "onConfigurationChanged newMode=" + newMode + " lastNightMode=" + lastNightMode);

        if (newMode != lastNightMode) {
            ZmSafeWebView webView = getSafeWebView();
            if (webView != null) {
                LogHelper.e(getTag(), "reload");
                webView.reload();
            }
        }

        lastNightMode = newMode;
    }

    /**
     * Masks uiMode down to its night bits: a uiMode of 0x21 masked with 0x30 gives 0x20, which is
     * UI_MODE_NIGHT_YES, so this returns true.
     */
    public boolean isNightMode(Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Drops queued bridge callbacks first so none run against a destroyed view, then removes this
     * page's cookies and releases the bridge.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mainHandler.removeCallbacksAndMessages(null);

        if (!StringUtils.isEmptyOrNull(url)) {
            us.zoom.hybrid.cookie.ZmCookieManager.getInstance().removeCookies(url);
        }

        if (bridge != null) {
            bridge.release();
        }
    }

    /**
     * Web client that turns page lifecycle events and load errors into whiteboard API reports and
     * fallback loads; each handler acts only when its logic is a BaseWebWbLogic.
     */
    public static class WebWbWebClient extends UniteBaseLogic.LogicWebViewClient {
        public WebWbWebClient(HybridUniteLogic<?> logicWrapper, UniteUi uiWrapper) {
            super(logicWrapper, uiWrapper, false);
        }

        /**
         * Success is reported only for a real address, one that is neither empty nor about:blank,
         * and only when no fallback load is pending; it reports logic.url, not the finished url.
         * For example, after loadUrl("30002") sets pendingLoad, that load's finish reports nothing
         * but clears the flag, so the next real page reports true.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (mLogic instanceof BaseWebWbLogic) {
                BaseWebWbLogic logic = (BaseWebWbLogic) mLogic;
                int resultCode = 0;
                if (!StringUtils.isEmptyOrNull(url) && !StringUtils.isSameString("about:blank", url)) {
                    resultCode = 1;
                }
                if (!logic.pendingLoad && resultCode == 1) {
                    WebWbManager.instance.getDiContainer().getWbApi().setWbPageOption(logic.getWbType(), logic.url, true);
                }
                logic.pendingLoad = false;
                logic.logWb("onPageFinished mMeetWebWbType=%s url=%s", logic.getWbType(), url);
            }
        }

        /**
         * Injects the host interface on every page start, whenever a safe web view exists.
         */
        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            super.onPageStart(view, url, favicon);

            ZmSafeWebView safeWebView = mLogic.getSafeWebView();
            if (safeWebView != null) {
                WhiteboardHostInjector.injectInterface(safeWebView, false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, final WebResourceError error) {
            if (!(mLogic instanceof BaseWebWbLogic)) return;
            // Subresource failures and null arguments are ignored; only main-frame errors replace
            // the page.
            if (req == null || !req.isForMainFrame() || error == null) return;

            BaseWebWbLogic logic = (BaseWebWbLogic) mLogic;
            if (error.getErrorCode() == -8) { // ERROR_TIMEOUT
                logic.logWb("load timeout mMeetWebWbType=%s url=%s", logic.getWbType(), logic.url);
                // A timeout loads code 30004, and every other main-frame error loads 30002.
                logic.loadUrl(String.valueOf(30004));
            } else {
                logic.logWb("processResourceError url : %s, errorCode=%s, errorMsg=%s",
                        logic.url, error.getErrorCode(), error.getDescription());
                logic.loadUrl(String.valueOf(30002));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest req, final WebResourceResponse error) {
            if (!(mLogic instanceof BaseWebWbLogic)) return;
            // Only main-frame HTTP errors are handled, and each of them loads code 30002.
            if (req == null || !req.isForMainFrame() || error == null) return;

            BaseWebWbLogic logic = (BaseWebWbLogic) mLogic;
            logic.logWb("processHttpError url : %s,errorCode=%s, errorMsg=%s",
                    logic.url, error.getStatusCode(), error.getReasonPhrase());

            logic.loadUrl(String.valueOf(30002));
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The request is cancelled before any check, so an SSL error never lets the load
            // continue; after that the failure is logged and code 30002 is loaded.
            sslErrorHandler.cancel();
            if (!(mLogic instanceof BaseWebWbLogic) || sslError == null) return;
            BaseWebWbLogic logic = (BaseWebWbLogic)mLogic;
            logic.logWb("processSslError error : %s", sslError.toString());
            logic.loadUrl(String.valueOf(30002));
        }

        /**
         * Returning true from loadUrl tells the WebView the app handled the lost renderer; other
         * logic types fall back to the inherited handling.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (mLogic instanceof BaseWebWbLogic) {
                BaseWebWbLogic logic = (BaseWebWbLogic) mLogic;
                logic.logWb("onRenderProcessGone mMeetWebWbType=%d isCrash=%s", logic.getWbType(), detail.didCrash());
                return logic.loadUrl(String.valueOf(30001));
            }
            return super.onRenderProcessGone(view, detail);
        }
    }

    /**
     * Formats the message and sends it to both the log and the whiteboard API memlog. A bad
     * format, such as %d with a string argument, is reported through ErrorReporter instead of
     * being thrown.
     */
    public void logWb(String format, Object... args) {
        try {
            String log = String.format(format, args);
            LogHelper.e(getTag(), "memlog=" + log);
            WebWbManager.instance.getDiContainer().getWbApi().wbMemlog("inmeetwb: " + log);
        } catch (Exception e) {
            ErrorReporter.reportThrowable(e);
        }
    }

    /**
     * Loads a code string in place of the page and sets the page option to false. For 30001, the
     * web view first handles the lost render process. pendingLoad is set before loadPageUrl so the
     * finish of this load is not reported as success, and the method always returns true.
     */
    public boolean loadUrl(String urlInString) {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (String.valueOf(30001).equals(urlInString) && webView != null) {
            webView.handleRenderProcessGone();
        }

        pendingLoad = true;
        loadPageUrl(urlInString);
        WebWbManager.instance.getDiContainer().getWbApi().setWbPageOption(getWbType(), url, false);
        return true;
    }
}
