/*
 * Bridge handler for the search app. onAction routes each action string to a handler that works on
 * the fragment from getAppFragment(). doFileShared opens the contact picker for a file and puts
 * the file id under ARGS_SHARE_FILE_ID in the picker's bundle. shareFileToPickedChats later reads
 * that id back from the result Intent, so both methods depend on the same key. Handlers return
 * null except close, which returns a DLEv_CloseSearchApp result echoing the caller's jsCallId.
 * JSON parse errors are logged, not rethrown.
 */
package us.zoom.zimmsg.module;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HashUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.module.api.search.ISearchService;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.searchapp.fragment.ZmSearchAppTracker;
import us.zoom.zmsg.appbridge.AppBridgeConstants;
import us.zoom.zmsg.appbridge.AppBridgeFragmentHandler;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Handles the search app's bridge actions (share file, finish load, close) against the fragment
 * returned by getAppFragment(), and, as the search service, the chats picked for a shared file.
 */
public class ZmIMSearchAppServiceImpl extends AppBridgeFragmentHandler implements
    ISearchAppService, ISearchService {

  /**
   * The key is written into the picker arguments by doFileShared and read from the result Intent
   * by shareFileToPickedChats. Changing it on one side only leaves the other side without the file
   * id.
   */
  private static final String ARGS_SHARE_FILE_ID = "shareFileId";
  /**
   * Serves both as the log tag and as the value of getModuleName().
   */
  public static final String TAG = "ZmIMSearchAppServiceImpl";

  @Override
  public ZmModule createModule(ZmMainboardType type) {
    return null;
  }

  /**
   * Does nothing when the id is empty or null, there is no app fragment, the file content manager
   * or messenger is missing, or the web file id resolves to no ZoomFile.
   */
  public void doFileShared(String fileId) {
    ZoomFile fileWithWebFileID;
    if (!StringUtils.isEmptyOrNull(fileId)) {
      Fragment appFragment = getAppFragment();
      if (appFragment != null) {
        MMFileContentMgr fileContentMgr = MessengerModule.getInstance().getFileContentMgr();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (fileContentMgr != null
            && zoomMessenger != null
            && (fileWithWebFileID = fileContentMgr.getFileWithWebFileID(fileId)) != null) {
          boolean isThirdFileStorage = true;
          // File type 7 is passed to the picker as its own flag and also feeds the flag computed
          // below.
          boolean isSpecialType = fileWithWebFileID.getFileType() == 7;
          Bundle bundle = new Bundle();
          bundle.putString(ARGS_SHARE_FILE_ID, fileId);
          // isThirdFileStorage stays true only when the file has integration share info whose
          // getThirdFileStorage() is true. For example, a file with no share info gives false.
          if (fileWithWebFileID.getFileIntegrationShareInfo() == null
              || !fileWithWebFileID.getFileIntegrationShareInfo().getThirdFileStorage()) {
            isThirdFileStorage = false;
          }
          // The argument after 131 is true only for a file that is neither type 7 nor in
          // third-party storage. For example, type 7 with no share info gives !true && !false =
          // false. The picker receives only ids: session, message and file.
          ChatUtils.showSelectContacts(getAppFragment(), bundle, false, false, zoomMessenger.isEnableMyNotes(),
              zoomMessenger.isForwardMessageEnabled(), 0, isSpecialType, 131,
              !isSpecialType && !isThirdFileStorage, false,
              fileWithWebFileID.getSessionID(), fileWithWebFileID.getMessageID(), fileId);
          // Releases the ZoomFile once the picker has been launched. It is not used after this
          // point, since the picker was given plain ids rather than the object.
          fileContentMgr.destroyFileObject(fileWithWebFileID);
        }
      }
    }
  }

  /**
   * Asks to share the file that doFileShared opened the chat picker for (its "shareFileId") with
   * the chats picked there, with the note typed there. Nothing without a file id or picked chats.
   */
  @Override
  public void shareFileToPickedChats(@NonNull Fragment fragment, @NonNull Intent data) {
    IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
    String fileId = data.getStringExtra(ARGS_SHARE_FILE_ID);
    // The isAdded() check comes before getParentFragmentManager(), which throws
    // IllegalStateException for a fragment that is not attached.
    if (contactsService == null || StringUtils.isEmptyOrNull(fileId) || !fragment.isAdded()) {
      return;
    }
    // A missing forward comment stays null rather than becoming the string "null".
    CharSequence note = ChatUtils.getForwardComment(data);
    // The picked chat ids are read under the result key that the contacts service reports. The
    // empty string and the trailing null and 0 are fixed for every share.
    IMNavigationHelper.getInstance().showShareZoomFileDialog(fragment.getParentFragmentManager(),
        data.getStringArrayListExtra(contactsService.getSelectedItemsResultArg()), fileId, "",
        note == null ? null : note.toString(), null, 0);
  }

  /**
   * Tells a ZmSearchAppFragment that its page has loaded; any other fragment type, or null, is
   * ignored. The payload is not read. Any exception is logged and swallowed, and the result is
   * null.
   */
  private BridgeActionResult handleAppFinishLoad(String payload) {
    try {
      Fragment appFragment = getAppFragment();
      if (appFragment instanceof ZmSearchAppFragment) {
        ((ZmSearchAppFragment) appFragment).appLoadFinished();
      }
    } catch (Exception e) {
      LogHelper.error(TAG, HashUtils.appendException(e, new StringBuilder("handleAppFinishLoad ")),
          new Object[0]);
    }
    return null;
  }

  /**
   * The fragment is dismissed before the payload is parsed, so it closes even when parsing fails.
   * In that case the reply carries neither jsCallId nor returnCode and its payload is "{}".
   */
  private BridgeActionResult handleCloseSearchApp(String payload) {
    JSONObject jSONObject = new JSONObject();
    try {
      Fragment appFragment = getAppFragment();
      if (appFragment instanceof ZmSearchAppFragment) {
        ((ZmSearchAppFragment) appFragment).dismiss();
      }
      JSONObject jSONObject2 = new JSONObject(payload);
      // If jsCallId is absent, getString throws JSONException here and returnCode is never added.
      jSONObject.put("jsCallId", jSONObject2.getString("jsCallId"));
      jSONObject.put("returnCode", 0);
    } catch (JSONException e) {
      LogHelper.error(TAG, HashUtils.appendException(e, new StringBuilder("failed to parse payload: ")),
          new Object[0]);
    }
    BridgeActionResult result = new BridgeActionResult("DLEv_CloseSearchApp");
    result.payload = jSONObject.toString();
    return result;
  }

  /**
   * Expects a payload shaped like {"params":{"fileId":"..."}}. Bad JSON or a missing key is
   * logged, and no picker opens.
   */
  private BridgeActionResult handleShareFile(String payload) {
    try {
      doFileShared(new JSONObject(payload).getJSONObject("params").getString("fileId"));
    } catch (JSONException e) {
      LogHelper.error(TAG, HashUtils.appendException(e, new StringBuilder("failed to parse payload: ")),
          new Object[0]);
    }
    return null;
  }

  @Override
  public List<String> getActions() {
    // The list comes from AppBridgeConstants. onAction acts only on the three action strings below
    // and returns null for any others.
    return AppBridgeConstants.SEARCH_AND_SHARE_ACTIONS;
  }

  @Override
  public String getModuleName() {
    return TAG;
  }

  @Override
  public BridgeActionResult onAction(String action, String payload) {
    // A String switch throws NullPointerException for a null action.
    switch (action) {
      case "DLAct_ShareFile":
        return handleShareFile(payload);
      case "DLAct_SearchAppFinishLoad":
        // The web_finish step and the total duration are recorded and logged before the fragment
        // is notified. The handler's return value is discarded, and null is returned.
        ZmSearchAppTracker.recordStep("web_finish");
        ZmSearchAppTracker.recordTotalDuration();
        ZmSearchAppTracker.logDuration();
        handleAppFinishLoad(payload);
        return null;
      case "DLAct_CloseSearchApp":
        return handleCloseSearchApp(payload);
      default:
        return null;
    }
  }

  /**
   * Bridge messages are accepted and ignored.
   */
  @Override
  public <T> void onMessageReceived(BridgeMessage<T> message) {
  }
}
