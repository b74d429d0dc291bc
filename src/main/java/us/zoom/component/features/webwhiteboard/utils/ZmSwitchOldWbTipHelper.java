/*
 * Backs the prompt that offers the older whiteboard, through static methods on a singleton whose
 * instance holds no state. Both button handlers act only while the whiteboard API reports full
 * screen. Declining tells the API the whiteboard is loaded, while opening the old one sets both
 * the old-whiteboard flag and the presenter flag. showTipPopup picks the form by device: tablets
 * get a popup window anchored to the activity's content view, which is returned to the caller, and
 * phones get a dialog and a null result.
 */
package us.zoom.component.features.webwhiteboard.utils;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import unnamed.BundleFactory;

import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.features.webwhiteboard.dialog.SwitchOldWbTipPopupWindow;
import us.zoom.component.features.webwhiteboard.dialog.ZmSwitchOldWbTipDialog;
import us.zoom.core.helper.LogHelper;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

public final class ZmSwitchOldWbTipHelper {

  public static final int DEFAULT = 0;
  private static final String TAG = "ZmSwitchOldWbTipHelper";
  public static final ZmSwitchOldWbTipHelper INSTANCE = new ZmSwitchOldWbTipHelper();

  private ZmSwitchOldWbTipHelper() {
  }

  public static final void clickDontShow() {
    LogHelper.info(TAG, "click don't show btn");
    WebWbManager webWbManager = WebWbManager.instance;
    if (!webWbManager.getDiContainer().getWbApi().isWbFullScreen()) {
      return;
    }
    webWbManager.getDiContainer().getWbApi().notifyWbLoaded();
  }

  public static final void clickOpenOldWb() {
    LogHelper.info(TAG, "click open old wb btn");
    WebWbManager webWbManager = WebWbManager.instance;
    if (!webWbManager.getDiContainer().getWbApi().isWbFullScreen()) {
      return;
    }

    webWbManager.getDiContainer().getWbApi().setUseOldWb(true);
    webWbManager.getDiContainer().getWbApi().setWbPresenterFlag(true);
  }

  public static final String getSettingUrl() {
    WebWbManager webWbManager = WebWbManager.instance;
    // The settings address is built from the API's web domain followed by the fixed whiteboard
    // settings path. openSettingUrl takes the URL as an argument, so callers pass this result in.
    return BundleFactory.concat(webWbManager.getDiContainer().getWbApi().getWebDomain(), "/profile/setting?tab=meeting#whiteboard");
  }

  public static final void openSettingUrl(Context context, String str) {
    LogHelper.info(TAG, "openSetting url = " + str);
    UiUtils.openUrl(context, str);
  }

  public static final PopupWindow showTipPopup(FragmentActivity fragmentActivity) {
    if (ZmDeviceUtils.isTabletNew()) {
      SwitchOldWbTipPopupWindow popupWindow = new SwitchOldWbTipPopupWindow(fragmentActivity);
      // The popup uses gravity value 53 with an x offset of 0 and a y offset of 100 dp, converted
      // to pixels for the current screen.
      popupWindow.showAtLocation((android.view.View) fragmentActivity.findViewById(android.R.id.content), 53, DEFAULT,
          CommonFunctionsKt.dpToPx((Context) fragmentActivity, 100.0f));
      return popupWindow;
    }
    ZmSwitchOldWbTipDialog.show(fragmentActivity);
    // Phones get no handle to the dialog, so callers must accept null here.
    return null;
  }
}
