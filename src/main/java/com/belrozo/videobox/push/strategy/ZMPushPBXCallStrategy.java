package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;

/**
 * Handles pushes keyed "pbxPush": a JSON body of a phone call that rings before the engine has it
 * (sid, traceId, from, fromName, callOptions), or, with "cancel" true, the one that went away (sid).
 * The ringing call is kept by the push-call holder (CmmSIPNosManager), where the system's call
 * screen answers or declines it, and shows the incoming call notification while it rings; its tap
 * opens the call's incoming call page, which answers or declines it too.
 */
public class ZMPushPBXCallStrategy extends ZMPushCallStrategy {
    private static final String TAG = "ZMPushPBXCallStrategy";
    private static final long serialVersionUID = 1;

    @Override
    public String getServerPushTag() {
        return "pbxPush";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        return true;
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage mPushStrategyContext) {
        initMainBoardInStrategy();
        String pbxPush = data.get("pbxPush");
        if (TextUtils.isEmpty(pbxPush)) {
            ZMFirebaseMessagingService.Logger.info(TAG, "execute pbxPush: no body");
            return;
        }
        try {
            JSONObject body = new JSONObject(pbxPush);
            String sid = body.getString("sid");
            CmmSIPNosManager manager = CmmSIPNosManager.getInstance();
            if (body.optBoolean("cancel")) {
                NosSIPCallItem ringing = manager.getNosSIPCallItem();
                if (ringing != null && sid.equals(ringing.getSid())) {
                    ringing.setStatusValid(false);
                    manager.setNosSIPCallItem(null);
                    NotificationMgr.cancelPhoneIncomeNotification(context);
                    PTRingMgr.getInstance().stopRing(PTRingMgr.RingType.PHONE);
                }
                return;
            }
            NosSIPCallItem item = new NosSIPCallItem();
            item.setSid(sid);
            item.setTraceId(body.optString("traceId"));
            item.setFrom(body.optString("from"));
            item.setFromName(body.optString("fromName", item.getFrom()));
            item.setCallOptions(body.optLong("callOptions"));
            item.setTimestamp(System.currentTimeMillis());
            manager.setNosSIPCallItem(item);
            SipConnectionManager.INSTANCE.addPushIncomingCall(item, true);
            if (NotificationMgr.showPhoneIncomeNotification(context, item.getFromName(), sid)) {
                PTRingMgr.getInstance().checkStartPhoneRing(context);
            }
        } catch (Exception e) {
            ZMFirebaseMessagingService.Logger.error(TAG, e, "execute pbxPush");
        }
    }
}
