/*
 * Drives the whiteboard dashboard page. onCreateView builds the root through the base class,
 * observes the view model's result with the fragment as lifecycle owner, blocks gesture-based
 * finishing of the activity and wires the close and refresh buttons. The fragment then calls
 * executeBusinessForNavigate, which runs the base step and then loadPage. loadPage asks the
 * whiteboard API for the page URL and title of type 1 and sends a navigate request with extra HTTP
 * headers. It also stores the URL in the shared url field, which the language cookie and the error
 * log use.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;


import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.features.webwhiteboard.ui.BaseWebWbLogic;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.unite.logic.UniteUi;

public class ZMWbDashboardLogic extends BaseWebWbLogic<ZMWbDashboardFragment> {

  private static final String TAG = "ZMWbDashboardLogic";

  /**
   * Pairs the fragment with a new ZMWbDashboardUI. getUi casts mUi to that type, so the
   * two-argument constructor must also be given a ZMWbDashboardUI, or getUi throws
   * ClassCastException.
   */
  public ZMWbDashboardLogic(ZMWbDashboardFragment fragment) {
    this(fragment, new ZMWbDashboardUI(fragment));
  }

  public ZMWbDashboardLogic(ZMWbDashboardFragment fragment, UniteUi ui) {
    super(fragment, ui);
  }

  private void bindViews(View root) {
    getUi().bindControls(root, v -> reloadPage());
  }


  private void disableFinishByGesture() {
    FragmentActivity activity = mAttachedFragment.getActivity();
    // Only a ZMActivity host can disable this; any other activity keeps its gesture behavior.
    if (activity instanceof ZMActivity) {
      ((ZMActivity) activity).disableFinishActivityByGesture(true);
    }
  }

  private void observeViewModel() {
    // Without the helper there is no view model to watch, so results go unobserved.
    if (webWbHelper == null) {
      return;
    }
    webWbHelper.get(WebWbViewModel.class)
        .getResultData().observe(mAttachedFragment, wbTypeObserver);
  }

  private void loadPage() {
    ZmSafeWebView webView = safeWebViewWrapper.getWebView();
    if (webView != null) {
      WebWbManager webWbManager = WebWbManager.instance;
      String originUrl = webWbManager.getDiContainer().getWbApi().getWbPageName(getWbType());
      String webViewInstanceId =
          webWbManager.getDiContainer().getWbApi().getPageTitle(getWbType());
      // When the web view is missing, or the URL is null or empty, nothing is sent and the failure
      // UI is left as it was.
      if (!StringUtils.isEmptyOrNull(originUrl)) {
        ZmHybridProtos.NavigateParam.Builder param = ZmHybridProtos.NavigateParam.newBuilder();
        param.setUrl(originUrl);
        ZmHybridProtos.HttpsHeaders.Builder httpsHeaders = ZmHybridProtos.HttpsHeaders.newBuilder();
        httpsHeaders.putHeaders("is-native-inmeeting", "true");
        // The instance id header is added only when a title exists. The other three headers are
        // always sent.
        if (webViewInstanceId != null) {
          httpsHeaders.putHeaders("web-view-instance-id", webViewInstanceId);
        }
        // A tablet sends deviceName Pad; every other device sends Mobile.
        httpsHeaders.putHeaders("deviceName", ZmDeviceUtils.isTabletNew() ? "Pad" : "Mobile");
        httpsHeaders.putHeaders("clusterName",
            StringUtils.safeString(
                webWbManager.getDiContainer().getWbApi().getClusterName(true)));
        param.setHeaders(httpsHeaders.build());
        logWb("loadUrl webView=%s, mMeetWebWbType=%s url=%s instanceId=%s", webView.toString(),
            getWbType(), originUrl, webViewInstanceId);
        // Assigned before setLanguageCookie so the cookie targets this URL. The value is also kept
        // for the error log in loadPageUrl.
        url = originUrl;
        setLanguageCookie(url);
        getUniteViewModel().navigate(param.build());

        hideLoadFailUI();
      }
    }
  }

  private void reloadPage() {
    logWb("reloadUrl mMeetWebWbType=%s", getWbType());
    loadPage();
  }

  public ZMWbDashboardUI getUi() {
    return (ZMWbDashboardUI) mUi;
  }

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public String getUniteName() {
    return "WbDashboard";
  }

  @Override
  public int getWbType() {
    return 1;
  }

  @Override
  public void loadPageUrl(String errorType) {
    LogHelper.error(getTag(), " showErrorUI originUrl=%s,errorType=%s", url, errorType);
    // Retry here goes through the API's retryLoad, not reloadPage. The refresh button bound in
    // bindViews reloads directly.
    getUi().showLoadFailUI(true, errorType, v -> {
      logWb("load fail, click retry");
      WebWbManager.instance.getDiContainer().getWbApi().retryLoad();
    });
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    LogHelper.info(TAG, "onCreateView");
    logWb("onFragmentCreate mMeetWebWbType=%s", getWbType());
    View root = super.onCreateView(inflater, container, savedInstanceState);

    observeViewModel();


    disableFinishByGesture();
    bindViews(root);

    pendingLoad = false;
    return root;
  }

  @Override
  public void executeBusinessForNavigate() {
    super.executeBusinessForNavigate();
    loadPage();
  }

  public void hideLoadFailUI() {
    LogHelper.info(getTag(), " hideLoadFailUI");
    getUi().hideLoadFailUI();
  }
}
