/*
 * Loads a hybrid events web page inside a fragment, either right away when the digital-signage ZAK
 * is valid or after a refresh signal, with a ten-second timeout that triggers a back press and a
 * toast if nothing arrives. Fragment-scoped view models feed refresh events, reload requests from
 * the page's JS API and refreshed-URL signals back into scheduleNavigate or the header-building
 * navigation step, and the ZAK manager gets the events list view model as a listener. JS calls
 * from the page go through a shared SinkJsViewModel, which answers a fixed set of functions and
 * can store a page-state header for later navigations. Lifecycle callbacks push appear and
 * disappear notifications to the page, and onDestroyView cancels the timeout, unregisters the
 * listener, clears cookies and drops extra headers. A nested web client keeps same-host links in
 * the web view and opens other hosts outside it.
 */
package us.zoom.zapp.onzoom.eventslist;

import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.HashUtils;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelStore;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.DigitalSignageZakManager;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.hybrid.config.JsConfigProvider;
import us.zoom.hybrid.cookie.UniteCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.JsResponse.JsResponseBuilder;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeHelper;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZmModuleModels;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.interfaces.BackPressListener;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper.JsInterceptResult;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.OnZoomLogicHolder;
import us.zoom.zapp.onzoom.OnZoomRefreshViewModel;
import us.zoom.zapp.onzoom.common.JsApiViewModel;
import us.zoom.zapp.onzoom.common.ZEJsApiRegister;
import us.zoom.zapp.onzoom.common.jsapi.KeyedChangeListener;

public class EventsEntryUILogic extends FragmentUniteLogic<ZMEventsEntryFragment>
    implements BackPressListener {

  private static final String TAG = "ZEEntryUILogic";
  /**
   * Ten seconds: how long scheduleNavigate waits for a refresh before timeoutRunnable runs.
   */
  private static final int TIMEOUT_MS = 10 * 1000;
  /**
   * Extra headers appended after the fixed ones in navigateWithHeaders; filled by the page's
   * updatePageState call and cleared in onDestroyView.
   */
  final Map<String, String> extraHeaders = new HashMap<>();
  /**
   * Bound to the main looper, so the timeout's back press and toast run on the UI thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * A single shared instance, so removeCallbacks in cancelTimeoutAndNavigate and onDestroyView can
   * find every posted copy of it.
   */
  private final Runnable timeoutRunnable =
      () -> showTimeoutError(this);

  public EventsEntryUILogic(
      @NonNull ZMEventsEntryFragment attachedFragment,
      @NonNull UniteUi ui) {
    super(attachedFragment, ui);
  }

  /**
   * Static entry used by timeoutRunnable; it forwards to the instance's back press and toast.
   */
  public static void showTimeoutError(EventsEntryUILogic logic){
    logic.showTimeoutToast();
  }

  /**
   * Fetches three view models by the same default key that ViewModelProvider.get(Class) uses, so
   * other code using the fragment's default provider gets the same instances. Called from
   * onCreateView after the super call; when the wrapper has no web view yet, the reload-URL
   * observer is skipped.
   */
  private void initViewModels() {
    Fragment fragment = mAttachedFragment;
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
    CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
    Class<? extends ViewModel> modelClass = OnZoomRefreshViewModel.class;
    String className = modelClass.getCanonicalName();
    // getCanonicalName is null only for local or anonymous classes, the same check the default-key
    // lookup makes.
    if (className == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    ViewModel viewModel =
        provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
    OnZoomRefreshViewModel onZoomViewModel = (OnZoomRefreshViewModel) viewModel;
    // Any refresh event reruns scheduleNavigate, whatever its value.
    onZoomViewModel
        .getRefreshEvent()
        .observe(
            mAttachedFragment,
            value -> onSinkObject(this, value));

    ZmSafeWebView webView = safeWebViewWrapper.getWebView();
    if (webView != null) {
      fragment = mAttachedFragment;
      viewModelStore = fragment.getViewModelStore();
      factory = fragment.getDefaultViewModelProviderFactory();
      extras = fragment.getDefaultViewModelCreationExtras();
      provider = new ViewModelProvider(viewModelStore, factory, extras);
      modelClass = JsApiViewModel.class;
      className = modelClass.getCanonicalName();
      if (className == null) {
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      viewModel =
          provider.get(
              "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
      JsApiViewModel jsApiViewModel = (JsApiViewModel) viewModel;
      // Observes reload-URL requests raised through the page's JS API, with a listener built from
      // this web view's id; each delivered value reruns scheduleNavigate.
      jsApiViewModel
          .getJsApiLiveData(ZEJsApiRegister.CALL_NATIVE_RELOAD_URL, String.class)
          .observe(
              mAttachedFragment,
              new KeyedChangeListener(
                  webView.getWebViewId(),
                  value -> onSinkString(this, (String) value))
          );
    }

    fragment = mAttachedFragment;
    viewModelStore = fragment.getViewModelStore();
    factory = fragment.getDefaultViewModelProviderFactory();
    extras = fragment.getDefaultViewModelCreationExtras();
    provider = new ViewModelProvider(viewModelStore, factory, extras);
    modelClass = EventsListViewModel.class;
    className = modelClass.getCanonicalName();
    if (className == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    viewModel =
        provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
    EventsListViewModel eventsViewModel = (EventsListViewModel) viewModel;
    // Registered with the singleton ZAK manager; onDestroyView removes the same instance by
    // fetching it under the same key from the fragment's store.
    DigitalSignageZakManager.InstanceHolder.getInstance().addListener(eventsViewModel);
    // ZAK refresh errors are only logged, so an armed timeout still runs to its end.
    eventsViewModel.getErrorCode().observe(mAttachedFragment, EventsEntryUILogic::onZakRefreshError);
    // A refreshed-URL signal cancels the pending timeout and navigates; navigation goes to the
    // fragment's url argument, not the emitted value.
    eventsViewModel.getRefreshedUrl().observe(mAttachedFragment,
        url -> onSinkRefresh(this, url));
  }

  private void cancelTimeoutAndNavigate(String url) {
    // Removing first keeps a late timeout from firing a back press and toast after loading has
    // started.
    handler.removeCallbacks(timeoutRunnable);
    navigateWithHeaders();
  }

  /**
   * Builds headers from fragment arguments, the stored ZAK and fixed values, then asks the unite
   * view model to navigate. Returns without navigating when there are no arguments or the url
   * argument is empty or null.
   */
  private void navigateWithHeaders() {
    Bundle args = mAttachedFragment.getArguments();
    ZmHybridProtos.HttpsHeaders.Builder headersBuilder = ZmHybridProtos.HttpsHeaders.newBuilder();
    if (args == null) {
      return;
    }
    String url = args.getString("url");
    headersBuilder.putHeaders("clientVersion", StringUtils.safeString(args.getString("version")));
    headersBuilder.putHeaders("zak", StringUtils.safeString(
        CommonConfigManager.getInstance().getCommonApp().getDigitalSignageZak()));
    headersBuilder.putHeaders("deviceOs", "android");
    headersBuilder.putHeaders("deviceType", StringUtils.safeString(args.getString("device")));
    headersBuilder.putHeaders("timezone", StringUtils.safeString(args.getString("time_zone")));
    headersBuilder.putHeaders("globalLang", StringUtils.safeString(args.getString("lang")));
    headersBuilder.putHeaders("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));
    // Added after the fixed headers, so an extra entry with the same key, such as one set by the
    // page, replaces the fixed value in the protobuf map.
    for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
      headersBuilder.putHeaders(entry.getKey(), entry.getValue());
    }

    // Sent only while an accessibility service is on; otherwise the header is absent, unlike the
    // JS config, which always reports "1" or "0".
    if (AccessibilityUtils.isAccessibilityServiceEnabled(mAttachedFragment.getActivity())) {
      headersBuilder.putHeaders("voice_over_is_running", "1");
    }

    if (StringUtils.isEmptyOrNull(url)) {
      return;
    }

    ZmHybridProtos.NavigateParam.Builder navigateParam = ZmHybridProtos.NavigateParam.newBuilder();
    navigateParam.setUrl(url);
    navigateParam.setHeaders(headersBuilder);
    getUniteViewModel().navigate(navigateParam.build());
  }

  /**
   * Static bridges used by the observers; each forwards to an instance method of the logic passed
   * in.
   */
  public static void onSinkRefresh(EventsEntryUILogic logic, String url) {
    logic.cancelTimeoutAndNavigate(url);
  }

  public static void onZakRefreshError(Integer errCode) {
    logZakRefreshError(errCode);
  }

  public static void onSinkObject(EventsEntryUILogic logic, Object msg) {
    logic.handleSinkObject(msg);
  }

  public static void onSinkString(EventsEntryUILogic logic, String msg) {
    logic.handleSinkString(msg);
  }

  // Navigates right away when the ZAK is valid, otherwise arms the timeout until a refresh arrives.
  public void scheduleNavigate() {
    if (DigitalSignageZakManager.InstanceHolder.getInstance().isDigitalSignageZakValid()) {
      executeBusinessForNavigate();
    } else {
      // postDelayed does not replace an earlier post of the same runnable, so two calls before a
      // refresh queue two timeouts; removeCallbacks drops all of them.
      handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
    }
  }

  @Override
  public ZmJsClient createJsClient() {
    return new ZmJsClient.Builder()
        .setWebViewWrapper(safeWebViewWrapper)
        .setFragment(mAttachedFragment)
        .build();
  }

  @Override
  public void executeBusinessForNavigate() {
    // Taken when the ZAK is already valid: the web view layout is created, then navigation runs,
    // while the refresh path calls navigateWithHeaders directly.
    createAndInitWebViewLayout();
    navigateWithHeaders();
  }

  @Override
  public int getModuleType() {
    // Fixed module type reported to the unite framework.
    return 40;
  }

  @Override
  public UniteWebClient getNewWebClient() {
    // Supplies the nested client that handles renderer crashes and routes links by host.
    return new EventsWebClient(this, mUi);
  }

  @Override
  public String getUniteName() {
    return "ZoomEvents";
  }

  @Override
  public void initWebSettingsPreNavigate(ZmSafeWebView webView) {
    super.initWebSettingsPreNavigate(webView);
    webView.setJsInterface(
        JsBridgeHelper.create(
            new JsConfigProvider() {
              @Override
              public Map<String, Object> get() {
                Map<String, Object> map = new HashMap<>();
                map.put(
                    "voice_over_is_running",
                    AccessibilityUtils.isAccessibilityServiceEnabled(
                        mAttachedFragment.getActivity()) ? "1" : "0");
                return map;
              }
            }));
  }

  @Override
  public JsInterceptResult interceptSinkJs(ZmJsRequest zmJsRequest) {
    LogHelper.debug(TAG, "events => sinkJs");
    String curUrl = zmJsRequest.getUrl();
    String jsCallReq = zmJsRequest.getMessage();
    String webviewId = zmJsRequest.getWebViewId();
    JsResponse jsResponse;
    if (curUrl == null || webviewId == null || jsCallReq == null) {
      LogHelper.warn(TAG, "webViewId, curUrl or jsCallMsg is null");
      jsResponse = new JsResponseBuilder().setCode(0).build();
    } else {
      ViewModelStore viewModelStore = mAttachedFragment.getViewModelStore();
      // The provider only calls the factory when the store has no SinkJsViewModel under this key.
      // Later calls reuse the first instance, and its owner is set to this logic each time.
      ViewModelProvider.Factory factory = new EventsViewModelFactory(this);
      ViewModelProvider viewModelProvider =
          new ViewModelProvider(viewModelStore, factory,
              mAttachedFragment.getDefaultViewModelCreationExtras());
      Class<SinkJsViewModel> modelClass = SinkJsViewModel.class;
      String className = modelClass.getCanonicalName();
      if (className == null) {
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      SinkJsViewModel sinkJsViewModel =
          (SinkJsViewModel) viewModelProvider.get(
              "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
      // Set on every call, so the shared instance writes headers and reaches the UI through this
      // logic, even if the factory created it for an earlier one.
      sinkJsViewModel.owner = this;
      jsResponse = sinkJsViewModel.handleJsCall(webviewId, jsCallReq);
    }
    return new JsInterceptResult(true, jsResponse);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FragmentActivity activity = this.mAttachedFragment.getActivity();
    // 1000 is the request code passed to sinkShowQRCode on permission
    // grant.
    if (activity != null && data != null && resultCode == Activity.RESULT_OK && requestCode == 1000) {
      IMainService service =
          ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null) {
        service.sinkHandleZoomEventQRCodeResult(this.mAttachedFragment, data);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    boolean isTabletNew = ZmDeviceUtils.isTabletNew();
    // Tablets skip wiring the "events" navigation entry's default handlers on create.
    if (!isTabletNew){
      getNavigationUniteHandler().useDefaultCallback("events");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Run after the super call, so initViewModels sees whatever web view that call has set up.
    initViewModels();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Cancels a pending timeout so it cannot fire on a destroyed view, then unregisters the events
    // view model, clears this unite's cookies, resets the title bar and drops extra headers, so
    // the next view starts without a stale page state.
    super.onDestroyView();
    handler.removeCallbacks(timeoutRunnable);
    DigitalSignageZakManager manager = DigitalSignageZakManager.InstanceHolder.getInstance();
    Fragment fragment = this.mAttachedFragment;
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
    CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
    ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
    Class<EventsListViewModel> modelClass = EventsListViewModel.class;
    String className = modelClass.getCanonicalName();
    if (className == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // Same key as in initViewModels, so this returns the registered instance while the store still
    // holds it.
    ViewModel viewModel = provider.get(
        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
    EventsListViewModel eventsViewModel = (EventsListViewModel) viewModel;
    manager.removeListener(
        eventsViewModel);
    // 清除webview的cookie
    UniteCookieManager.Companion.getInstance(getUniteName()).clear();
    if (mUi instanceof EventsListUniteUi) {
      ((EventsListUniteUi) mUi).resetTitleBar();
    }
    extraHeaders.clear();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    notifyVisibility(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pause counts as hidden and resume as shown, matching onHiddenChanged.
    notifyVisibility(true);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    FragmentActivity currentActivity = this.mAttachedFragment.getActivity();
    if (currentActivity == null) {
      return;
    }
    // Walks permissions and grantResults in step, indexing grantResults by the permissions length,
    // so both arrays must be the same length. Each granted entry opens the QR code with request
    // code 1000, later matched in onActivityResult. Example: results [granted, denied] give one QR
    // call plus the unable-access dialog for the second permission if no rationale would be shown.
    if (requestCode == 2006) {
      int i = 0;
      while (true) {
        int index = i;
        if (index >= permissions.length) {
          return;
        }
        // The QR code is shown once per granted entry.
        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
          IMainService service =
              ServiceBridge.getInstance().getService(IMainService.class);
          if (service != null) {
            service.sinkShowQRCode(this.mAttachedFragment, 1000, false, 2006);
          }
        }
        // PERMISSION_GRANTED is 0, so any non-zero result is a denial.
        if (grantResults[index] != 0
            && !ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permissions[index])) {
          PermissionUnableAccessDialog.showUnableAccessDialog(
              currentActivity.getSupportFragmentManager(), permissions[index]);
        }
        i = index + 1;
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    notifyVisibility(false);
  }

  @Override
  public boolean onbackpressed() {
    // Returns what updateChevron reports for the events UI and false for any other UI, letting the
    // back press pass through.
    if (mUi instanceof EventsListUniteUi) {
      return ((EventsListUniteUi) mUi).updateChevron();
    }
    return false;
  }

  private void showTimeoutToast() {
    // The back press result is not checked, so the toast always shows after a timeout.
    onbackpressed();
    ToastUtils.show(R.string.zm_ft_error_url_timeout, Toast.LENGTH_LONG);
  }

  /**
   * Both accessors return the same mUi; SinkJsViewModel uses one for the type check and the other
   * for the cast.
   */
  public static UniteUi getUi( EventsEntryUILogic logic ){
    return logic.mUi;
  }

  public static UniteUi getUiHolder( EventsEntryUILogic logic ){
    return logic.mUi;
  }

  /**
   * Passes renderer crashes to the UI and decides link handling by comparing hosts.
   */
  private static class EventsWebClient extends UniteBaseLogic.LogicWebViewClient {

    public EventsWebClient(UniteBaseLogic<?> logic, UniteUi ui) {
      super(logic, ui, false);
    }

    @Override
    public boolean onRenderProcessGone(@NonNull WebView view,
        @NonNull RenderProcessGoneDetail detail) {
      return mUi.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Returns true, blocking the load, when the fragment has no activity or the web view has no
      // current URL.
      FragmentActivity attachedActivity = mLogic.getFragment().getActivity();
      if (attachedActivity == null) {
        return true;
      }
      String currentUrl = view.getUrl();
      if (currentUrl == null) {
        return true;
      }
      Uri currentUri = Uri.parse(currentUrl);
      String currentDomain = currentUri.getAuthority();
      // Authorities include any port and user info, so the same host with port 8443 and without a
      // port count as different and leave the web view.
      String loadingUrl = request.getUrl().getAuthority();
      // Same host stays in the web view, other hosts open outside of it.
      if (StringUtils.isSameString(currentDomain, loadingUrl)) {
        return false;
      } else {
        // A failure to open the other host is logged, and the load is still blocked by returning
        // true.
        try {
          UiUtils.openUrl(attachedActivity, request.getUrl().toString());
        } catch (Exception e) {
          LogHelper.warn(TAG, HashUtils.appendException(e, new StringBuilder("uri parse error:")));
        }
        return true;
      }
    }
  }

  /**
   * Builds a native-to-JS notification with an empty jsCallId, return code 0 and the appear or
   * disappear name. On a JSON failure the error is reported and the isEmptyOrNull check stops an
   * empty payload from being sent.
   */
  private void notifyVisibility(boolean hidden) {
    JsResponseBuilder builder = new JsResponseBuilder();
    try {
      JSONObject obj = new JSONObject();
      obj.put("jsCallId", "");
      obj.put("returnCode", 0);
      JSONObject result = new JSONObject();
      result.put("notification", hidden ? "viewWillDisappear" : "viewWillAppear");
      obj.put("result", result);
      builder.setData(Native2Js.INSTANCE.wrapNativeCall(obj.toString()));
    } catch (JSONException e) {
      ErrorReporter.reportIllegalThreadState(e.toString());
    }
    String data = builder.build().getData();
    if (!StringUtils.isEmptyOrNull(data)) {
      getUniteViewModel().sendJs(data);
    }
  }

  public static Fragment getAttachedFragment( EventsEntryUILogic logic ){
    return logic.mAttachedFragment;
  }

  /**
   * The message content does not change the outcome; any refresh or reload signal reruns
   * scheduleNavigate.
   */
  private void handleSinkObject(Object msg) {
    scheduleNavigate();
  }

  private void handleSinkString(String msg) {
    scheduleNavigate();
  }

  private static void logZakRefreshError(Integer errCode) {
    LogHelper.warn(TAG, "ZAK refresh error:" + errCode);
  }

  /**
   * Shared JS handler for a fixed set of function names, with all others passed to JsApiViewModel;
   * interceptSinkJs replaces its owner on each call.
   */
  private static class SinkJsViewModel extends JsApiViewModel {
    private EventsEntryUILogic owner;

    public SinkJsViewModel(EventsEntryUILogic owner) {
      this.owner = owner;
    }

    @Override
    public JsResponse handleJsCall(String webViewId, String jsCallMsg) {
      JsResponseBuilder builder = new JsResponseBuilder();
      try {
        JSONObject message = new JSONObject(jsCallMsg);
        String functionName = message.optString("functionName");
        JSONObject params = message.optJSONObject("params");
        JSONObject ret = new JSONObject();
        String jsCallId = message.optString("jsCallId");
        switch (functionName) {
          case "backLobbyFromMiniModel":
            // Join ZE from the given url unless the OnZoom logic takes over.
            OnZoomLogic logic = OnZoomLogicHolder.getLogic();
            // A null OnZoom logic, or one whose showFragment returns false, leads to a join from
            // the params url.
            if (logic == null || !logic.showFragment()){
              joinZeFromUrl(params);
            }
            break;
          case "enableSwipeRefresh":
            // 仅events生效
            if (params != null && getUi( owner) instanceof EventsListUniteUi) {
              ((EventsListUniteUi)
                  getUiHolder( owner))
                  .setRefreshEnabled(params.optBoolean("enable"));
            }
            break;
          case "zeGetActiveLobby":
            // Only this case replaces a missing or empty jsCallId with zeCallBack.
            if (StringUtils.isEmptyOrNull(jsCallId)) {
              jsCallId = "zeCallBack";
            }
            IZmZappInternalPtService zappInternalPtService =
                ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
            String lobbyUrl = null;
            if (zappInternalPtService != null) {
              ZmModuleModels.LobbyParams lobbyParams =
                  zappInternalPtService.getCurrentLobbyParams();
              if (lobbyParams != null) {
                lobbyUrl = lobbyParams.getUrl();
              }
            }
            // The url is empty when the service, the lobby params or their url is missing.
            ret.put("url", lobbyUrl != null ? lobbyUrl : "");
            ret.put("deviceName", ZmDeviceUtils.getDeviceDefaultName());
            break;
          case "callNativeJoinZeMeeting":
            joinZeFromUrl(params);
            break;
          case "updatePageState":
            if (params != null) {
              // Stored for the next navigateWithHeaders call and not sent now; a missing pagestate
              // key is stored as the optString default.
              owner.extraHeaders.put("pagestate", 
                      params.optString("pagestate"));
            }
            break;
          default:
            return super.handleJsCall(webViewId, jsCallMsg);
        }

        ret.put("jsCallId", jsCallId);

        ret.put("returnCode", 0);

        builder.setData(Native2Js.INSTANCE.wrapNativeCall(ret.toString()));
      } catch (JSONException e) {
        ErrorReporter.reportIllegalThreadState(e.toString());
      }
      return builder.build();
    }

    /**
     * Joins only when params holds a non-empty url and the main service is available; otherwise it
     * does nothing.
     */
    private void joinZeFromUrl(JSONObject params) {
      if (params != null) {
        String url = params.optString("url");
        if (!StringUtils.isEmptyOrNull(url)) {
          IMainService service =
              ServiceBridge.getInstance().getService(IMainService.class);
          if (service != null) service.sinkJoinZEFromIconTrayWithUrl(url);
        }
      }
    }
  }

  /**
   * Always builds a SinkJsViewModel for the given logic, whatever class is asked for, so it fits
   * only the SinkJsViewModel lookup in interceptSinkJs.
   */
  public static class EventsViewModelFactory implements ViewModelProvider.Factory {

    private final EventsEntryUILogic logic;

    public EventsViewModelFactory(EventsEntryUILogic logic) {
      this.logic = logic;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> klass) {
      return (T) new SinkJsViewModel(logic);
    }
  }
}
