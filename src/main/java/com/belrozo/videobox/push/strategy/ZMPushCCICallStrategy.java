/*
 * Handles CCI call pushes carried in the ccibody field. execute logs the message metadata and
 * parses the body as JSON. It then shows a missed-call or auto-offline notification, or adds a
 * receive timestamp and passes the body on to parseCCICall. parseCCICall maps the body with Gson
 * to CCICallInfo and fills queue and caller details from the task's attributes JSON. It then
 * cancels the call and stops ringing, or hands the incoming call to NosCciManager, scheduling
 * PBXJobService when the main board is not initialised. Tablets ignore these pushes completely.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.cci.NosCciManager;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.firebase.messaging.RemoteMessage;

import us.zoom.core.data.CCICallInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.zpbx.ui.PBXJobService;

public class ZMPushCCICallStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushCCICallStrategy";
    private static final long serialVersionUID = 1;

    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public String getServerPushTag() {
        return "ccibody";
    }

    /**
     * Returning true makes checkIsNeedRecoveryToAutoLogin store 0 as the recovery time.
     */
    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public boolean isNeedRecoveryToAutoLogin() {
        return true;
    }

    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public void execute(Context context, Map<String, String> data, RemoteMessage mPushStrategyContext) {
        // Tablets return before any logging, so even the finish line is not written for them.
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
        String cciBody = data.get("ccibody");
        if (!StringUtils.isEmptyOrNull(cciBody)) {
            StringBuilder sb = new StringBuilder();
            sb.append("ZMPushCCICallStrategy from cci messageId=");
            sb.append(mPushStrategyContext.getMessageId());
            sb.append(", priority=");
            sb.append(mPushStrategyContext.getPriority());
            sb.append(", originalPri=");
            sb.append(mPushStrategyContext.getOriginalPriority());
            String logMsg = sb.toString();
            try {
                PushCallLogger.getInstance().logPushCall(0, StringUtils.safeString(mPushStrategyContext.getMessageId()), StringUtils.safeString(mPushStrategyContext.getMessageId()), logMsg, 0);
                MemLogEx.memlog("2EyLx1YCokq", 1011, 2, "ZMPushCCICallStrategy.execute", ",messageId=", mPushStrategyContext.getMessageId(), ", priority=", mPushStrategyContext.getPriority(), ", originalPri=", mPushStrategyContext.getOriginalPriority());
                JSONObject body = new JSONObject(cciBody);
                // The action is compared ignoring case. A missing action gives an empty string and
                // goes to the call-parsing branch.
                String action = body.optString("action");
                if ("miss_call".equalsIgnoreCase(action)) {
                    NotificationMgr.showCciNotification(context, context.getString(R.string.zm_cci_incoming_notification_msg_829687), context.getString(R.string.zm_notification_cci_miss_call_865776), true);
                } else if ("auto_offline".equalsIgnoreCase(action)) {
                    NotificationMgr.showCciNotification(context, context.getString(R.string.zm_cci_incoming_notification_msg_829687), context.getString(R.string.zm_notification_cci_auto_offline_865802), true);
                } else {
                    // The receive time, in epoch milliseconds, is added to the JSON. The resulting
                    // string is stored on the info as its payload when a task is present.
                    body.put("callRecvTs", System.currentTimeMillis());
                    parseCCICall(context, body.toString());
                }
            } catch (Exception e) {
                ZMFirebaseMessagingService.Logger.info(TAG, e.getMessage());
            }
        }
        ZMFirebaseMessagingService.Logger.info(TAG, "push cci phone finish");
    }

    // Schedules PBXJobService to run within 100 ms.
    private void scheduleJob(Context context, int jobId) {
        if (ZmOsUtils.isAtLeastO() && context != null) {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, PBXJobService.class));
            // The override deadline makes the job run within 100 ms. Because no other constraint
            // is set, this deadline is also what lets build() succeed.
            builder.setOverrideDeadline(100);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }

    /**
     * Only the cancel_call and incoming_call actions lead to any action. Every other action is
     * logged and then ignored.
     */
    private void parseCCICall(Context context, String payload) {
        ZMFirebaseMessagingService.Logger.info(TAG, "parseCCICall");
        if (TextUtils.isEmpty(payload)) {
            ZMFirebaseMessagingService.Logger.info(TAG, "parseCCICall pbxbody is empty");
            return;
        }
        try {
            CCICallInfo info = new Gson().fromJson(payload, CCICallInfo.class);
            if (info == null) {
                ZMFirebaseMessagingService.Logger.info(TAG, "parseCCICall can not get CCICallInfo");
                return;
            }
            // Without a task, the task sid, the payload and the caller fields all stay unset.
            if (info.getTask() != null) {
                info.setTaskSid(info.getTask().getReservation_id());
                info.setPayload(payload);
                // A missing or malformed attributes string skips only the queue and caller fields;
                // taskSid and payload are already set by then. setFrom comes last, so it is also
                // skipped when the attributes fail to parse.
                try {
                    String attributes = info.getTask().getAttributes();
                    JSONObject attributesJson = new JSONObject(attributes);
                    info.setToQueue(attributesJson.optString("queueName"));
                    info.setFromName(attributesJson.optString("customerName"));
                    info.setFromLocation(attributesJson.optString("customerLocation"));
                    info.setFrom(info.getE123());
                } catch (Exception e) {
                    ZMFirebaseMessagingService.Logger.info(TAG, "parseCCICall can not get queueName");
                }
            }
            MemLogEx.memlog("2EUHLX7vEMi", 1011, 2, "ZMPushCCICallStrategy parseCCICall: TaskSid", info.getTaskSid(), ", action:", info.getAction());
            info.setFromPush(true);
            if (StringUtils.isSameString("cancel_call", info.getAction())) {
                // The cancellation reaches NosCciManager only when the main board is ready.
                // Ringing and the incoming notification are stopped either way.
                if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                    NosCciManager.getInstance().cancelIncomingCall(info);
                }
                // stopRing is posted to the main thread. It is called directly on the current
                // thread only when no main looper is reported.
                if (Looper.getMainLooper() != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            PTRingMgr.getInstance().stopRing();
                        }
                    });
                } else {
                    PTRingMgr.getInstance().stopRing();
                }
                // This uses the application-wide context and not the context parameter.
                NotificationMgr.cancelCCIIncomeNotification(VideoBoxApplication.getGlobalContext());
            } else if (StringUtils.isSameString("incoming_call", info.getAction())) {
                // Before the main board is ready, the call goes to handleNewNosCall and job id 1
                // is scheduled on Android O and later. Once the board is ready,
                // handleDuplicateNewNosCall is used instead.
                if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
                    ZMFirebaseMessagingService.Logger.info(TAG, "parseCCICall not init");
                    if (ZmOsUtils.isAtLeastO()) {
                        scheduleJob(context, 1);
                    }
                    NosCciManager.getInstance().handleNewNosCall(info);
                    return;
                }
                NosCciManager.getInstance().handleDuplicateNewNosCall(info);
            }
        } catch (Exception e) {
            // Any exception from Gson or from the managers ends handling here with an error log.
            ZMFirebaseMessagingService.Logger.error(TAG, e, "parseCCICall");
        }
    }
}
