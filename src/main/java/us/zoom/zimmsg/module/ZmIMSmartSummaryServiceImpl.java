/*
 * Bridge handler for the smart summary page. DLAct_ShowMenuCard passes the raw payload to
 * IIMChatService.showSummaryActionMenuDialog on the app fragment.
 * DLAct_OpenMessageTranslationOnChatSettings navigates to translation settings. Both look up
 * IIMChatService through ServiceBridge on each call and skip the call if it is absent. onAction
 * returns null for every action.
 */
package us.zoom.zimmsg.module;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.chat.ISmartSummaryService;
import us.zoom.zmsg.appbridge.AppBridgeConstants;
import us.zoom.zmsg.appbridge.AppBridgeFragmentHandler;

public class ZmIMSmartSummaryServiceImpl extends AppBridgeFragmentHandler implements
    ISmartSummaryService {

  public static final String TAG = "ZmIMSmartSummaryServiceImpl";

  @Override
  public ZmModule createModule(ZmMainboardType type) {
    return null;
  }

  /**
   * Skips when no app fragment is attached or IIMChatService is missing. The payload is passed
   * through unparsed.
   */
  private void handleShowMenuCardInSummary(String payload) {
    Fragment appFragment = getAppFragment();
    if (appFragment != null) {
      IIMChatService iIMChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
      if (iIMChatService != null) {
        iIMChatService.showSummaryActionMenuDialog(appFragment, payload);
      }
    }
  }

  @Override
  public List<String> getActions() {
    return AppBridgeConstants.MENU_CARD_ACTIONS;
  }

  @Override
  public String getModuleName() {
    return TAG;
  }

  @Override
  public BridgeActionResult onAction(String action, String payload) {
    // action.equals throws NullPointerException for a null action. Unknown actions fall through to
    // null.
    if (action.equals("DLAct_ShowMenuCard")) {
      handleShowMenuCardInSummary(payload);
    } else if (action.equals("DLAct_OpenMessageTranslationOnChatSettings")) {
      Fragment appFragment = getAppFragment();
      IIMChatService iIMChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
      if (iIMChatService != null) {
        iIMChatService.navigateToTranslationSetting(appFragment);
      }
      // On tablets, a dialog-hosted app fragment is dismissed after the navigation request; on
      // phones, or for a non-dialog fragment, it stays open. instanceof is false for null, so
      // getContext() is reached only with a fragment.
      if ((appFragment instanceof DialogFragment) && ZmDeviceUtils.isTabletNew(appFragment.getContext())) {
        ((DialogFragment) appFragment).dismiss();
      }
    }
    return null;
  }

  @Override
  public <T> void onMessageReceived(BridgeMessage<T> message) {
  }
}
