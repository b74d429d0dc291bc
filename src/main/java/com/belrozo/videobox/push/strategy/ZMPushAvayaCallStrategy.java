/*
 * Handles Avaya telephony pushes. execute reads the avayaPush and time fields, logs the message
 * metadata and passes the JSON body to parseAvayaTelephony. That method turns the content
 * timestamp into epoch milliseconds and then handles the first telephony event it finds. An
 * incoming call becomes a NosSIPCallItem for CmmPSINosManager: the manager takes it directly when
 * the main board is initialised, and otherwise it goes through the background path and
 * PBXJobService is scheduled. A cancellation removes and cancels the call by its trace id, and a
 * pickup-group call either raises a notification or clears the pending one. Exceptions from
 * parsing are caught and logged at both levels.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.SdkModeUtils;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.ui.PBXJobService;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;

/**
 * Push strategy for the avayaPush data field. It opts out of auto-login recovery.
 */
public class ZMPushAvayaCallStrategy extends ZMPushCallStrategy {
    private static final String TAG = "ZMPushAvayaCallStrategy";
    private static final long serialVersionUID = 1;

    /**
     * The data key this strategy serves; execute reads the same key from the message data.
     */
    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public String getServerPushTag() {
        return "avayaPush";
    }

    /**
     * Returning false makes the inherited checkIsNeedRecoveryToAutoLogin store the current time as
     * the recovery time instead of 0.
     */
    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    /**
     * Only a non-empty avayaPush that contains "telephony", together with a non-null time, gets
     * parsed. Any other push only reaches the final log line. The time value is subtracted from
     * System.currentTimeMillis later, so it is treated as epoch milliseconds.
     */
    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public void execute(Context context, Map<String, String> data, RemoteMessage mPushStrategyContext) {
        initMainBoardInStrategy();
        String avayaPush = data.get("avayaPush");
        // This is a plain substring test on the raw JSON text, made before any parsing, so the
        // word "telephony" anywhere in the body passes the gate.
        if (!StringUtils.isEmptyOrNull(avayaPush) && avayaPush.contains("telephony")) {
            String time = data.get("time");
            if (time != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ZMPushAvayaCallStrategy ,messageId=");
                sb.append(mPushStrategyContext.getMessageId());
                sb.append(", priority=");
                sb.append(mPushStrategyContext.getPriority());
                sb.append(", originalPri=");
                sb.append(mPushStrategyContext.getOriginalPriority());
                String logMsg = sb.toString();
                try {
                    // No call ids exist yet at this point, so the message id is logged as both sid
                    // and trace id, with an elapse of 0.
                    PushCallLogger.getInstance().logPushCall(0, StringUtils.safeString(mPushStrategyContext.getMessageId()), StringUtils.safeString(mPushStrategyContext.getMessageId()), logMsg, 0);
                    MemLogEx.memlog("2EyLUAXrCZk", 1010, 2, "ZMPushAvayaCallStrategy.execute", ", messageId=", mPushStrategyContext.getMessageId(), ", priority=", mPushStrategyContext.getPriority(), ", originalPri=", mPushStrategyContext.getOriginalPriority());
                    // Long.parseLong throws on a non-numeric time. The catch below logs only the
                    // exception message, and the push is not parsed.
                    parseAvayaTelephony(context, avayaPush, Long.parseLong(time));
                } catch (Exception e) {
                    ZMFirebaseMessagingService.Logger.info(TAG, e.getMessage());
                }
            }
        }
        ZMFirebaseMessagingService.Logger.info(TAG, "execute avayaPush finish");
    }

    /**
     * Expects a JSON object whose content holds a timeStamp string and a telephony object.
     * getString and getJSONObject throw when either is missing, and the outer catch then ends
     * handling. Nothing happens in SDK mode.
     */
    private void parseAvayaTelephony(Context context, String avayaPush, long xmppTime) {
        if (SdkModeUtils.isSDKMode()) {
            return;
        }
        ZMFirebaseMessagingService.Logger.info(TAG, "parseAvayaTelephony");
        if (TextUtils.isEmpty(avayaPush)) {
            ZMFirebaseMessagingService.Logger.info(TAG, "parseAvayaTelephony pushBody is empty");
            return;
        }
        try {
            // optJSONObject gives null when content is missing or is not an object. In that case
            // the method does nothing, and setLastPushBody is not called either.
            JSONObject content = new JSONObject(avayaPush).optJSONObject("content");
            if (content != null) {
                String timeStamp = content.getString("timeStamp");
                JSONObject telephony = content.getJSONObject("telephony");
                // Stays 0 when timeStamp is empty. The elapse computed later then equals the whole
                // current epoch time instead of a latency.
                long avayaTimestamp = 0;
                if (!timeStamp.isEmpty()) {
                    // Expects a four-digit year, millisecond precision and a trailing literal Z.
                    // The Z is matched as text, not as a zone, so the GMT zone set next is what
                    // makes the result UTC. A timestamp without milliseconds throws
                    // ParseException, and the whole push is abandoned.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date date = simpleDateFormat.parse(timeStamp);
                    if (date != null) {
                        avayaTimestamp = date.getTime();
                    }
                }
                // Stored before the branches are chosen, so cancel and pickup pushes also replace
                // the last stored body.
                CmmPSINosManager.getInstance().setLastPushBody(avayaPush);
                // The branches are checked in order. When several keys are present, incomingCall
                // wins over callCancelled, and callCancelled wins over incomingPickupGroupCall.
                if (telephony.has("incomingCall")) {
                    JSONObject incomingCall = telephony.getJSONObject("incomingCall");
                    NosSIPCallItem nosSIPCallItem = new NosSIPCallItem();
                    // globalSessionId and callId are required, because getString throws without
                    // them. callingName and callingNumber are optional, and optString gives an
                    // empty string when they are missing.
                    nosSIPCallItem.setSid(incomingCall.getString("globalSessionId"));
                    nosSIPCallItem.setTraceId(incomingCall.getString("callId"));
                    nosSIPCallItem.setFromName(incomingCall.optString("callingName"));
                    // The calling name is also used as the extension name.
                    nosSIPCallItem.setFromExtName(nosSIPCallItem.getFromName());
                    // For example, "sip:1001@pbx" yields "1001". A bare number without a sip or
                    // sips scheme yields null, which later fails the from check.
                    nosSIPCallItem.setFrom(extractSipUser(incomingCall.optString("callingNumber")));
                    nosSIPCallItem.setTimestamp(avayaTimestamp);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Latency from the Avaya timestamp in the payload to this device. For example,
                    // a timestamp of 1000 ms read at 1250 ms gives 250.
                    long avayaElapse = currentTimeMillis - nosSIPCallItem.getTimestamp();
                    // Latency measured from the push's own time field instead of the payload
                    // timestamp.
                    long xmppElapse = System.currentTimeMillis() - xmppTime;
                    String logMsg = "ZMPushAvayaCallStrategy.parseAvayaTelephony,incoming_call,xmpp:" + xmppTime + ",xmppElapse:" + xmppElapse + ", Avaya:" + nosSIPCallItem.getTimestamp() + ",Avaya elapse:" + avayaElapse;
                    PushCallLogger.getInstance().logPushCall(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), logMsg, avayaElapse);
                    String sidLog = StringUtils.safeString(nosSIPCallItem.getSid());
                    String traceIdLog = StringUtils.safeString(nosSIPCallItem.getTraceId());
                    MemLogEx.memlog("2EyLUAXrCZl", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,incoming_call", ",sid=", sidLog, ",traceId", traceIdLog, ",xmpp=", Long.valueOf(xmppTime), ",xmppElapse=", Long.valueOf(xmppElapse), ",timeStamp=", Long.valueOf(nosSIPCallItem.getTimestamp()), ",avayaElapse=", Long.valueOf(avayaElapse));
                    // Both the caller and the session id must be non-empty. If either is empty,
                    // the call is dropped and only the error-format line below is logged.
                    if (!TextUtils.isEmpty(nosSIPCallItem.getFrom()) && !TextUtils.isEmpty(nosSIPCallItem.getSid())) {
                        boolean mainBoardInited = false;
                        // The main board counts as ready only when it exists and reports that it
                        // is initialised.
                        if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
                            mainBoardInited = true;
                        }
                        MemLogEx.memlog("2EyLUAXrCZm", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,incoming_call", ",sid=", sidLog, ",traceId", traceIdLog, ",mainBoardInited=", Boolean.valueOf(mainBoardInited));
                        // When the board is ready, the manager takes the call directly. Otherwise
                        // the call goes through the background path, and on Android O and later
                        // PBXJobService is scheduled with job id 1.
                        if (mainBoardInited) {
                            PushCallLogger.getInstance().logPushCallWithoutElapse(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,Mainboard.inited");
                            CmmPSINosManager.getInstance().handleIncomingCall(nosSIPCallItem);
                        } else {
                            PushCallLogger.getInstance().logPushCallWithoutElapse(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,not Mainboard.inited");
                            ZMFirebaseMessagingService.Logger.info(TAG, "CmmSIPCallManager not init");
                            if (ZmOsUtils.isAtLeastO()) {
                                scheduleJob(context, 1);
                            }
                            // The boolean from handleIncomingPushCallInBG decides whether
                            // notifyIncomingPushCall runs. A false result is only logged.
                            if (CmmPSINosManager.getInstance().handleIncomingPushCallInBG(nosSIPCallItem)) {
                                CmmPSINosManager.getInstance().notifyIncomingPushCall();
                                PushCallLogger.getInstance().logPushCallWithoutElapse(0, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,handleIncomingPushCallInBG");
                                MemLogEx.memlog("2EyLUAXrCZn", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,handleIncomingPushCallInBG", ",sid=", sidLog, ",traceId=", traceIdLog, ",mainBoardInited=", Boolean.valueOf(mainBoardInited));
                            } else {
                                PushCallLogger.getInstance().logPushCallWithoutElapse(2, nosSIPCallItem.getSid(), nosSIPCallItem.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,not handleIncomingPushCallInBG");
                                MemLogEx.memlog("2EyLUAXrCZo", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,!handleIncomingPushCallInBG", ",sid=", sidLog, ",traceId=", traceIdLog, ",mainBoardInited=", Boolean.valueOf(mainBoardInited));
                            }
                        }
                        ZMFirebaseMessagingService.Logger.info(TAG, "parseAvayaTelephony , show incoming call from:" + nosSIPCallItem.getFrom());
                        // This early return means the error-format log below runs only when the
                        // caller or sid check fails.
                        return;
                    }
                    ZMFirebaseMessagingService.Logger.error(TAG, "parseAvayaTelephony with error format");
                } else if (telephony.has("callCancelled")) {
                    JSONObject callCancelled = telephony.getJSONObject("callCancelled");
                    NosCancelSIPCallItem nosCancelSIPCallItem = new NosCancelSIPCallItem();
                    nosCancelSIPCallItem.setTimestamp(avayaTimestamp);
                    nosCancelSIPCallItem.setTraceId(callCancelled.getString("callId"));
                    nosCancelSIPCallItem.setSid(CmmPSINosManager.getInstance().getSidByTraceId(nosCancelSIPCallItem.getTraceId()));
                    nosCancelSIPCallItem.setReason("hangup");
                    long currentTimeMillis = System.currentTimeMillis();
                    // Same latency measure as for incoming calls. A 0 timestamp from an empty
                    // timeStamp again gives the full current epoch time.
                    long pbxElapse = currentTimeMillis - nosCancelSIPCallItem.getTimestamp();
                    long xmppElapse = System.currentTimeMillis() - xmppTime;
                    String sidLog = StringUtils.safeString(nosCancelSIPCallItem.getSid());
                    String traceIdLog = StringUtils.safeString(nosCancelSIPCallItem.getTraceId());
                    long pbxTimestamp = nosCancelSIPCallItem.getTimestamp();
                    String logMsg = "[ZMFirebaseMessagingService]parseAvayaTelephony,cancel_call,xmpp:" + xmppTime + ",xmpp elapse:" + xmppElapse + ",pbx:" + nosCancelSIPCallItem.getTimestamp() + ",pbx elapse:" + pbxElapse;
                    PushCallLogger.getInstance().logPushCall(1, nosCancelSIPCallItem.getSid(), nosCancelSIPCallItem.getTraceId(), logMsg, pbxElapse);
                    MemLogEx.memlog("2EyLUAY8nho", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,cancel_call", ",sid=", sidLog, ",traceId", traceIdLog, ",xmpp=", Long.valueOf(xmppTime), ",xmppElapse=", Long.valueOf(xmppElapse), ",timeStamp=", Long.valueOf(pbxTimestamp), ",avayaElapse=", Long.valueOf(pbxElapse));
                    // The stored incoming call is removed by trace id first, and then the cancel
                    // item is handed to the manager.
                    CmmPSINosManager.getInstance().removeIncomingCall(nosCancelSIPCallItem.getTraceId());
                    MemLogEx.memlog("2EyLUAY8nhp", 1010, 2, "ZMPushAvayaCallStrategy.parseAvayaTelephony,cancel_call", ",sid=", sidLog, ",traceId", traceIdLog);
                    CmmPSINosManager.getInstance().cancelNosSIPCall(nosCancelSIPCallItem);
                    PushCallLogger.getInstance().logPushCallWithoutElapse(1, nosCancelSIPCallItem.getSid(), nosCancelSIPCallItem.getTraceId(), "[ZMPushAvayaCallStrategy]parseAvayaTelephony,CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)");
                    if (ZmOsUtils.isAtLeastO()) {
                        // Job id 2 is different from the id 1 used for incoming calls.
                        // JobScheduler replaces a pending job that has the same id, so a cancel
                        // job does not overwrite a pending incoming-call job.
                        scheduleJob(context, 2);
                    }
                    ZMFirebaseMessagingService.Logger.info(TAG, "parseAvayaTelephony cancelNosSIPCall " + nosCancelSIPCallItem.getSid());
                } else if (telephony.has("incomingPickupGroupCall")) {
                    JSONObject pickupGroupCall = telephony.getJSONObject("incomingPickupGroupCall");
                    String alertType = pickupGroupCall.optString("alertType");
                    // Any alertType other than visual, audio or basic (ignoring case), including a
                    // missing one, clears the pickup-group call instead of raising a new one.
                    if (!alertType.equalsIgnoreCase("visual") && !alertType.equalsIgnoreCase("audio") && !alertType.equalsIgnoreCase("basic")) {
                        CmmAvayaServiceHelper.getInstance().clearPickupGroupCall();
                    } else if (context != null) {
                        String callingNumber = pickupGroupCall.optString("callingNumber");
                        // Each name falls back to its number when the name key is absent. For
                        // example, a payload with only callingNumber "2001" gives a callingName of
                        // "2001".
                        String callingName = pickupGroupCall.optString("callingName", callingNumber);
                        String calledNumber = pickupGroupCall.optString("calledNumber");
                        String calledName = pickupGroupCall.optString("calledName", calledNumber);
                        // The notification needs both names to be non-empty. The helper below is
                        // still told about the call either way.
                        if (!calledName.isEmpty() && !callingName.isEmpty()) {
                            NotificationMgr.showNotification(context, new BusinessUtils.NotificationText(context.getString(R.string.zm_psi_avaya_pick_up_group_notification_917955, calledName), callingName));
                        }
                        // visual maps to 2, and audio and basic both map to 3.
                        CmmAvayaServiceHelper.getInstance().onIncomingPickupGroupCall(callingName, callingNumber, calledName, calledNumber, alertType.equalsIgnoreCase("visual") ? 2 : 3);
                    }
                    // This runs for every pickup push, whichever branch was taken. callId may be
                    // empty because optString defaults to an empty string.
                    String callId = pickupGroupCall.optString("callId");
                    long pbxElapse = System.currentTimeMillis() - avayaTimestamp;
                    // Unlike the other branches, this logs the raw timeStamp string and not the
                    // parsed milliseconds.
                    String logMsg = "[ZMFirebaseMessagingService]parseAvayaTelephony,cancel_call,xmpp:" + xmppTime + ",xmpp elapse:" + (System.currentTimeMillis() - xmppTime) + ",pbx:" + timeStamp + ",pbx elapse:" + pbxElapse;
                    PushCallLogger.getInstance().logPushCall(-1, callId, callId, logMsg, pbxElapse);
                }
            }
        } catch (Exception e) {
            // An exception ends the remaining steps. Calls to the manager that already ran, such
            // as setLastPushBody, stay in effect.
            ZMFirebaseMessagingService.Logger.error(TAG, e, "onMessageReceived");
        }
    }

    // Returns the user part of a sip: or sips: URI, or null if it does not match.
    private String extractSipUser(String sipUri) {
        if (StringUtils.isEmptyOrNull(sipUri)) {
            return null;
        }
        // Captures everything between the scheme colon and the first @.
        // "sips:1001@pbx;transport=tls" gives "1001", while "sip:@pbx" gives null because at least
        // one character is required.
        Matcher matcher = Pattern.compile("^sips?:([^@]+)@.*$").matcher(sipUri);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    // Schedules PBXJobService to run within 100 ms.
    private void scheduleJob(Context context, int jobId) {
        if (ZmOsUtils.isAtLeastO() && context != null) {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, PBXJobService.class));
            // The override deadline makes the job run within 100 ms. Because no other constraint
            // is set, this deadline is also what lets build() succeed.
            builder.setOverrideDeadline(100);
            // getSystemService can return null, and scheduling is then skipped without any error.
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }
}
