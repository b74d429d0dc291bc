/*
 * Hosts a ZmSafeWebView and connects it to a native bridge instance and to the IUniteLogic host
 * that owns the fragment. Setup runs in steps: initBridge creates the native instance and default
 * client, registerEventListener installs the callback delegate, attachWebView or createWebView
 * builds the view, configureWebView wires handlers into it, and combineWith joins the bridge with
 * its init parameters. Page messages go through handleJsRequest, which tries the answer-notify
 * shortcut, then the host filter and registered JS APIs, then the host sink, and otherwise hands
 * the message to the native event listener. Intercepted fetches try zmdf handling first and then a
 * byte-range read of a picked file. Native calls arrive at one forwarding listener whose delegate
 * can be swapped or cleared, and release and releaseBridge undo registration and free the native
 * instance.
 */
package us.zoom.unite.wrapper;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;


import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridServices;
import us.zoom.hybrid.misc.TimeFormatCallback;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.core.WindowCloseListener;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.AppTypeHandler;
import us.zoom.hybrid.safeweb.funcs.ChromeClientHandler;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.JsRequestHandler;
import us.zoom.hybrid.safeweb.funcs.PopupHandler;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeFactory;
import us.zoom.hybrid.safeweb.jsbridge.NormalJsInterface;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unifywebview.UnifyWebViewUtil;
import us.zoom.unifywebview.UniteWebViewHealthMonitorHelper;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.PermissionCallback;
import us.zoom.unite.base.UniteViewProvider;
import us.zoom.unite.base.WebViewCallback;
import us.zoom.unite.base.WebViewEventListener;
import us.zoom.unite.jni.NativeUniteInstance;
import us.zoom.unite.jni.NativeUniteManager;
import us.zoom.unite.jsapi.JsApi;
import us.zoom.unite.jsapi.UniteJsApiRegister;
import us.zoom.unite.logic.IUniteLogic;

/**
 * Acts as the JS request handler, page listener, file chooser, chrome client handler, window-close
 * listener and view provider for one web view, so a single instance backs every callback the web
 * view's builder params hold.
 */
public class UniteSafeWebViewWrapper implements JsRequestHandler, WebPageListener, FileChooserHandler, ChromeClientHandler, WindowCloseListener, UniteViewProvider {
    private static final String TAG = "UniteSafeWebViewWrapper";

    /**
     * Null until initBridge runs. Methods that need it fall back instead of failing: an empty id,
     * a null callback, or result code 12 from combineWith.
     */
    protected NativeUniteInstance nativeInstance;

    private UniteWebViewHealthMonitorHelper healthMonitor;

    /**
     * Created together with nativeInstance in initBridge. Before that it is null, so
     * bindWebViewClients attaches no default client and resolveWebClient may return null.
     */
    private UniteDefaultClient defaultClient;

    /**
     * Handed to the native API once, in initBridge. Its delegate is set by registerEventListener
     * and cleared by release and releaseBridge, so native calls made without a delegate do nothing
     * or return empty defaults.
     */
    private final ForwardingEventListener forwarder;

    /**
     * Built on the first registerEventListener call that finds a bridge and reused on later calls.
     * release unsubscribes it from the system config.
     */
    private TimeFormatListener timeFormatListener;

    protected IUniteLogic uniteLogic;

    /**
     * Assigned by createWebView and stays null if construction throws before any view exists.
     */
    protected ZmSafeWebView webView;

    /**
     * Neither the bridge nor a web view exists yet; most methods do nothing useful until
     * initBridge and attachWebView have run.
     */
    public UniteSafeWebViewWrapper(IUniteLogic iUniteLogic) {
        this.uniteLogic = iUniteLogic;
        this.forwarder = new ForwardingEventListener();
        this.healthMonitor = new UniteWebViewHealthMonitorHelper();
    }

    // Serves the requested byte range of a file chosen through the file picker.
    private WebResourceResponse buildRangeResponse(ContentResolver contentResolver, Uri uri) {
        // A null return lets the web view load the request normally. Range serving applies only
        // when the last path segment matches the current picker name and a bridge exists to map
        // the id to a path.
        String pickerName = HybridServices.getFilePickerService().getPickerName();
        if (StringUtils.isEmptyOrNull(pickerName) || !pickerName.equals(uri.getLastPathSegment()) || this.nativeInstance == null) {
            return null;
        }
        // The native listener turns the pathId query value into a local path; an unknown or
        // missing id gives an empty path and a 404.
        String pathId = uri.getQueryParameter("pathId");
        String filePath = this.nativeInstance.getEventListener().onGetFilePickerFilePath(pathId);
        if (StringUtils.isEmptyOrNull(filePath)) {
            return new WebResourceResponse("", "", 404, "File is not found, invalid file ID", null, null);
        }
        String rangeStartParam = uri.getQueryParameter("rangeStart");
        String rangeEndParam = uri.getQueryParameter("rangeEnd");
        int start = 0;
        int end = 0;
        try {
            // Integer.parseInt("") throws, so a missing value is treated like a non-numeric one. A
            // failure on start leaves both at 0; a failure only on end keeps the parsed start and
            // leaves end at 0.
            start = Integer.parseInt(rangeStartParam != null ? rangeStartParam : "");
            end = Integer.parseInt(rangeEndParam != null ? rangeEndParam : "");
        } catch (NumberFormatException e) {
            LogHelper.error(TAG, "Invalid region start/end parameter: startRegion(%s), endRegion(%s)", rangeStartParam, rangeEndParam);
        }
        // Clamping: a negative start becomes 0, and an end below start is raised to start.
        // Example: rangeStart=10 with rangeEnd missing gives start 10, end 0 raised to 10, length
        // 0, so the next check answers 400.
        if (start < 0) {
            start = 0;
        }
        if (end < start) {
            end = start;
        }
        LogHelper.info(TAG, "Request: start(%d), end(%d)", Integer.valueOf(start), Integer.valueOf(end));
        // An empty range is rejected here, before any file or stream is opened, so nothing needs
        // closing.
        if (end - start == 0) {
            return new WebResourceResponse("", "", 400, "Invalid range parameters", null, null);
        }
        // A null or empty Uri from the picker service means the file is read straight from its
        // path; otherwise it is read through the content resolver.
        Uri fileUri = HybridServices.getFilePickerService().getUriForPath(filePath);
        InputStream inputStream = null;
        try {
            String type = null;
            if (fileUri == null || fileUri.toString().isEmpty()) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    inputStream = new FileInputStream(filePath);
                    String streamType = URLConnection.guessContentTypeFromStream(inputStream);
                    // When the stream yields no type, the type is guessed from the file name's
                    // extension instead.
                    if (StringUtils.isEmptyOrNull(streamType)) {
                        LogHelper.error(TAG, "mime type:%s from stream", streamType);
                        type = URLConnection.guessContentTypeFromName(filePath);
                    } else {
                        type = streamType;
                    }
                } else {
                    // Thrown so that a missing or non-regular file shares the catch below, which
                    // answers 400 "Can't read file" rather than 404.
                    throw new FileNotFoundException();
                }
            } else {
                InputStream openInputStream = contentResolver.openInputStream(fileUri);
                if (openInputStream == null) {
                    // A null stream from the resolver gives a 404 and leaves nothing open.
                    return new WebResourceResponse("", "", 404, "Can't open stream", null, null);
                }
                type = contentResolver.getType(fileUri);
                inputStream = openInputStream;
            }
            // available() is taken as the file length, and the range is checked and clamped
            // against it. A non-positive value is only logged; the checks below then reject the
            // request.
            int available = inputStream.available();
            if (available <= 0) {
                LogHelper.error(TAG, "Invalid available size: %d", Integer.valueOf(available));
            }
            LogHelper.info(TAG, "File Size: %d", Integer.valueOf(available));
            // The stream is closed on each early return, since the web view owns it only on the
            // 200 response. Example: with available 1000, start 1000 and end 1500, start passes
            // this check, end is clamped to 1000, the length is 0, and the answer is 400.
            if (start > available) {
                FileUtils.closeQuietly(inputStream);
                return new WebResourceResponse(type, "", 400, "Invalid range parameters: rangeStart", null, null);
            }
            if (end > available) {
                end = available;
            }
            if (end - start == 0) {
                FileUtils.closeQuietly(inputStream);
                return new WebResourceResponse(type, "", 400, "Invalid range parameters", null, null);
            }
            // Skipping moves the stream to byte start so the body begins there. skipNBytes throws
            // EOFException, an IOException, when it falls short, which leads to the 400 below;
            // skip can return fewer bytes, and that case is only logged.
            if (start > 0) {
                if (ZmOsUtils.isAtLeastU()) {
                    LogHelper.info(TAG, "skipNBytes: %d", Integer.valueOf(start));
                    inputStream.skipNBytes(start);
                } else {
                    long skipCount = start;
                    long skipped = inputStream.skip(skipCount);
                    LogHelper.info(TAG, "skip: %d", Integer.valueOf(start));
                    if (skipped != skipCount) {
                        LogHelper.error(TAG, "Skip: %d - %d", Integer.valueOf(start), Long.valueOf(skipped));
                    }
                }
            }
            // The stream is handed over positioned at start. The clamped end reaches the page only
            // through the range-end header. Example: start 900, end 2000, available 1000 gives
            // headers 900 and 1000.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("range-start", String.valueOf(start));
            headers.put("range-end", String.valueOf(end));
            LogHelper.info(TAG, "Response: start(%d), end(%d)", Integer.valueOf(start), Integer.valueOf(end));
            LogHelper.info(TAG, "File path = %s, mime type = %s", filePath, type);
            // From here the returned response holds the open stream.
            return new WebResourceResponse(type, "", 200, "Success", headers, inputStream);
        } catch (FileNotFoundException e) {
            LogHelper.error(TAG, "File is not found");
            // Covers a missing file as well as openInputStream failing on the content Uri. In both
            // cases no stream was assigned, so there is nothing to close.
            return new WebResourceResponse("", "", 400, "Can't read file", null, null);
        } catch (IOException e) {
            LogHelper.error(TAG, "Read file error");
            // Other read errors, such as from available or skipNBytes, happen after the stream was
            // opened, so it is closed here.
            FileUtils.closeQuietly(inputStream);
            return new WebResourceResponse("", "", 400, "Can't read file", null, null);
        }
    }

    /**
     * Static entry used by the fetch interceptor lambda that configureWebView installs; it only
     * delegates to the instance method.
     */
    public static WebResourceResponse interceptWebFetchStatic(UniteSafeWebViewWrapper uniteSafeWebViewWrapper, ContentResolver contentResolver, Uri uri) {
        return uniteSafeWebViewWrapper.interceptWebFetchContent(contentResolver, uri);
    }

    /**
     * Static entry used by the visibility listener that createWebView installs.
     */
    public static void applyVisibilityStatic(UniteSafeWebViewWrapper uniteSafeWebViewWrapper, boolean visible) {
        uniteSafeWebViewWrapper.dispatchVisibility(visible);
    }

    /**
     * Returns code 0 unless a filter or sink supplies its own response. Requests missing an app
     * id, web view id or message, and answer-notify messages handled by handleWebMessage, skip all
     * filtering and get the default.
     */
    @Override
    public JsResponse handleJsRequest(ZmJsRequest zmJsRequest) {
        JsResponse defaultResponse = new JsResponse.JsResponseBuilder().setCode(0).build();
        String appId = zmJsRequest.getAppId();
        String senderId = zmJsRequest.getWebViewId();
        String message = zmJsRequest.getMessage();
        if (senderId != null && appId != null && message != null && !handleWebMessage(message, senderId)) {
            JsInterceptResult filterResult = filterJsRequest(appId, message);
            // An intercepted result with null data does not stop processing; it falls through to
            // the sink check.
            if (JsInterceptResult.isIntercepted(filterResult)) {
                JsResponse filterData = JsInterceptResult.getData(filterResult);
                if (filterData != null) {
                    return filterData;
                }
            }
            JsInterceptResult sinkResult = interceptSinkJs(zmJsRequest);
            // When neither the filters nor the sink took the message, the native listener receives
            // the raw message text and the sender's web view id.
            if (!JsInterceptResult.isIntercepted(sinkResult) && this.nativeInstance != null) {
                this.nativeInstance.getEventListener().onRecvWebMessage(message, senderId);
                return defaultResponse;
            }
            // Reached when the sink intercepted the request, or when there is no bridge. A sink
            // hit with null data, or no bridge, ends with the default response.
            JsResponse sinkData = JsInterceptResult.getData(sinkResult);
            if (sinkData != null) {
                return sinkData;
            }
        }
        return defaultResponse;
    }

    /**
     * Must run on a freshly built view before it loads content. This is where the view gets its
     * JS, DOM storage, chooser, chrome, app-type, request and fetch handlers, so a view that skips
     * this has no link back to this wrapper.
     */
    public void configureWebView(final ZmSafeWebView zmSafeWebView) {
        zmSafeWebView.initSettings();
        zmSafeWebView.getSettings().setJavaScriptEnabled(true);
        zmSafeWebView.getSettings().setDomStorageEnabled(true);
        zmSafeWebView.getBuilderParams().setFileChooserHandler((FileChooserHandler) this);
        zmSafeWebView.getBuilderParams().setChromeClientHandler((ChromeClientHandler) this);
        zmSafeWebView.getBuilderParams().setAppTypeHandler(new AppTypeHandler() {
            @Override
            public int onGetUnifyWebViewAppType() {
                // Looked up on every call, so it follows the current bridge. The value is 0 while
                // no bridge exists.
                WebViewEventListener webViewCallback = UniteSafeWebViewWrapper.this.getWebViewCallback();
                if (webViewCallback != null) {
                    return webViewCallback.onGetUnifyWebViewAppType();
                }
                return 0;
            }
        });
        // Sets the JS request handler and event listener in builder params before the JS interface
        // and clients below are created from those params.
        bindWebViewClients(zmSafeWebView);
        zmSafeWebView.setJsInterface(JsBridgeFactory.create(new NormalJsInterface(zmSafeWebView, zmSafeWebView.getBuilderParams())));
        zmSafeWebView.setJsInterface(JsBridgeFactory.getInstance());
        zmSafeWebView.setSafeWebClient(createSafeWebClient(zmSafeWebView));
        zmSafeWebView.setSafeWebChromeClient(new SafeWebChromeClient(zmSafeWebView.getBuilderParams()));
        // Every intercepted fetch goes through interceptWebFetchContent: zmdf handling first, then
        // the picker range read.
        zmSafeWebView.setWebFetchContentInterceptor((resolver, uri) -> interceptWebFetchStatic(this, resolver, uri));
        // With window opening enabled, the host logic itself must also implement WebPageListener
        // and PopupHandler; otherwise these casts throw ClassCastException.
        if (this.uniteLogic.isWindowOpenEnabled()) {
            zmSafeWebView.getSettings().setSupportMultipleWindows(true);
            zmSafeWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            zmSafeWebView.getBuilderParams().setWebPageListener((WebPageListener) this.uniteLogic);
            zmSafeWebView.getBuilderParams().setPopupHandler((PopupHandler) this.uniteLogic);
        }
    }

    /**
     * Empty string while no bridge exists.
     */
    public String getBridgeId() {
        NativeUniteInstance nativeUniteInstance = this.nativeInstance;
        return nativeUniteInstance == null ? "" : nativeUniteInstance.getId();
    }

    public UniteWebViewHealthMonitorHelper getHealthMonitor() {
        return this.healthMonitor;
    }

    /**
     * Leaves fullscreen video when the host resumes. Nothing happens if the fragment has no
     * activity.
     */
    @Override
    public void onHostResumed() {
        FragmentActivity activity = this.uniteLogic.getFragment().getActivity();
        if (activity != null) {
            HybridServices.getPlaybackService().exitFullscreen(activity);
        }
    }

    @Override
    public void fileChooserCallback(Uri[] uris) {
        HybridServices.getFileChooserService().fileChooserCallback(uris);
    }

    public ZmSafeWebView getWebView() {
        return this.webView;
    }

    /**
     * The id of the wrapped web view, the one its page's messages carry; empty while there is no
     * web view.
     */
    public String getWebViewId() {
        ZmSafeWebView view = this.webView;
        return view == null ? "" : StringUtils.safeString(view.getWebViewId());
    }

    /**
     * Returns the monitor shared by every caller with the same bridge id, creating it on first
     * use, or null without a bridge. Registering and unregistering its receiver is up to the
     * caller.
     */
    public TimeZoneMonitor getEventRelay() {
        NativeUniteInstance nativeUniteInstance = this.nativeInstance;
        if (nativeUniteInstance == null) {
            return null;
        }
        return TimeZoneMonitor.forBridge(nativeUniteInstance);
    }

    /**
     * Opens the chooser with the host's fragment and permission object. The chooser service keeps
     * the value callback until fileChooserCallback or onActivityResultHandled completes it.
     */
    @Override
    public void handleFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        HybridServices.getFileChooserService().openFileChooser(this.uniteLogic.getFragment(), this.uniteLogic.getPermission(), valueCallback, fileChooserParams);
    }

    /**
     * Central null-safe access to the native event listener; most forwarding methods here go
     * through it.
     */
    public WebViewEventListener getWebViewCallback() {
        NativeUniteInstance nativeUniteInstance = this.nativeInstance;
        if (nativeUniteInstance == null) {
            return null;
        }
        return nativeUniteInstance.getEventListener();
    }

    /**
     * Delegates the sink decision to the host logic, which may consume requests that neither the
     * filter nor the JS APIs took.
     */
    public JsInterceptResult interceptSinkJs(ZmJsRequest zmJsRequest) {
        return this.uniteLogic.interceptSinkJs(zmJsRequest);
    }

    /**
     * Idempotent. Only the first call creates the native instance and default client and passes
     * the forwarder to native init, so native calls that come before registerEventListener reach a
     * forwarder without a delegate.
     */
    public void initBridge() {
        if (this.nativeInstance == null) {
            NativeUniteInstance createdInstance = NativeUniteManager.getInstance().createInstance();
            this.nativeInstance = createdInstance;
            this.defaultClient = new UniteDefaultClient(createdInstance);
            this.nativeInstance.getNativeApi().init(this.forwarder);
        }
    }

    /**
     * Pairs with bindFragment: cancels the picker registration tied to the host fragment.
     */
    public void unbindFragment() {
        HybridServices.getFilePickerService().cancel(this.uniteLogic.getFragment());
    }

    /**
     * Launches the picker service for the host fragment so later openFilePicker calls can use it.
     */
    public void bindFragment() {
        HybridServices.getFilePickerService().launch(this.uniteLogic.getFragment());
    }

    /**
     * Detaches callbacks but keeps the native instance; releaseBridge frees it. Fields are not
     * reset, so registerEventListener can attach again afterwards.
     */
    public void release() {
        this.forwarder.clearDelegate();
        if (this.nativeInstance != null) {
            NativeUniteManager.getInstance().getDelegate().unregisterCallback(this.nativeInstance.getId());
        }
        TimeFormatListener timeFormatListener = this.timeFormatListener;
        if (timeFormatListener != null) {
            HybridServices.getSystemConfig().onHybridEventRemoved(timeFormatListener);
        }
    }

    /**
     * Reverse of combineWith: reports destruction to the listener first, then uncombines the
     * native side.
     */
    public void notifyInstanceDestroyed() {
        NativeUniteInstance nativeUniteInstance = this.nativeInstance;
        if (nativeUniteInstance != null) {
            nativeUniteInstance.getEventListener().onInstDestroyed();
            this.nativeInstance.getNativeApi().uncombine();
        }
    }

    /**
     * Frees the native instance through the manager after dropping the delegate and callback
     * registration. Unsubscribing the time-format listener is left to release.
     */
    public void releaseBridge() {
        if (this.nativeInstance != null) {
            this.forwarder.clearDelegate();
            NativeUniteManager.getInstance().getDelegate().unregisterCallback(this.nativeInstance.getId());
            NativeUniteManager.getInstance().releaseInstance(this.nativeInstance);
        }
    }

    @Override
    public void onWindowClosed() {
        this.uniteLogic.onWindowClosed();
    }

    /**
     * A result of 0 counts as success and fires onInstCreated(true); any other native code is
     * returned unchanged. 12 is returned when no bridge exists, without calling native code.
     */
    public int combineWith(ZmHybridProtos.UnifyWebViewInitPara unifyWebViewInitPara) {
        NativeUniteInstance nativeUniteInstance = this.nativeInstance;
        if (nativeUniteInstance != null) {
            int combineResult = nativeUniteInstance.getNativeApi().combine(unifyWebViewInitPara);
            if (combineResult == 0) {
                this.nativeInstance.getEventListener().onInstCreated(true);
            }
            return combineResult;
        }
        return 12;
    }

    /**
     * With reuseExisting true and a view already present, that same view is inserted again into
     * the host layout; otherwise a new one is built. If creation fails with no earlier view,
     * createWebView returns null and that result is passed on.
     */
    public void attachWebView(Context context, boolean reuseExisting) {
        ZmSafeWebView safeWebView;
        if (!reuseExisting || (safeWebView = this.webView) == null) {
            safeWebView = createWebView(context);
            this.webView = safeWebView;
        }
        this.uniteLogic.insertWebViewLayout(safeWebView);
    }

    /**
     * MutableContextWrapper lets the view's base context be replaced later without rebuilding the
     * view. On an exception a toast is shown and the previously held view, possibly null, is
     * returned.
     */
    public ZmSafeWebView createWebView(Context context) {
        try {
            ZmSafeWebView zmSafeWebView = new ZmSafeWebView(new MutableContextWrapper(context));
            this.webView = zmSafeWebView;
            zmSafeWebView.setListener(visible -> applyVisibilityStatic(this, visible));
        } catch (Exception e) {
            this.uniteLogic.showToast(IUniteLogic.ToastType.CREATE_WEBVIEW_ERROR);
        }
        return this.webView;
    }

    /**
     * Visibility changes go to the native listener; they are dropped while no bridge exists.
     */
    private void dispatchVisibility(boolean visible) {
        if (getWebViewCallback() != null) {
            getWebViewCallback().onWebViewVisibilityChanged(visible);
        }
    }

    /**
     * The override only logs and then defers to the base client's interception.
     */
    private SafeWebClient createSafeWebClient(ZmSafeWebView zmSafeWebView) {
        return new SafeWebClient(zmSafeWebView.getBuilderParams()) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                LogHelper.info(UniteSafeWebViewWrapper.TAG, "shouldInterceptRequest in WebView client");
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
    }

    /**
     * A null resolver or Uri gives null, so the web view handles the request itself. zmdf handling
     * wins, and the range reader is tried only when it returns null.
     */
    private WebResourceResponse interceptWebFetchContent(ContentResolver contentResolver, Uri uri) {
        if (contentResolver == null || uri == null) {
            return null;
        }
        LogHelper.info(TAG, "interceptWebFetchContentIfNeeded, url: %s", uri.toString());
        WebResourceResponse zmdfResponse = UnifyWebViewUtil.INSTANCE.interceptZmdfRequest(uri, getWebViewCallback());
        return zmdfResponse != null ? zmdfResponse : buildRangeResponse(contentResolver, uri);
    }

    /**
     * A client supplied by the host is preferred; otherwise the default client is used, which is
     * null before initBridge.
     */
    private JsRequestHandler resolveWebClient(IUniteLogic iUniteLogic) {
        UniteWebClient newWebClient = iUniteLogic.getNewWebClient();
        return newWebClient == null ? this.defaultClient : newWebClient;
    }

    /**
     * The delegate is set even without a bridge. Native callback registration and the time-format
     * subscription happen only once a bridge exists, so call initBridge first to get both.
     */
    public void registerEventListener(WebViewCallback webViewCallback) {
        this.forwarder.setDelegate(webViewCallback);
        if (this.nativeInstance != null) {
            NativeUniteManager.getInstance().getDelegate().registerCallback(this.nativeInstance.getId(), this);
            if (this.timeFormatListener == null) {
                this.timeFormatListener = new TimeFormatListener(this.nativeInstance);
            }
            HybridServices.getSystemConfig().onHybridEvent(this.timeFormatListener);
        }
    }

    /**
     * Returns true only for the message "on_webview_notify_answer", compared ignoring case, and
     * only when a native listener exists. That message then goes straight to the listener and
     * bypasses every filter.
     */
    private boolean handleWebMessage(String message, String senderId) {
        WebViewEventListener webViewCallback;
        if (!message.equalsIgnoreCase("on_webview_notify_answer") || (webViewCallback = getWebViewCallback()) == null) {
            return false;
        }
        webViewCallback.onRecvWebMessage(message, senderId);
        return true;
    }

    /**
     * A function with no registered API is reported as not intercepted. A registered one runs
     * handleRequest and then onEvent, and counts as intercepted even when its response is null.
     */
    private JsInterceptResult invokeJsApi(String appId, String functionName, JSONObject request, JSONObject params) {
        UniteJsApiRegister uniteJsApiRegister = UniteJsApiRegister.getRegister(functionName);
        if (uniteJsApiRegister == null) {
            return new JsInterceptResult(false, null);
        }
        JsApi jsApi = uniteJsApiRegister.getJsApi();
        JsResponse response = jsApi.handleRequest(request, params);
        jsApi.onEvent(appId, params);
        return new JsInterceptResult(true, response);
    }

    /**
     * Loads the URL the lifecycle service reports for the app entering the foreground. The load
     * goes through the forwarder, so nothing happens without a delegate or with an empty URL.
     */
    public void applyLaunchUrl() {
        String url = HybridServices.getLifecycleService().onAppEnterForeground().getData();
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        this.forwarder.loadUrl(url);
    }

    /**
     * Video fullscreen is handed to the playback service using the host activity; it is skipped
     * when the fragment is detached.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        FragmentActivity activity = this.uniteLogic.getFragment().getActivity();
        if (activity != null) {
            HybridServices.getPlaybackService().enterFullscreen(activity, view, customViewCallback);
        }
    }

    /**
     * -1 is Activity.RESULT_OK. Any other result code, or a detached fragment, completes the
     * pending chooser with null, which the page sees as a cancel.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, Intent intent) {
        FragmentActivity activity = this.uniteLogic.getFragment().getActivity();
        if (activity != null && resultCode == -1) {
            HybridServices.getFileChooserService().onActivityResult(activity, requestCode, resultCode, intent);
        } else {
            fileChooserCallback(null);
        }
    }

    /**
     * Both the chooser and the picker service receive the same permission result, since either may
     * have requested it; both are skipped when the fragment is detached.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.uniteLogic.getFragment().getActivity() != null) {
            HybridServices.getFileChooserService().onRequestPermissionsResult(this.uniteLogic.getFragment(), requestCode, permissions, grantResults);
            HybridServices.getFilePickerService().onPermissionsResult(this.uniteLogic.getFragment(), requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts the picker with the host's unified hybrid permission. The return value is whatever
     * the picker service reports for the start.
     */
    @Override
    public boolean openFilePicker(int pickerType, boolean multiple, int maxCount, IFilePickerCallback iFilePickerCallback) {
        return HybridServices.getFilePickerService().start(this.uniteLogic.getFragment(), pickerType, multiple, maxCount, this.uniteLogic.getUnifyHybridPermission(), iFilePickerCallback);
    }

    /**
     * True when the picker service holds a file for this URL.
     */
    @Override
    public boolean syncFetchInterruptPath(String url) {
        return HybridServices.getFilePickerService().hasFile(url);
    }

    /**
     * The health monitor follows the given lifecycle owner.
     */
    public void reportHealth(LifecycleOwner listener) {
        this.healthMonitor.setLifecycleOwner(listener);
    }

    /**
     * Provides the playback service's loading view for the chrome client to show while video
     * loads.
     */
    @Override
    public View getView() {
        return HybridServices.getPlaybackService().getVideoLoadingProgressView();
    }

    /**
     * Resolves the request handler, gives a host UniteWebClient the default client as its
     * fallback, and stores the handler in builder params. Callback registration repeats the one in
     * registerEventListener for the same id.
     */
    public void bindWebViewClients(ZmSafeWebView zmSafeWebView) {
        JsRequestHandler webClient = resolveWebClient(this.uniteLogic);
        if (webClient instanceof UniteWebClient) {
            UniteDefaultClient uniteDefaultClient = this.defaultClient;
            if (uniteDefaultClient != null) {
                ((UniteWebClient) webClient).setDefaultClient(uniteDefaultClient);
            }
        }
        if (this.nativeInstance != null) {
            NativeUniteManager.getInstance().getDelegate().registerCallback(this.nativeInstance.getId(), this);
        }
        zmSafeWebView.getBuilderParams().setJsRequestHandler(webClient);
        // Only a UniteWebClient also serves as the view's event listener; the default client is
        // installed as the request handler alone.
        if (webClient instanceof UniteWebClient) {
            zmSafeWebView.getBuilderParams().setWebViewEventListener((UniteWebClient) webClient);
        }
        zmSafeWebView.getBuilderParams().setJsClient(this.uniteLogic.getJsClient());
    }

    /**
     * Parses the message as JSON. A missing functionName becomes "" and missing params become
     * null, and the host's defaultFilter gets the first chance before the registered JS APIs.
     * Malformed JSON counts as not intercepted, so it continues to the sink or native path.
     */
    private JsInterceptResult filterJsRequest(String appId, String message) {
        try {
            JSONObject request = new JSONObject(message);
            String functionName = request.optString("functionName");
            JSONObject params = request.optJSONObject("params");
            JsInterceptResult defaultFilterResult = this.uniteLogic.defaultFilter(appId, functionName, request, params);
            if (JsInterceptResult.isIntercepted(defaultFilterResult)) {
                LogHelper.debug(TAG, "defaultFilter, intercepted " + functionName, new Object[0]);
                return defaultFilterResult;
            }
            return invokeJsApi(appId, functionName, request, params);
        } catch (JSONException e) {
            return new JsInterceptResult(false, null);
        }
    }

    /**
     * Same as applyLaunchUrl, but uses the URL the lifecycle service returns for the page coming
     * to the foreground.
     */
    public void applyRestoreUrl() {
        String url = HybridServices.getLifecycleService().onPageEnterForeground().getData();
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        this.forwarder.loadUrl(url);
    }

    /**
     * Tells the native side whether the host moved to the front (true) or back (false); ignored
     * without a bridge.
     */
    public void notifyFrontBack(boolean front) {
        NativeUniteInstance nativeUniteInstance = this.nativeInstance;
        if (nativeUniteInstance != null) {
            nativeUniteInstance.getEventListener().onSwitchFrontBack(front);
        }
    }

    // Forwards native callbacks to the currently registered delegate, if any.
    private static class ForwardingEventListener implements WebViewCallback {
        /**
         * Null until registerEventListener and after release. While null, getters return "" or
         * empty protos, permission calls return false, and other calls do nothing.
         */
        private WebViewCallback delegate;

        private ForwardingEventListener() {
        }

        public void setDelegate(WebViewCallback webViewCallback) {
            this.delegate = webViewCallback;
        }

        public void clearDelegate() {
            this.delegate = null;
        }

        @Override
        public void clearCache() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.clearCache();
            }
        }

        @Override
        public String getNewWindowUrl(ZmHybridProtos.OpenUrlWithNewWindowParam openUrlWithNewWindowParam) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                return webViewCallback.getNewWindowUrl(openUrlWithNewWindowParam);
            }
            return "";
        }

        @Override
        public String getDialogContent(ZmHybridProtos.UnifyWebViewDialogParam unifyWebViewDialogParam) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                return webViewCallback.getDialogContent(unifyWebViewDialogParam);
            }
            return "";
        }

        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                return webViewCallback.getHttpsHeaders();
            }
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                return webViewCallback.getPerformanceMetrics();
            }
            return ZmHybridProtos.PerformanceMetrics.newBuilder().build();
        }

        @Override
        public String getHomeUrl() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                return webViewCallback.getHomeUrl();
            }
            return "";
        }

        @Override
        public String getUrl() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                return webViewCallback.getUrl();
            }
            return "";
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam navigateParam) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.navigate(navigateParam);
            }
        }

        @Override
        public void loadUrl(String url) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.loadUrl(url);
            }
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains navigateParamWithDomains) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.navigateWithDomains(navigateParamWithDomains);
            }
        }

        @Override
        public void onDownloadProgress(int state, long current, long total) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.onDownloadProgress(state, current, total);
            }
        }

        @Override
        public void onFileSaved(String first, String second, String third) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.onFileSaved(first, second, third);
            }
        }

        @Override
        public void onProgress(int progress) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.onProgress(progress);
            }
        }

        @Override
        public void onUrlUpdated(String url) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.onUrlUpdated(url);
            }
        }

        @Override
        public void openDialog(String first, String second, String third, String fourth, boolean firstFlag, boolean secondFlag) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.openDialog(first, second, third, fourth, firstFlag, secondFlag);
            }
        }

        @Override
        public void refresh() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.refresh();
            }
        }

        @Override
        public void release() {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.release();
            }
        }

        @Override
        public void setInteractive(boolean interactive) {
        }

        @Override
        public void setPermissions(String[] permissions) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.setPermissions(permissions);
            }
        }

        @Override
        public void showAlert(String title, String message, boolean flag) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.showAlert(title, message, flag);
            }
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam showErrorPageParam) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.showErrorPage(showErrorPageParam);
            }
        }

        @Override
        public void loadLocalPath(ZmHybridProtos.LocalPathInfo localPathInfo) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.loadLocalPath(localPathInfo);
            }
        }

        @Override
        public void setZmdfFolderMap(String first, String second, String third) {
            WebViewCallback webViewCallback = this.delegate;
            if (webViewCallback != null) {
                webViewCallback.setZmdfFolderMap(first, second, third);
            }
        }

        /**
         * False when no delegate exists, so a permission request is then treated as not granted.
         */
        @Override
        public boolean requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
            WebViewCallback webViewCallback = this.delegate;
            return webViewCallback != null && webViewCallback.requestPermissions(permissions, permissionCallback);
        }

        @Override
        public boolean checkPermissions(String[] permissions, PermissionCallback permissionCallback) {
            WebViewCallback webViewCallback = this.delegate;
            return webViewCallback != null && webViewCallback.checkPermissions(permissions, permissionCallback);
        }
    }

    /**
     * Ignores the change type: it rereads the system's 24-hour setting from the app context and
     * passes that boolean to the bridge it was built for.
     */
    public static class TimeFormatListener implements TimeFormatCallback {

        private final NativeUniteInstance bridge;

        public TimeFormatListener(NativeUniteInstance nativeUniteInstance) {
            this.bridge = nativeUniteInstance;
        }

        @Override
        public void onTimeFormatChanged(int changeType) {
            this.bridge.getEventListener().onTimeFormatChanged(DateFormat.is24HourFormat(AppContextProvider.getAppContext()));
        }
    }

    /**
     * One monitor per bridge id, held in a static map until unregisterTimeZoneReceiver removes it,
     * so repeated getEventRelay calls for a bridge share its receiver field.
     */
    public static class TimeZoneMonitor {
        /**
         * Keyed by NativeUniteInstance id.
         */
        private static final Map<String, TimeZoneMonitor> instances = new HashMap<>();

        private TimeZoneReceiver receiver;

        private final NativeUniteInstance bridge;

        private TimeZoneMonitor(NativeUniteInstance nativeUniteInstance) {
            this.bridge = nativeUniteInstance;
        }

        public static NativeUniteInstance getBridge(TimeZoneMonitor timeZoneMonitor) {
            return timeZoneMonitor.bridge;
        }

        public static TimeZoneMonitor forBridge(NativeUniteInstance nativeUniteInstance) {
            return getOrCreateInstance(nativeUniteInstance);
        }

        /**
         * Creates a new receiver on each call. Nothing is registered when no app context is
         * available, and unregisterTimeZoneReceiver then finds no receiver to remove.
         */
        public void registerTimeZoneReceiver() {
            Context context = AppContextProvider.getAppContext();
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                // The platform broadcast for time zone changes.
                intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                this.receiver = new TimeZoneReceiver();
                if (ZmOsUtils.isAtLeastU()) {
                    // The flagged overload is used only on the
                    // levels for which isAtLeastU is true.
                    context.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(this.receiver, intentFilter);
                }
            }
        }

        /**
         * Removes the map entry even when there is no context or receiver, so the next forBridge
         * call builds a fresh monitor.
         */
        public void unregisterTimeZoneReceiver() {
            Context context = AppContextProvider.getAppContext();
            if (context != null) {
                TimeZoneReceiver timeZoneReceiver = this.receiver;
                if (timeZoneReceiver != null) {
                    context.unregisterReceiver(timeZoneReceiver);
                    this.receiver = null;
                }
            }
            instances.remove(this.bridge.getId());
        }

        private static TimeZoneMonitor getOrCreateInstance(NativeUniteInstance nativeUniteInstance) {
            String bridgeId = nativeUniteInstance.getId();
            Map<String, TimeZoneMonitor> map = instances;
            // An id seen for the first time gets a new monitor stored under it; later calls with
            // that id return the stored one.
            TimeZoneMonitor timeZoneMonitor = map.containsKey(bridgeId) ? map.get(bridgeId) : null;
            if (timeZoneMonitor == null) {
                timeZoneMonitor = new TimeZoneMonitor(nativeUniteInstance);
                map.put(bridgeId, timeZoneMonitor);
            }
            return timeZoneMonitor;
        }

        private class TimeZoneReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the default zone at delivery time. Example: an offset of 19,800,000 ms
                // divided by 60000 gives 330; integer division drops any seconds.
                String id = TimeZone.getDefault().getID();
                // Offset is reported in minutes.
                getBridge(TimeZoneMonitor.this).getEventListener().onTimeZoneChanged(id, TimeZoneUtils.getZoneOffsetMillis(id) / 60000);
            }

            private TimeZoneReceiver() {
            }
        }
    }

    /**
     * Pairs an intercepted flag with an optional response. Callers differ on
     * intercepted-with-null-data: handleJsRequest goes on to the sink after a filter hit, but
     * falls back to the default after a sink hit.
     */
    public static class JsInterceptResult {
        private JsResponse data;
        private boolean intercepted;

        public JsInterceptResult(boolean intercepted, JsResponse jsResponse) {
            this.intercepted = intercepted;
            this.data = jsResponse;
        }

        public static boolean isIntercepted(JsInterceptResult jsInterceptResult) {
            return jsInterceptResult.intercepted;
        }

        public static JsResponse getData(JsInterceptResult jsInterceptResult) {
            return jsInterceptResult.data;
        }
    }
}
