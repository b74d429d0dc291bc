/*
 * Forwards whiteboard and sharing calls from meeting code to an IMeetingWebWbService
 * implementation found at run time. Each wrapper looks the service up, passes it with a label to
 * isServiceMethodAvailable, and calls through only when that returns true; otherwise boolean
 * queries return false, getWhiteboardFragment returns null and void calls do nothing. The label is
 * a plain string and does not always match the method called, so search by label when tracing log
 * output. isShareCloudWhiteboardDefault alone reads the default conference context instead of the
 * service.
 */
package com.belrozo.videobox.utils;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.webwb.IMeetingWebWbService;

public class MeetingWebWbUtils {
  private static final String TAG = "ZmCommonMeetingWebWbUtils";

  /**
   * False when the service is unavailable; otherwise the service decides whether a WebView
   * whiteboard can be created.
   */
  public static boolean canCreateWebViewWhiteboard() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "canCreateWebViewWhiteboard")) {
      return iMeetingWebWbService.canCreateWebViewWhiteboard();
    }
    return false;
  }

  public static boolean canStopCloudDocument() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "canStopCloudDocument")) {
      return iMeetingWebWbService.canStopCloudDocument();
    }
    return false;
  }

  /**
   * Callers must handle null when the service is unavailable. The label here is
   * getWhiteBoardFragment, with a capital B, unlike the method called.
   */
  public static androidx.fragment.app.Fragment getWhiteboardFragment() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "getWhiteBoardFragment")) {
      return iMeetingWebWbService.getWhiteboardFragment();
    }
    return null;
  }

  public static boolean isCloudWhiteboardSupported() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "isCloudWhiteboardSupported")) {
      return iMeetingWebWbService.isCloudWhiteboardSupported();
    }
    return false;
  }

  public static boolean isPresentingWhiteboard() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "isPresentingWhiteboard")) {
      return iMeetingWebWbService.isPresentingWhiteboard();
    }
    return false;
  }

  /**
   * Works without the whiteboard service, since it reads the default conference context's
   * screen-share setting; a null context gives false.
   */
  public static boolean isShareCloudWhiteboardDefault() {
    LogHelper.info(TAG, "isShareCloudWhiteboardDefault ");
    IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
    if (defaultConfContext == null) {
      return false;
    }
    boolean isUsingNewWhiteboardWhenScreenShare = defaultConfContext.isUsingNewWhiteboardWhenScreenShare();
    LogHelper.info(TAG, ListUtils.concat("isShareCloudWhiteboardDefault == ", isUsingNewWhiteboardWhenScreenShare));
    return isUsingNewWhiteboardWhenScreenShare;
  }

  public static boolean isSharingActive() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "isSharingActive")) {
      return iMeetingWebWbService.isSharingActive();
    }
    return false;
  }

  public static boolean isSharingCloudWhiteboard() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "isSharingCloudWhiteboard")) {
      return iMeetingWebWbService.isSharingCloudWhiteboard();
    }
    return false;
  }

  /**
   * obj and params are passed to the service as given.
   */
  public static void loadConfModule(Object obj, HashMap params) {
    // This lookup goes through AppHelper.getBridgeInstance instead of ServiceBridge, as do
    // showDashboard, observe and initConfUICmdToModel.
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) AppHelper.getBridgeInstance(TAG, "loadConfModule", new Object[0], IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "loadConfModule")) {
      iMeetingWebWbService.loadConfModule(obj, params);
    }
  }

  /**
   * Both the label and the service method are spelled onShareStatusStatusChanged.
   */
  public static void onShareStatusChanged() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "onShareStatusStatusChanged")) {
      iMeetingWebWbService.onShareStatusStatusChanged();
    }
  }

  public static boolean shouldBlockWebWb() {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "shouldBlockWebWb")) {
      return iMeetingWebWbService.shouldBlockWebWb();
    }
    return false;
  }

  /**
   * flag goes straight to the service, which defines its meaning.
   */
  public static void stopCloudWhiteboardAndUI(boolean flag) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "stopCloudWhiteboardAndUI")) {
      iMeetingWebWbService.stopCloudWhiteboardAndUI(flag);
    }
  }

  /**
   * The label onShareWhiteboardPermissionChanged differs from the service method
   * onShareWebWBPermissionChanged.
   */
  public static void onShareWebWBPermissionChanged(FragmentActivity fragmentActivity) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "onShareWhiteboardPermissionChanged")) {
      iMeetingWebWbService.onShareWebWBPermissionChanged(fragmentActivity);
    }
  }

  /**
   * Does nothing when the service is unavailable, so no observer is removed then.
   */
  public static void removeObserve(FragmentActivity fragmentActivity) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "removeObserve")) {
      iMeetingWebWbService.removeObserve(fragmentActivity);
    }
  }

  /**
   * The label is showDashboard, but the service method run is onClickOpenDashboard.
   */
  public static void showDashboard(FragmentActivity fragmentActivity) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) AppHelper.getBridgeInstance(TAG, "showDashboard", new Object[0], IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "showDashboard")) {
      iMeetingWebWbService.onClickOpenDashboard(fragmentActivity);
    }
  }

  /**
   * Both label and service method use the onShareStatusStatusChangedInForeground spelling.
   */
  public static void onShareStatusChangedInForeground(FragmentActivity fragmentActivity) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "onShareStatusStatusChangedInForeground")) {
      iMeetingWebWbService.onShareStatusStatusChangedInForeground(fragmentActivity);
    }
  }

  /**
   * Looked up through AppHelper.getBridgeInstance like loadConfModule; without a service no
   * observer is registered.
   */
  public static void observe(FragmentActivity fragmentActivity) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) AppHelper.getBridgeInstance(TAG, "observe", new Object[0], IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "observe")) {
      iMeetingWebWbService.observe(fragmentActivity);
    }
  }

  /**
   * The label is onClickShareWebViewWhiteboard while the method run is startWebWBFromShare.
   */
  public static void startWebWBFromShare(FragmentActivity fragmentActivity) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "onClickShareWebViewWhiteboard")) {
      iMeetingWebWbService.startWebWBFromShare(fragmentActivity);
    }
  }

  /**
   * isVideoOn is passed through unchanged; with no service it is not recorded anywhere.
   */
  public static void setIsVideoOnBeforeShare(boolean isVideoOn) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "setIsVideoOnBeforeShare")) {
      iMeetingWebWbService.setIsVideoOnBeforeShare(isVideoOn);
    }
  }

  /**
   * The service, not this wrapper, decides how the ImageView changes for show.
   */
  public static void showExpandBtn(ImageView imageView, boolean show) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) ServiceBridge.getInstance().getService(IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "showExpandBtn")) {
      iMeetingWebWbService.showExpandBtn(imageView, show);
    }
  }

  /**
   * obj is passed to the service as given.
   */
  public static void initConfUICmdToModel(Object obj) {
    IMeetingWebWbService iMeetingWebWbService = (IMeetingWebWbService) AppHelper.getBridgeInstance(TAG, "initConfUICmdToModel", new Object[0], IMeetingWebWbService.class);
    if (isServiceMethodAvailable(iMeetingWebWbService, "initConfUICmdToModel")) {
      iMeetingWebWbService.initConfUICmdToModel(obj);
    }
  }

  /**
   * Delegates to MeetingCommonUtils.checkNotNull with the label; every wrapper here calls the
   * service only when this returns true.
   */
  private static <T> boolean isServiceMethodAvailable(T service, String methodName) {
    return MeetingCommonUtils.checkNotNull(service, methodName);
  }
}
