/*
 * A singleton that sends commands to a paired room device through one native call and reads the
 * replies. Each request is a ServiceHubActionInput protobuf with service id "zr-service", an
 * action id and a JSON parameter string, which is either empty or a map turned into JSON by Gson.
 * executeServiceHubAction passes the serialized bytes to the native method and parses the returned
 * bytes as a ServiceHubActionResult. Callers then read fields from the JSON in the result's event.
 * The query methods fall back to "" or false when no reply arrives, and most action methods only
 * log the reply's "success" flag.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos.ServiceHubActionInput;
import com.belrozo.videobox.ptapp.PTAppProtos.ServiceHubActionResult;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.ZrConfOptions;
import com.belrozo.videobox.zr.ZrManager;
import com.belrozo.videobox.zr.model.ZrMeetingItem;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public class ZMServiceHubHelper {

  private static final String TAG = "ZMServiceHubHelper";

  /**
   * The one shared instance, created lazily by getInstance; since the constructor is private, no
   * other instance can exist.
   */
  private static ZMServiceHubHelper instance;
  
  /**
   * Synchronized on the class so that two threads calling this at the same time cannot each see
   * null and create separate instances.
   */
  public static synchronized ZMServiceHubHelper getInstance() {
    if (instance == null) {
      instance = new ZMServiceHubHelper();
    }
    return instance;
  }

  private ZMServiceHubHelper() {
  }

  /**
   * Sends one serialized request and returns the parsed reply, or null when the native side
   * returns null or zero bytes, or when anything inside the try throws, including a parse failure.
   * The input must be non-null: its length is read for logging before the try, so a null array
   * throws NullPointerException to the caller.
   */
  @Nullable
  public ServiceHubActionResult executeServiceHubAction(byte input[])  {
    LogHelper.info(TAG, "onServiceHubEvent, actionInput length:" + input.length);
    try {
      byte output[] = executeServiceHubActionImpl(input);
      // The length check turns an empty reply into null, so callers never receive a default,
      // field-less result.
      if (output != null && output.length > 0) {
        return ServiceHubActionResult.parseFrom(output);
      }
    } catch (Throwable e) {
      LogHelper.error(TAG, e, "executeServiceHubAction ZMServiceHubHelper failed");
    }
    return null;
  }

  /**
   * Updates the caller's params object and returns that same object. Only flags present in the
   * reply overwrite existing values; a missing key leaves the caller's value unchanged. For
   * example, a reply of {"isSupportSwitchComputer":true} sets only that one flag. When there is no
   * reply or its data is empty, the object comes back untouched.
   */
  public ZrConfOptions.Params getPairedZRConfAction(@NonNull ZrConfOptions.Params appContextParams)  {
    byte input[] = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-conf")
        .setJsonParam("")
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      if (!StringUtils.isEmptyOrNull(dataJson)) {
        JsonObject confJson = JsonParser.parseString(dataJson).getAsJsonObject();
        // Presence is tested on the map view first because get() on a missing key returns null,
        // and calling getAsBoolean on that would throw.
        Map<String, JsonElement> map = confJson.asMap();

        // Key lookup is case-sensitive, so this spelling must match the reply's key exactly.
        if (map.containsKey("isSupportSWitchComputerOnly")) {
          appContextParams.setSupportSwitchComputerOnly(confJson.get("isSupportSWitchComputerOnly").getAsBoolean());
        }
        if (map.containsKey("isSupportConnectCompanionMode")) {
          appContextParams.setSupportConnectCompanionMode(confJson.get("isSupportConnectCompanionMode").getAsBoolean());
        }
        if (map.containsKey("isSupportSwitchComputer")) {
          appContextParams.setSupportSwitchComputer(confJson.get("isSupportSwitchComputer").getAsBoolean());
        }

      }
    }
    return appContextParams;
  }

  /**
   * The reply's JSON object, or null when there is no reply or its data is empty.
   */
  @Nullable
  private static JsonObject replyJson(@Nullable ServiceHubActionResult result) {
    if (result == null || result.getEvent() == null) {
      return null;
    }
    String zrDataJson = result.getEvent().getJsonData();
    if (StringUtils.isEmptyOrNull(zrDataJson)) {
      return null;
    }
    // getAsJsonObject throws IllegalStateException if the data parses to something other than a
    // JSON object, and that exception reaches the caller.
    return JsonParser.parseString(zrDataJson).getAsJsonObject();
  }

  /**
   * Reads "deviceID" from the "get-paired-zr-info" reply and returns "" when there is no reply.
   * getRoomName, getSharingKey and isPZR send the same action separately, so reading several
   * fields costs one native round trip per field.
   */
  public String getRoomDeviceId() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-info")
        .setJsonParam("")
        .build()
        .toByteArray();
    JsonObject zrJson = replyJson(executeServiceHubAction(input));
    // The key is "deviceID" with that capitalization. If the key is missing, get() returns null
    // and the getAsString call throws.
    return zrJson == null ? "" : zrJson.get("deviceID").getAsString();
  }

  public String getRoomName() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-info")
        .setJsonParam("")
        .build()
        .toByteArray();
    JsonObject zrJson = replyJson(executeServiceHubAction(input));
    return zrJson == null ? "" : zrJson.get("name").getAsString();
  }

  public String getSharingKey() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-info")
        .setJsonParam("")
        .build()
        .toByteArray();
    JsonObject zrJson = replyJson(executeServiceHubAction(input));
    return zrJson == null ? "" : zrJson.get("sharingKey").getAsString();
  }

  /**
   * Fills the given item with the paired ZR (Zoom Room) information and, if available,
   * the title and meeting number of its current conference.
   */
  public ZrMeetingItem getTransferZRMeetingItem(@NonNull ZrMeetingItem zrMeeting) {
    // Makes up to two requests in order. The conference request is sent only when the
    // "get-paired-zr-info" reply has data, so if there is no info reply, the item comes back
    // unchanged and without a title or meeting number.
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-info")
        .setJsonParam("")
        .build()
        .toByteArray();
    JsonObject zrJson = replyJson(executeServiceHubAction(input));
    if (zrJson != null) {
      zrMeeting.setDeviceId(zrJson.get("deviceID").getAsString());
      zrMeeting.setName(zrJson.get("name").getAsString());
      zrMeeting.setResource(zrJson.get("resource").getAsString());
      
      // This is the same action that getPairedZRConfAction and isZrInMeeting send. Here its reply
      // supplies "title" and "meetingNumber".
      byte[] confInput = ServiceHubActionInput.newBuilder()
          .setServiceId("zr-service")
          .setActionId("get-paired-zr-conf")
          .setJsonParam("")
          .build()
          .toByteArray();
      ServiceHubActionResult confResult = executeServiceHubAction(confInput);
      if (confResult != null && confResult.getEvent() != null) {
        String dataJson = confResult.getEvent().getJsonData();
        JsonObject confJson = JsonParser.parseString(dataJson).getAsJsonObject();
        zrMeeting.setTitle(confJson.get("title").getAsString());
        zrMeeting.setMeetingNumber(confJson.get("meetingNumber").getAsString());
      }
    }
    return zrMeeting;
  }

  /**
   * Returns false without reading any key when there is no reply; otherwise returns the "isPZR"
   * flag from the paired-info reply.
   */
  public boolean isPZR() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-info")
        .setJsonParam("")
        .build()
        .toByteArray();
    JsonObject zrJson = replyJson(executeServiceHubAction(input));
    return zrJson != null && zrJson.get("isPZR").getAsBoolean();
  }

  /**
   * Returns the "enable" flag from the "is-pair-enabled-on-web" reply, or false when no result or
   * event arrives.
   */
  public boolean isPairEnabledOnWeb() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("is-pair-enabled-on-web")
        .setJsonParam("")
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      return data.get("enable").getAsBoolean();
    }
    return false;
  }

  /**
   * Returns the "isPaired" flag from the "is-paired" reply, or false when no result or event
   * arrives.
   */
  public boolean isPaired() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("is-paired")
        .setJsonParam("")
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      return data.get("isPaired").getAsBoolean();
    }
    return false;
  }

  /**
   * Returns the "inMeeting" flag from the "get-paired-zr-conf" reply, or false when no result or
   * event arrives.
   */
  public boolean isZrInMeeting() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("get-paired-zr-conf")
        .setJsonParam("")
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      return data.get("inMeeting").getAsBoolean();
    }
    return false;
  }

  /**
   * String fields go into the request only when they are non-empty, while the two booleans are
   * always sent. For example, a meeting with number 123, no password and no links produces
   * {"meetingNumber":"123","isEventDirectMeeting":false,"isHost":false}. The key order may differ
   * because the map is a HashMap. The reply is only logged, so callers get no success value back.
   */
  public void joinMeetingFromZRAndAsCompanion(ScheduledMeetingItem zrMeeting) {
    Map<String, Object> reqParams = new HashMap<String, Object>();
    String meetingNo = String.valueOf(zrMeeting.getMeetingNo());
    if (!StringUtils.isEmptyOrNull(meetingNo)) {
      reqParams.put("meetingNumber", meetingNo);
    }
    String password = zrMeeting.getPassword();
    if (!StringUtils.isEmptyOrNull(password)) {
      reqParams.put("meetingPassword", password);
    }
    String vanityMeetingID = zrMeeting.getPersonalLink();
    if (!StringUtils.isEmptyOrNull(vanityMeetingID)) {
      reqParams.put("vanityMeetingID", vanityMeetingID);
    }
    String joinMeetingDomain = zrMeeting.getmJoinUrlDomain();
    if (!StringUtils.isEmptyOrNull(joinMeetingDomain)) {
      reqParams.put("joinMeetingDomain", joinMeetingDomain);
    }
    String eventDirectMeetingJoinUrl = zrMeeting.getJoinMeetingUrl();
    if (!StringUtils.isEmptyOrNull(eventDirectMeetingJoinUrl)) {
      reqParams.put("eventDirectMeetingJoinUrl", eventDirectMeetingJoinUrl);
    }
    reqParams.put("isEventDirectMeeting", zrMeeting.ismIsEventDirectMeeting());
    reqParams.put("isHost", zrMeeting.isHostByLabel());
    // Gson writes the Boolean map values as JSON true or false, not as strings.
    String json = new Gson().toJson(reqParams);
    // only the keys are logged, the request carries the meeting password
    LogHelper.info(TAG, ListUtils.concat(" json data keys: ", String.valueOf(reqParams.keySet())));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("join-meeting-from-zr-and-as-companion")
        .setJsonParam(json)
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      LogHelper.info(TAG, " joinMeetingFromZRAndAsCompanion success:" + data.get("success").getAsBoolean());
    }
  }

  /**
   * Map.of throws NullPointerException on a null value, so the meeting number goes through
   * StringUtils.safeString before the map is built. The request uses the "connect-as-companion"
   * action, and its reply is only logged.
   */
  public void joinMeetingOnZMCAndAsCompanion(String meetingNumber) {
    Gson jsonParser = new Gson();
    meetingNumber = StringUtils.safeString(meetingNumber);
    Map<String, Object> reqParams = Map.of("meetingNumber", meetingNumber);
    String json = jsonParser.toJson(reqParams);
    LogHelper.info(TAG, ListUtils.concat(" json data:", json));
    byte[] input = ServiceHubActionInput.newBuilder()
            .setServiceId("zr-service")
            .setActionId("connect-as-companion")
            .setJsonParam(json)
            .build()
            .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      LogHelper.info(TAG, " joinMeetingOnZMCAndAsCompanion success:" + data.get("success").getAsBoolean());
    }
  }

  /**
   * Builds the request in the same way as joinMeetingFromZRAndAsCompanion, except that isHost
   * comes from the argument and "fromJoinButton" is always true. The reply is only logged.
   */
  public void joinMeetingOnZROnly(@NonNull String meetingNo,
      @NonNull String password,
      @NonNull String personLink,
      boolean isHost) {
    Map<String, Object> reqParams = new HashMap<String, Object>();
    if (!StringUtils.isEmptyOrNull(meetingNo)) {
      reqParams.put("meetingNumber", meetingNo);
    }
    if (!StringUtils.isEmptyOrNull(password)) {
      reqParams.put("meetingPassword", password);
    }
    if (!StringUtils.isEmptyOrNull(personLink)) {
      reqParams.put("vanityMeetingID", personLink);
    }
    reqParams.put("isHost", isHost);
    reqParams.put("fromJoinButton", true);

    String json = new Gson().toJson(reqParams);
    // only the keys are logged, the request carries the meeting password
    LogHelper.info(TAG, ListUtils.concat(" json data keys: ", String.valueOf(reqParams.keySet())));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("join-meeting-from-zr-only")
        .setJsonParam(json)
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      LogHelper.info(TAG, " joinMeetingOnZROnly success:" + data.get("success").getAsBoolean());
    }
  }

  /**
   * docId goes straight into Map.of, so a null docId throws NullPointerException before any
   * request is sent.
   */
  public void openWhiteboardOnZR(String docId) {
    // reqParam format:
    // {
    // "docId" : "",
    // }
    Gson jsonParser = new Gson();
    Map<String, Object> reqParams = Map.of("docId", docId);
    String json = jsonParser.toJson(reqParams);
    LogHelper.info(TAG, ListUtils.concat(" json data:", json));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("open-wb-on-zr")
        .setJsonParam(json)
        .build()
        .toByteArray();
    // getInstance returns this same singleton, so this call is equivalent to calling
    // executeServiceHubAction directly.
    ZMServiceHubHelper zmServiceHubHelper = ZMServiceHubHelper.getInstance();
    ServiceHubActionResult result = zmServiceHubHelper.executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      LogHelper.info(TAG, ListUtils.concat("openWhiteboardOnZR success:", data.get("success").getAsBoolean()));
      // This runs whenever a reply with an event arrives, whatever its "success" value. It marks
      // the document as opened in ZrManager.
      ZrManager.getInstance().updateWhiteboardState(docId, null, true);
    }
  }

  /**
   * Null strings become "" because Map.of rejects null values. "fromConf" is true only when
   * sessionType is exactly 1, so a sessionType of 2 sends false, and isMonitor is sent under the
   * key "isTransfer". Returns the reply's "success" flag, or false when no result or event
   * arrives.
   */
  public boolean openZoomAppOnZR(@Nullable String appId, @Nullable String appName,
      int sessionType, @Nullable String customURL, boolean isMonitor) {
    Gson jsonParser = new Gson();
    Map<String, Object> reqParams = Map.of(
            "appId", appId == null ? "" : appId,
            "appName", appName == null ? "" : appName,
            "targetUrl", customURL == null ? "" : customURL,
            "fromConf", sessionType == 1 ? true : false,
            "isTransfer", isMonitor);
    String json = jsonParser.toJson(reqParams);
    LogHelper.info(TAG, ListUtils.concat(" json data:", json));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("open-apps-on-zr")
        .setJsonParam(json)
        .build()
        .toByteArray();
    ZMServiceHubHelper zmServiceHubHelper = ZMServiceHubHelper.getInstance();
    ServiceHubActionResult result = zmServiceHubHelper.executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      boolean isSuccess = data.get("success").getAsBoolean();
      LogHelper.info(TAG, ListUtils.concat("openZoomAppOnZR success:", isSuccess));
      return isSuccess;
    }
    return false;
  }

  /**
   * docId must be non-null, because Map.of rejects null values. isNeedDownload is sent under the
   * key "save". The result of the call is not examined, so this method reports nothing back.
   */
  public void saveWbOnZrAction(String docId, boolean isNeedDownload) {
    // reqParam format:
    // {
    // "docId" : "",
    // "save" : true/false
    // }
    Gson jsonParser = new Gson();
    Map<String, Object> reqParams = Map.of(
            "docId", docId,
            "save", isNeedDownload ? true : false);
    String json = jsonParser.toJson(reqParams);
    LogHelper.info(TAG, ListUtils.concat(" json data:", json));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("save-wb-on-zr")
        .setJsonParam(json)
        .build()
        .toByteArray();

    ZMServiceHubHelper zmServiceHubHelper = ZMServiceHubHelper.getInstance();
    zmServiceHubHelper.executeServiceHubAction(input);
  }

  /**
   * Sends the "skip-prompt-paired-zr" action with empty parameters and returns nothing. Any reply
   * data is parsed as a JSON object, and that parse throws if the data is not a JSON object.
   */
  public void skipPromptPairedZR() {
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("skip-prompt-paired-zr")
        .setJsonParam("")
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonParser.parseString(dataJson).getAsJsonObject();
    }
  }

  /**
   * Sends the meeting number with the "switch-meeting-to-zr" action. A null number is passed
   * through safeString first, because Map.of rejects null values. The reply is only logged.
   */
  public void switchMeetingC2ZR(String meetingNO) {
    Gson jsonParser = new Gson();
    meetingNO = StringUtils.safeString(meetingNO);
    Map<String, Object> reqParams = Map.of("meetingNumber", meetingNO);
    String json = jsonParser.toJson(reqParams);
    LogHelper.info(TAG, ListUtils.concat(" json data:", json));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("switch-meeting-to-zr")
        .setJsonParam(json)
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      LogHelper.info(TAG, " switchMeetingC2ZR success:" + data.get("success").getAsBoolean());
    }
  }

  /**
   * Does the same as switchMeetingC2ZR but sends the "switch-meeting-to-my-device" action.
   */
  public void switchMeetingZR2C(String meetingNO) {
    Gson jsonParser = new Gson();
    meetingNO = StringUtils.safeString(meetingNO);
    Map<String, Object> reqParams = Map.of("meetingNumber", meetingNO);
    String json = jsonParser.toJson(reqParams);
    LogHelper.info(TAG, ListUtils.concat(" json data:", json));
    byte[] input = ServiceHubActionInput.newBuilder()
        .setServiceId("zr-service")
        .setActionId("switch-meeting-to-my-device")
        .setJsonParam(json)
        .build()
        .toByteArray();
    ServiceHubActionResult result = executeServiceHubAction(input);
    if (result != null && result.getEvent() != null) {
      String dataJson = result.getEvent().getJsonData();
      JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
      LogHelper.info(TAG, " switchMeetingZR2C success:" + data.get("success").getAsBoolean());
    }
  }

  /**
   * Takes the serialized ServiceHubActionInput bytes and returns bytes that
   * executeServiceHubAction parses as a ServiceHubActionResult. A null or empty return is treated
   * as no result.
   */
  private native byte[] executeServiceHubActionImpl(byte input[]);
}
