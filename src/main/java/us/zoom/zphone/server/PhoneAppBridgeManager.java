/*
 * Receives bridge actions from a web view, checks an invite-by-phone request carried in a JSON
 * payload, places the outbound call through the SIP call manager, and reports the outcome back to
 * the web side as a JSON event. handleBridgeAction runs a chain of checks. Each check that fails,
 * and the final dial result, is reported through sendBridgeResult, which maps the action to an
 * event name and hands it to the bridge handler hub. The hub is fetched from the PBX module on
 * every use, so results and sink registration do nothing while no module is present. setEventSink
 * and removeEventSink register and unregister the hub's phone action handler.
 */
package us.zoom.zphone.server;

import android.content.Context;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.appbridge.AppBridgeConstants;
import us.zoom.zphone.CallPeerData;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.IPBXModule;

public final class PhoneAppBridgeManager {
    /**
     * The single shared instance; the private constructor keeps other code from creating more.
     */
    public static final PhoneAppBridgeManager INSTANCE = new PhoneAppBridgeManager();
    public static final int DEFAULT_RETURN_CODE = 0;
    private static final String TAG = "IPhoneAppBridgeManager";

    private PhoneAppBridgeManager() {
    }

    public final void init() {
    }

    public final void reset() {
    }

    /**
     * Returns true only when the call was placed and callPeer returned 0. When the main service is
     * missing it returns false without notifying the web side. Every other rejection sends a
     * result event of type 3 before returning false.
     */
    public final boolean handleBridgeAction(PTAppProtos.UnifyWebViewActionProto action, String jsCallId) throws JSONException {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        if (mainService == null) {
            return false;
        }

        boolean ret = false;
        // Stays empty for the null-action and empty-payload cases, so those results go out under
        // the empty event name from mapActionToEvent.
        String actionStr = "";
        if (action == null) {
            LogHelper.logInfo(TAG, "[OnActionReceived],action is null");
            sendBridgeResult(false, 3, actionStr, StringUtils.safeString(jsCallId),
                    AppBridgeConstants.STATUS_BAD_PARAMETER);
            return false;
        } else {
            String payload = action.getPayload();

            if (StringUtils.isEmptyOrNull(payload)) {
                LogHelper.logInfo(TAG, "[OnActionReceived],payload is empty");
                sendBridgeResult(false, 3, actionStr, StringUtils.safeString(jsCallId),
                        AppBridgeConstants.STATUS_BAD_PARAMETER);
                return false;
            } else {
                // A payload that isn't valid JSON throws JSONException here, which leaves the
                // method before any result is sent.
                JSONObject jsonObject = new JSONObject(payload);
                actionStr = jsonObject.optString("action");
                if (StringUtils.isSameString(actionStr, "DLAct_InviteByPhone")) {
                    // Invite by phone needs cloud PBX; without it the request is rejected as
                    // invalid rather than as a bad parameter.
                    if (!CmmSIPCallManager.getInstance().isCloudPbxAvailable2()) {
                        LogHelper.logInfo(TAG, "[OnActionReceived],!isCloudPBXEnabled");
                        sendBridgeResult(false, 3, StringUtils.safeString(actionStr),
                                StringUtils.safeString(jsCallId),
                                AppBridgeConstants.STATUS_INVALID);
                        return false;
                    } else {
                        String jsCallIdNotNull;
                        if (StringUtils.isEmptyOrNull(jsCallId)) {
                            // A caller that passes no call id may embed one in the payload. If
                            // both are empty, the rejection goes out with an empty call id.
                            jsCallIdNotNull = jsonObject.optString("jsCallId", "");
                            if (StringUtils.isEmptyOrNull(jsCallIdNotNull)) {
                                LogHelper.logInfo(TAG, "[OnActionReceived],jsCallId is empty");
                                sendBridgeResult(false, 3, StringUtils.safeString(actionStr),
                                        StringUtils.safeString(jsCallIdNotNull),
                                        AppBridgeConstants.STATUS_BAD_PARAMETER);
                                return false;
                            }
                        } else {
                            jsCallIdNotNull = jsCallId;
                        }

                        // Boxed, so that a missing params object yields null rather than false;
                        // both are rejected below. For example, params {"autoDial":false} gives
                        // false and no params at all gives null, and each logs its value and
                        // fails.
                        Boolean autoDial;
                        JSONObject params = jsonObject.optJSONObject("params");
                        if (params != null) {
                            autoDial = params.optBoolean("autoDial", false);
                        } else {
                            autoDial = null;
                        }
                        // Intrinsics.areEqual compares without risk of a null dereference, so only
                        // an explicit autoDial of true passes.
                        if (!Intrinsics.areEqual(autoDial, Boolean.TRUE)) {
                            LogHelper.logInfo(TAG, "[OnActionReceived]," + autoDial);
                            sendBridgeResult(false, 3, StringUtils.safeString(actionStr),
                                    StringUtils.safeString(jsCallIdNotNull),
                                    AppBridgeConstants.STATUS_BAD_PARAMETER);
                            return false;
                        } else {
                            // params can't be null here, because a null params gives a null
                            // autoDial, which was rejected above.
                            String phoneNumber = params.optString("phoneNumber");
                            if (StringUtils.isEmptyOrNull(phoneNumber)) {
                                LogHelper.logInfo(TAG, "[OnActionReceived],phoneNumber is empty");
                                sendBridgeResult(false, 3, StringUtils.safeString(actionStr),
                                        StringUtils.safeString(jsCallIdNotNull),
                                        AppBridgeConstants.STATUS_BAD_PARAMETER);
                                return false;
                            } else {
                                // The caller id is optional; a non-empty one is normalized before
                                // it is compared with the user's lines.
                                String normalizedCallerId = params.optString("callerId");
                                if (!StringUtils.isEmptyOrNull(normalizedCallerId)) {
                                    normalizedCallerId = AsrEngineNames.normalizeNumber(normalizedCallerId);
                                }

                                Context appContext;

                                // A caller id that no local line has is refused, and an error
                                // dialog is shown when an application context exists. An empty
                                // caller id skips this check.
                                if (!StringUtils.isEmptyOrNull(normalizedCallerId) && !CmmSIPLineMgr.getInstance().hasLine(normalizedCallerId)) {
                                    LogHelper.logInfo(TAG, "[OnActionReceived],not my callerId");
                                    appContext = ZmBaseApplication.getAppContext();
                                    if (appContext != null) {
                                        String error = appContext.getString(R.string.zm_title_error);
                                        String errorMsg = appContext.getString(R.string.zm_caller_id_invalid_940495);
                                        CmmSIPCallManager.getInstance().showErrorDialog(error, errorMsg);
                                    }

                                    sendBridgeResult(false, 3, StringUtils.safeString(actionStr),
                                            StringUtils.safeString(jsCallIdNotNull),
                                            AppBridgeConstants.STATUS_BAD_PARAMETER);
                                    return false;
                                } else {
                                    String phoneUserName = params.optString("phoneUserName");
                                    CallPeerData callPeerData = new CallPeerData();
                                    callPeerData.setUserName(phoneUserName);
                                    callPeerData.setCallerId(normalizedCallerId);
                                    callPeerData.setDisplayName(phoneUserName);
                                    callPeerData.setPhoneNumber(phoneNumber);
                                    // Marks the platform user data as an invite-by-phone call peer
                                    // before it is attached to the call.
                                    PhoneProtos.PbxPlatformUserDataProto platformUserData = PhoneProtos.PbxPlatformUserDataProto.newBuilder().setCallPeer(
                                            PhoneProtos.PbxPlatformCallPeerProto.newBuilder().setIsInviteByPhone(true).build()).build();
                                    callPeerData.setPlatformUserData(platformUserData);

                                    if (mainService.isInviteZoomPhoneNewFlowEnabled()) {
                                        callPeerData.setCallType(3L);
                                    } else {
                                        callPeerData.setCallType(1L);
                                    }

                                    // The emergency check reads the number stored in the peer
                                    // data. A nomadic location is attached only when the location
                                    // manager reports one available; otherwise the call goes out
                                    // without it.
                                    if (EmergencyNumberUtils.isEmergencyNumber(callPeerData.getNumber())) {
                                        callPeerData.setCallCategory(1);
                                        if (CmmSIPLocationManager.Companion.getInstance().isLocationAvailable()) {
                                            callPeerData.setNomadicLocation(CmmSIPLocationManager.Companion.getInstance().buildNomadicLocation());
                                        }
                                    }

                                    // Replaces the display name set from phoneUserName above, so
                                    // the call goes out with the local number as its display name.
                                    String displayName = CmmSIPCallManager.getInstance().getLocalNumber();
                                    callPeerData.setDisplayName(displayName);
                                    int er = CmmSIPCallManager.getInstance().callPeer(callPeerData);
                                    LogHelper.logDebug(TAG, "[OnActionReceived]callPeer:%d", er);
                                    // A callPeer result of 0 means success and is reported as
                                    // STATUS_OK. Any other code is logged and reported as
                                    // STATUS_INVALID.
                                    ret = er == 0;
                                    sendBridgeResult(ret, 3, StringUtils.safeString(actionStr),
                                            StringUtils.safeString(jsCallIdNotNull),
                                            ret ? AppBridgeConstants.STATUS_OK : AppBridgeConstants.STATUS_INVALID);
                                    return ret;
                                }
                            }
                        }
                    }
                } else {
                    // Any action other than invite by phone is rejected as invalid. Its event name
                    // is empty, because mapActionToEvent knows only that one action.
                    sendBridgeResult(false, 3, StringUtils.safeString(actionStr),
                            StringUtils.safeString(jsCallId),
                            AppBridgeConstants.STATUS_INVALID);
                    return false;
                }
            }
        }
    }

    /**
     * Registers the phone service action handler on the bridge hub; this does nothing when no PBX
     * module is present.
     */
    public final void setEventSink() {
        LogHelper.logDebug(TAG, "[setEventSink]");
        IPhoneAppBridgeHandlerHub handlerHub = this.getBridgeHub();
        if (handlerHub != null) {
            handlerHub.initPhoneServiceActionHandler();
        }
    }

    /**
     * Counterpart of setEventSink, unregistering the handler; it also does nothing without a PBX
     * module.
     */
    public final void removeEventSink() {
        LogHelper.logDebug(TAG, "[removeEventSink]");
        IPhoneAppBridgeHandlerHub handlerHub = this.getBridgeHub();
        if (handlerHub != null) {
            handlerHub.uninitPhoneServiceActionHandler();
        }
    }

    /**
     * Builds {"jsCallId": callId, "returnCode": result} and passes it as a string to the hub's
     * notifyEvent, together with the given type and the event name mapped from action. When there
     * is no hub, the result is dropped.
     */
    private final void sendBridgeResult(final boolean status, final int type, final String action, final String callId, final int result) throws JSONException {
        String eventName = this.mapActionToEvent(action);
        JSONObject params = new JSONObject();
        params.put("jsCallId", callId);
        params.put("returnCode", result);
        IPhoneAppBridgeHandlerHub handlerHub = this.getBridgeHub();
        if (handlerHub != null) {
            String eventParams = params.toString();
            handlerHub.notifyEvent(type, eventName, eventParams);
        }
    }

    /**
     * Looked up through the PBX module on every call and never cached; null when the module
     * manager has no PBX module.
     */
    private final IPhoneAppBridgeHandlerHub getBridgeHub() {
        IPBXModule phoneModule = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
        return phoneModule != null ? phoneModule.getBridgeHandlerHub() : null;
    }

    /**
     * Maps the invite-by-phone action to its event name; every other action, including the empty
     * string, maps to an empty name.
     */
    private final String mapActionToEvent(String action) {
        if (StringUtils.isSameString(action, "DLAct_InviteByPhone")) {
            return "DLEv_InviteByPhone";
        }
        return "";
    }
}
