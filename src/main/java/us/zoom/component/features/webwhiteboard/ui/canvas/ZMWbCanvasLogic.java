/*
 * Drives the canvas whiteboard web page. It loads the whiteboard url into the hybrid web view with
 * in-meeting headers and watches the shared WebWbViewModel for export files and enable events.
 * When the page or its error url reports a failure, it shows the load-fail UI with a retry button.
 * onCreateView sets up observers, an activity lifecycle hook, the whiteboard lock and the fallback
 * to the classic whiteboard. onDestroyView unlocks, restarts the web whiteboard and removes the
 * forever observer. url and lastLoadTimeNanos persist across loads to drop repeated reloads of the
 * same page.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.webwb.util.WbLocaleUtils;
import com.belrozo.videobox.webwb.util.ZMWbSaver;

import unnamed.BundleFactory;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ListUtils;
import unnamed.StringFormatter;

import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.features.webwhiteboard.ui.BaseWebWbLogic;
import us.zoom.component.features.webwhiteboard.utils.MeetWebDataSaver;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;

public class ZMWbCanvasLogic extends BaseWebWbLogic<ZMWbCanvasFragmentKt> {
    private static final String TAG = "ZMWbCanvasLogic";
    /**
     * Holds the observer passed to observeForever so onDestroyView can remove it. A forever
     * observer is not tied to a lifecycle, so without that removal it would outlive the view.
     */
    private Observer<Object> urlObserver;
    private final long ONE_SECOND_NANOS = 1000000000;
    /**
     * System.nanoTime of the last navigate; zero until the first load.
     */
    private long lastLoadTimeNanos = 0;

    public ZMWbCanvasLogic(ZMWbCanvasFragmentKt fragment) {
        this(fragment, new CanvasUi(fragment));
    }

    /**
     * Whether a switch to the old (classic) whiteboard is pending: the flag the host's
     * setWbPresenterFlag sets (MeetWebDataSaver.waitForStartOldWb). False before the host's
     * whiteboard manager is initialized.
     */
    private static boolean isWaitingForOldWb() {
        MeetWebDataSaver wbUtils = com.belrozo.videobox.webwb.WebWbManager.getInstance().getWbUtils();
        return wbUtils != null && wbUtils.isWaitForStartOldWb();
    }

    private boolean isWhiteboardEnabled() {
        return WebWbManager.instance.getDiContainer().getWbApi().isCloudWhiteboardEnabled();
    }

    private void observeViewModel() {
        // Without a view-model provider nothing is observed and urlObserver stays null, which
        // onDestroyView checks for.
        ViewModelProvider viewModelLocator = this.webWbHelper;
        if (viewModelLocator == null) {
            return;
        }
        WebWbViewModel webWbViewModel = viewModelLocator.get(WebWbViewModel.class);
        webWbViewModel.getResultData().observeForever(this.wbTypeObserver);
        this.urlObserver = this.wbTypeObserver;
        // Bound to the fragment's lifecycle, so it is removed automatically, unlike the result
        // observer above.
        webWbViewModel.getBytesData().observe(this.mAttachedFragment, new Observer() {
            public void onExportFile(Pair<String, byte[]> pair) {
                // A null pair is reported and ignored. A pair with a null name or null bytes is
                // dropped silently. Nothing is saved when the API says no dialog can open for this
                // fragment.
                if (pair == null) {
                    ErrorReporter.reportNullPointer("getExportFile");
                    return;
                }
                String fileName = pair.first;
                byte[] fileBytes = pair.second;
                if (fileName != null && fileBytes != null) {
                    WebWbManager webWbManager = WebWbManager.instance;
                    if (webWbManager.getDiContainer().getWbApi().canOpenDialog(ZMWbCanvasLogic.this.mAttachedFragment)) {
                        // Saves the exported bytes under fileName using the API's record path, run
                        // against the attached fragment.
                        ZMWbSaver.INSTANCE.createInst(ZMWbCanvasLogic.this.mAttachedFragment, fileBytes, fileName, webWbManager.getDiContainer().getWbApi().getRecordPath()).execute(ZMWbCanvasLogic.this.mAttachedFragment);
                    }
                }
            }

            @Override
            public void onChanged(Object obj) {
                onExportFile((Pair<String, byte[]>) obj);
            }
        });
        webWbViewModel.getEnabledData().observe(this.mAttachedFragment, new Observer() {
            public void onShowWbUi(Boolean bool) {
                if (bool != null) {
                    LogHelper.debug(ZMWbCanvasLogic.TAG, "ShowWbUI,onChanged: " + bool, new Object[0]);
                    // Only true triggers a load; false and null do nothing. The load still passes
                    // loadUrl's same-url one-second check.
                    if (bool.booleanValue()) {
                        ZMWbCanvasLogic.this.loadUrl(true);
                    }
                }
            }

            @Override
            public void onChanged(Object obj) {
                onShowWbUi((Boolean) obj);
            }
        });
    }

    private void restoreLoadFailState() {
        WebWbManager webWbManager = WebWbManager.instance;
        // Both conditions must hold: a classic-whiteboard switch is pending and the web whiteboard
        // is still enabled. The web whiteboard is then turned off, and the switch-tip popup
        // appears only in full screen.
        if (isWaitingForOldWb() && webWbManager.isWebWbEnabled()) {
            webWbManager.setWebWbEnabled(false);
            if (webWbManager.getDiContainer().getWbApi().isWbFullScreen()) {
                getCanvasUi().showPopup();
            }
        }
    }

    // Keeps an enclosing ViewPager from taking touch events away from the web view.
    private void setTouchInterceptDisallowed(boolean disallow) {
        Class cls;
        // Passing null clears the restriction set earlier with ViewPager; there is no effect
        // without a web view.
        if (disallow) {
            cls = ViewPager.class;
        } else {
            cls = null;
        }
        ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(cls);
        }
    }

    @Override
    public void executeBusinessForNavigate() {
        super.executeBusinessForNavigate();
        // reload=false bypasses the one-second duplicate check, so the first navigate always
        // happens when the API has a url.
        loadUrl(false);
        if (isWhiteboardEnabled()) {
            setTouchInterceptDisallowed(true);
        }
    }

    public CanvasUi getCanvasUi() {
        return (CanvasUi) this.mUi;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getUniteName() {
        return "WbCanvas";
    }

    @Override
    public int getWbType() {
        // Passed to getWbPageName and getPageTitle to pick this page's url and instance id.
        return 2;
    }

    public void hideLoadFailUi() {
        LogHelper.info(getTag(), " hideLoadFailUI");
        getCanvasUi().hideLoadFailUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.info(TAG, "onCreateView");
        // The base view must exist first. The following steps register observers, hook the
        // activity, lock the whiteboard, then fall back to the classic whiteboard if a switch is
        // pending.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        observeViewModel();
        registerActivityLifecycle();
        // Balanced by setWbLocked(false) in onDestroyView.
        WebWbManager.instance.getDiContainer().getWbApi().setWbLocked(true);
        restoreLoadFailState();
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogHelper.info(TAG, "MeetingWebCanvasFragment_onDestroyView this=%s ", toString());
        if (isWhiteboardEnabled()) {
            setTouchInterceptDisallowed(false);
        }
        // Saver state and any switch-tip popup are cleared before the whiteboard is unlocked and
        // the web whiteboard restarted for the activity.
        ZMWbSaver.INSTANCE.reset();
        ((CanvasUi) this.mUi).dismissPopup();
        WebWbManager webWbManager = WebWbManager.instance;
        webWbManager.getDiContainer().getWbApi().setWbLocked(false);
        webWbManager.getDiContainer().getWbApi().startWebWhiteboard(this.mAttachedFragment.getActivity());
        ViewModelProvider viewModelLocator = this.webWbHelper;
        if (viewModelLocator == null) {
            return;
        }
        WebWbViewModel webWbViewModel = viewModelLocator.get(WebWbViewModel.class);
        // Null when observeViewModel returned early, so there is nothing to remove.
        if (this.urlObserver == null) {
            return;
        }
        webWbViewModel.getResultData().removeObserver(this.urlObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogHelper.info(TAG, BundleFactory.concat(requestCode, "onRequestPermissionsResult requestCode="));
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the paused state on each resume, so the padding matches whatever the state is
        // at that moment.
        getCanvasUi().applyWindowPadding();
    }

    private void registerActivityLifecycle() {
        FragmentActivity activity = this.mAttachedFragment.getActivity();
        // Only a ZMActivity gets the gesture-finish block and the destroy hook; other activities
        // are left unchanged.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.disableFinishActivityByGesture(true);
            zmActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner lifecycleOwner) {
                }

                @Override
                public void onDestroy(LifecycleOwner lifecycleOwner) {
                    WebWbManager webWbManager = WebWbManager.instance;
                    // If the activity is destroyed while a classic-whiteboard switch is still
                    // pending, the presenter flag is set to false.
                    if (isWaitingForOldWb()) {
                        webWbManager.getDiContainer().getWbApi().setWbPresenterFlag(false);
                    }
                }

                @Override
                public void onPause(LifecycleOwner lifecycleOwner) {
                }

                @Override
                public void onResume(LifecycleOwner lifecycleOwner) {
                }

                @Override
                public void onStart(LifecycleOwner lifecycleOwner) {
                }

                @Override
                public void onStop(LifecycleOwner lifecycleOwner) {
                }
            });
        }
    }

    private void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The saver handles its own request codes; any other result goes to the base handling.
        if (ZMWbSaver.INSTANCE.handlePermissionResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The whiteboard page reported an error (its /wb/client/error url): shows the load-fail UI for
     * that error code, as a failed load does.
     */
    public void onLoadError(String errorCode) {
        loadPageUrl(errorCode);
    }

    @Override
    public void loadPageUrl(String failedUrl) {
        // Despite its name, this shows the load-fail UI for failedUrl rather than loading a page;
        // the log pairs it with the last url that was loaded.
        LogHelper.error(getTag(), " showLoadFailUI originUrl=%s,errorType=%s", this.url, failedUrl);
        final String retryParam = WebWbManager.instance.getDiContainer().getWbApi().getWbToken();
        // The first argument is true only when the API returns a non-empty token. Retry is
        // delegated to the API rather than calling loadUrl here.
        getCanvasUi().showLoadFailUI(!StringUtils.isEmptyOrNull(retryParam), failedUrl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWbCanvasLogic.this.logWb("load fail, click retry", new Object[0]);
                WebWbManager.instance.getDiContainer().getWbApi().retryLoad();
            }
        });
    }

    @Override
    public UniteWebClient getNewWebClient() {
        return new CanvasWebClient(this, this.mUi);
    }

    public void loadUrl(boolean reload) {
        // Nothing happens before the web view exists or when the API gives no url for this type.
        ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();
        if (webView == null) {
            return;
        }
        WebWbManager webWbManager = WebWbManager.instance;
        String wbUrl = webWbManager.getDiContainer().getWbApi().getWbPageName(getWbType());
        String instanceId = webWbManager.getDiContainer().getWbApi().getPageTitle(getWbType());
        if (StringUtils.isEmptyOrNull(wbUrl)) {
            LogHelper.error(TAG, "try loadurl, but it is empty");
            return;
        }
        // A reload of the same url within one second is skipped.
        if (reload && StringUtils.isSameString(this.url, wbUrl) && System.nanoTime() - this.lastLoadTimeNanos < 1000000000) {
            LogHelper.error(TAG, ListUtils.concat("have the same url, ignore to loadurl, url = ", wbUrl));
            return;
        }
        // Reached when reload is false, the url differs, or a second has passed. For example, the
        // same url requested with reload=true 0.4 s after a load returns above, while 1.2 s after
        // it gets here.
        ZmHybridProtos.NavigateParam.Builder newBuilder = ZmHybridProtos.NavigateParam.newBuilder();
        newBuilder.setUrl(wbUrl);
        ZmHybridProtos.HttpsHeaders.Builder newBuilder2 = ZmHybridProtos.HttpsHeaders.newBuilder();
        newBuilder2.putHeaders("is-native-inmeeting", "true");
        // The instance id header is left out when the API returns null; an empty id is still sent.
        if (instanceId != null) {
            newBuilder2.putHeaders("web-view-instance-id", instanceId);
        }
        // deviceName is Pad on tablets and Mobile otherwise; the cluster name is passed through
        // StringUtils.safeString before being sent.
        newBuilder2.putHeaders("deviceName", ZmDeviceUtils.isTabletNew() ? "Pad" : "Mobile");
        newBuilder2.putHeaders("clusterName", StringUtils.safeString(webWbManager.getDiContainer().getWbApi().getClusterName(true)));
        newBuilder.setHeaders(newBuilder2.build());
        logWb("loadUrl webView=%s, mMeetWebWbType=%s url=%s instanceId=%s", webView.toString(), Integer.valueOf(getWbType()), wbUrl, instanceId);
        // url is updated before navigating, so the duplicate check and the fail-UI log see this
        // page. The timestamp is taken only after navigate, so a call that returned early leaves
        // it unchanged.
        this.url = wbUrl;
        setLanguageCookie(wbUrl);
        getUniteViewModel().navigate(newBuilder.build());
        hideLoadFailUi();
        this.lastLoadTimeNanos = System.nanoTime();
    }

    /**
     * Web client for the canvas page that intercepts the page's error urls and handles them in
     * native code.
     */
    private static class CanvasWebClient extends BaseWebWbLogic.WebWbWebClient {
        public CanvasWebClient(HybridUniteLogic<?> logic, UniteUi ui) {
            super(logic, ui);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            FragmentActivity activity = this.mLogic.getFragment().getActivity();
            String uri = request.getUrl().toString();
            // With no activity or an empty url, loading is blocked by returning true. Otherwise
            // only urls containing /wb/client/error are intercepted, and all others load normally
            // in the web view.
            if (activity != null && !StringUtils.isEmptyOrNull(uri)) {
                if ((this.mLogic instanceof ZMWbCanvasLogic) && uri.contains("/wb/client/error")) {
                    ZMWbCanvasLogic canvasLogic = (ZMWbCanvasLogic) this.mLogic;
                    // The error code is whatever WbLocaleUtils.parseCodeParam reads from the url,
                    // passed on to the load-fail UI.
                    String errorCode = WbLocaleUtils.parseCodeParam(uri);
                    canvasLogic.logWb("loadErrorUrl mMeetWebWbType=%s, url=%s errorCode=%s", canvasLogic.getWbType(), uri, errorCode);
                    canvasLogic.onLoadError(errorCode);
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    public ZMWbCanvasLogic(ZMWbCanvasFragmentKt fragment, UniteUi ui) {
        super(fragment, ui);
        // Runs during fragment construction, since the fragment builds this logic in a field
        // initializer.
        ZMWbSaver.INSTANCE.registerPdfLauncher(fragment);
    }
}
