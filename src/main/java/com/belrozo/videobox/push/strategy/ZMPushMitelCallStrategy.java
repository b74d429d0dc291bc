package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpsi.CmmPSINosManager;

/**
 * Handles pushes keyed "mitelPush": a JSON body whose "incomingCall" (callId, globalSessionId,
 * callingName, callingNumber) rings for the user's Mitel line until its "callCancelled" (callId)
 * comes. The pushed calls are kept by the partner PBX's push-call manager, as Avaya's are.
 */
public class ZMPushMitelCallStrategy extends ZMPushCallStrategy {
    private static final String TAG = "ZMPushMitelCallStrategy";
    private static final long serialVersionUID = 1;

    @Override
    public String getServerPushTag() {
        return "mitelPush";
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage mPushStrategyContext) {
        initMainBoardInStrategy();
        String mitelPush = data.get("mitelPush");
        if (TextUtils.isEmpty(mitelPush)) {
            ZMFirebaseMessagingService.Logger.info(TAG, "execute mitelPush: no body");
            return;
        }
        try {
            JSONObject body = new JSONObject(mitelPush);
            CmmPSINosManager manager = CmmPSINosManager.getInstance();
            manager.setLastPushBody(mitelPush);
            JSONObject incomingCall = body.optJSONObject("incomingCall");
            JSONObject callCancelled = body.optJSONObject("callCancelled");
            if (incomingCall != null) {
                NosSIPCallItem item = new NosSIPCallItem();
                item.setTraceId(incomingCall.getString("callId"));
                item.setSid(incomingCall.optString("globalSessionId", item.getTraceId()));
                item.setFrom(incomingCall.optString("callingNumber"));
                item.setFromName(incomingCall.optString("callingName", item.getFrom()));
                item.setFromExtName(item.getFromName());
                item.setTimestamp(System.currentTimeMillis());
                manager.handleIncomingCall(item);
            } else if (callCancelled != null) {
                NosCancelSIPCallItem item = new NosCancelSIPCallItem();
                item.setTraceId(callCancelled.getString("callId"));
                item.setSid(manager.getSidByTraceId(item.getTraceId()));
                item.setReason("hangup");
                item.setTimestamp(System.currentTimeMillis());
                manager.removeIncomingCall(item.getTraceId());
                manager.cancelNosSIPCall(item);
            }
        } catch (Exception e) {
            ZMFirebaseMessagingService.Logger.error(TAG, e, "execute mitelPush");
        }
    }
}
