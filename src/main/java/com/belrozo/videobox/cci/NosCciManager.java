/*
 * Handles CCI incoming calls that arrive by push. handleNewNosCall and handleDuplicateNewNosCall
 * both lead to showIncomingCallPop. When the app is in front, that method prepares the workspace
 * and shows the incoming-call UI. It then shows the incoming notification and, once the main board
 * is initialised, validates the call on the main thread and hands it to IZCCIService. It starts
 * the CCI ring unless meeting audio is joined. An invalid call, one with an empty task sid, makes
 * checkNosCall cancel the notification and stop the ring. The class is a lazily created singleton,
 * and much of its work is logging to PushCallLogger and MemLogEx, including notification checks
 * repeated 500 ms later.
 */
package com.belrozo.videobox.cci;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.WorkspaceUtils;

import us.zoom.core.data.CCICallInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.log.PushCallLogger;

/**
 * 处理通过推送(NOS)到达的CCI来电
 */
public class NosCciManager {

    private static final String TAG = "CmmCCINosManger";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NosCciManager instance;

    /**
     * Bound to the main looper, and handleMessage only calls super, so it serves only to post the
     * runnable from showIncomingCallPop onto the main thread.
     */
    private final transient Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    private NosCciManager() {
    }

    /**
     * 检查nos callinfo的完整性
     */
    public boolean isNosCallValid(@NonNull CCICallInfo cciCallInfo) {
        // Only the task sid is checked: null or "" makes the call invalid, and the caller's from
        // value is never checked.
        return !TextUtils.isEmpty(cciCallInfo.getTaskSid());
    }

    /**
     * 处理新的NOS来电
     */
    public void handleNewNosCall(@NonNull CCICallInfo cciCallInfo) {

        // Passes isBKG true to showIncomingCallPop and performs no validity check itself. The call
        // is validated only on the path where the main board is already initialised.
        ZMFirebaseMessagingService.Logger.log(TAG, String.format("handleNewNosCCICall,start, %d", System.currentTimeMillis()));
        PushCallLogger.getInstance().logPushCallWithoutElapse(0, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleNewNosCCICall");
        MemLogEx.memlog("2Expaxi6Tr9",
                1011,
                2,
                TAG + ".handleNewNosCCICall", ",sid=",
                StringUtils.safeString(cciCallInfo.getTaskSid()), ",from="
                , StringUtils.safeString(cciCallInfo.getFrom()));

        LogHelper.e(TAG, "handleNewNosCallInBKG finish");
        showIncomingCallPop(cciCallInfo, true);
        ZMFirebaseMessagingService.Logger.log(TAG, String.format("handleNewNosCallInBKG end, %d", System.currentTimeMillis()));
    }

    /**
     * 检查nos call
     */
    public void handleDuplicateNewNosCall(final CCICallInfo cciCallInfo) {
        LogHelper.e(TAG, "handleDuplicateCheckNewNosCall");
        // Returns silently when cciCallInfo is null.
        if (cciCallInfo == null) {
            return;
        }
        PushCallLogger.getInstance().logPushCallWithoutElapse(0, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleDuplicateCheckNewNosCall");
        MemLogEx.memlog("2Expaxhosj2",
                1011,
                2,
                TAG + ".handleDuplicateCheckNewNosCall", ",sid=",
                StringUtils.safeString(cciCallInfo.getTaskSid()), ",from="
                , StringUtils.safeString(cciCallInfo.getFrom()));
        LogHelper.e(TAG, "handleDuplicateCheckNewNosCall, %s", cciCallInfo.getTaskSid());
        if (ZmMainBoardMgr.getMainboard() != null
                && ZmMainBoardMgr.getMainboard().isInitialized()
        ) {
            PushCallLogger.getInstance().logPushCallWithoutElapse(2, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleDuplicateCheckNewNosCall, not isNosCCICallForMyAllLine");
            MemLogEx.memlog("2Expaxi6Tr6",
                    1011,
                    2,
                    TAG + ".handleDuplicateCheckNewNosCall,not isNosCCICallForMyAllLine",
                    ",sid=", StringUtils.safeString(cciCallInfo.getTaskSid()), ",from=",
                    StringUtils.safeString(cciCallInfo.getFrom()));
        }
        // Always shows the pop with isBKG false, whether or not the main board is initialised. The
        // branch below only decides whether an extra validity check is scheduled.
        showIncomingCallPop(cciCallInfo, false);
        if (ZmMainBoardMgr.getMainboard() != null
                && ZmMainBoardMgr.getMainboard().isInitialized()
        ) {
            PushCallLogger.getInstance().logPushCallWithoutElapse(2, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleDuplicateCheckNewNosCall, Mainboard.getMainboard().isInitialized()");

            MemLogEx.memlog("2Expaxi6Tr7",
                    1011,
                    2,
                    TAG + ".handleDuplicateCheckNewNosCall,Mainboard.isInitialized()",
                    ",sid=", StringUtils.safeString(cciCallInfo.getTaskSid()),
                    ",from=", StringUtils.safeString(cciCallInfo.getFrom()),
                    ",mainLooper=", Looper.getMainLooper() != null);

            // With the main board initialised, showIncomingCallPop has already posted its runnable
            // to the main looper, so this one is queued behind it and its checkNosCall runs after
            // that one. When no main looper exists, the check runs inline on the calling thread.
            if (Looper.getMainLooper() != null) {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkNosCall(cciCallInfo);
                    }
                });

            } else {
                PushCallLogger.getInstance().logPushCallWithoutElapse(2, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleDuplicateCheckNewNosCall,Looper.getMainLooper() == null");

                checkNosCall(cciCallInfo);
            }
        } else {
            // Without an initialised main board, nothing beyond logging happens here, so the call
            // is never validated on this path.
            PushCallLogger.getInstance().logPushCallWithoutElapse(2, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "handleDuplicateCheckNewNosCall,not Mainboard.isInitialized()");

            MemLogEx.memlog("2Expaxi6Tr8",
                    1011,
                    2,
                    TAG + ".handleDuplicateCheckNewNosCall,not Mainboard.isInitialized()",
                    ",sid=", StringUtils.safeString(cciCallInfo.getTaskSid()),
                    ",from=", StringUtils.safeString(cciCallInfo.getFrom()));
        }
    }

    /**
     * 显示来电 call pop 页面
     */
    private void showIncomingCallPop(@NonNull final CCICallInfo cciCallInfo, boolean isBKG) {
        // The isBKG flag is only forwarded as the second argument of showIncomeNotification.
        final boolean needInitModule = isBKG;
        LogHelper.e(TAG, "showCCIIncomePop, needInitModule:%b", needInitModule);
        boolean zmAppInit = false;
        // Checked once at entry. This snapshot alone decides whether the notification is shown
        // inline or posted to the main thread.
        if (ZmMainBoardMgr.getMainboard() != null
                && ZmMainBoardMgr.getMainboard().isInitialized()
        ) {
            zmAppInit = true;
        }
        PushCallLogger.getInstance().logPushCallWithoutElapse(0, cciCallInfo.getTaskSid(), cciCallInfo.getFrom(), "showCCIIncomePop, isInit:" + zmAppInit);
        MemLogEx.memlog("2Expaxi6TrA",
                1011,
                2,
                TAG + ".showCCIIncomePop",
                ",sid=", StringUtils.safeString(cciCallInfo.getTaskSid()),
                ",from=", StringUtils.safeString(cciCallInfo.getFrom()),
                ",isInit=", zmAppInit);

        // In the foreground, the workspace is prepared first. If the service reports a CCI call
        // already in progress or incoming, the method returns early, so this push gets no
        // notification and no ring.
        if (VideoBoxApplication.getNonNullSelfInstance().isAppInFront()) {
            LogHelper.e(TAG, "showCCIIncomePop AppInFront");
            prepareCall();
            IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
            if (cciService != null) {
                LogHelper.e(TAG, "showCCIIncomePop find IZCCIService");
                if (cciService.isInCallOrIncoming()) {
                    LogHelper.e(TAG, "showCCIIncomePop is in cci call, ignore this push call");
                    return;
                }
                // Shows the incoming-call UI immediately. The paths below may show it again.
                cciService.showInComingCall(VideoBoxApplication.getNonNullInstance(), true);
            }
        }
        // With the app initialised, the notification, validity check and, for a valid call,
        // processIncomingCall run later on the main thread, in that order. Otherwise the
        // notification is shown immediately and processIncomingCall is not called.
        if (zmAppInit) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showIncomeNotification(cciCallInfo, needInitModule);
                    checkNosCall(cciCallInfo);
                    // For an invalid call, checkNosCall has just cancelled the notification and
                    // stopped the ring, so the service never receives the call.
                    if (!isNosCallValid(cciCallInfo)) {
                        return;
                    }
                    IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
                    if (cciService != null) {
                        cciService.processIncomingCall(VideoBoxApplication.getNonNullInstance(), cciCallInfo, true);
                        cciService.showInComingCall(VideoBoxApplication.getNonNullInstance(), true);
                    }

                }
            });
        } else {
            showIncomeNotification(cciCallInfo, needInitModule);
            IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
            if (cciService != null) {
                cciService.showInComingCall(VideoBoxApplication.getNonNullInstance(), true);
            }
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        // Runs synchronously, before any posted runnable, so an invalid call on the initialised
        // path first starts ringing and is then silenced when checkNosCall runs. The CCI ring is
        // skipped while meeting audio is joined.
        boolean isMeetingAudioJoined = ZmPTApp.getInstance().getSipApp().isMeetingAudioJoined();
        if (!isMeetingAudioJoined) {
            PTRingMgr.getInstance().checkStartCCIRing(context);
        }
    }

    /**
     * Collects diagnostics and only logs them; it changes nothing. Each value keeps a permissive
     * default when it cannot be read: permission true below Android T, enabled true below N or
     * with no manager, and DEFAULT importance with bypass true below O or when the channel is
     * missing.
     */
    public void checkIncomeNotificationUI(Context context, @NonNull final CCICallInfo cciCallInfo) {
        final String tsid = cciCallInfo.getTaskSid();
        final String from = cciCallInfo.getFrom();
        boolean notificationPermission = true;
        if (ZmOsUtils.isAtLeastT()) {
            // Asked only on Android T and later, where posting notifications needs this runtime
            // permission.
            notificationPermission = context.checkPermission("android.permission.POST_NOTIFICATIONS", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        }
        PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "checkCCIIncomeNotificationUI, notificationPermission:" + notificationPermission);
        boolean notificationEnable = true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && ZmOsUtils.isAtLeastN()) {
            notificationEnable = manager.areNotificationsEnabled();
        }
        PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "checkCCIIncomeNotificationUI, notificationEnable:" + notificationEnable);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        boolean canbypass = true;
        if (manager != null && ZmOsUtils.isAtLeastO()) {
            // If this channel has not been created, the default importance and bypass values are
            // logged.
            NotificationChannel channel = manager.getNotificationChannel(
                    "zoom_phone_income_call_channel_id");
            // 如果有这个channel
            if (channel != null) {
                importance = channel.getImportance();
                canbypass = channel.canBypassDnd();
            }
        }
        PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "checkCCIIncomeNotificationUI, importance:" + importance + ",bypass:" + canbypass);

        // re-check notification
        PushCallLogger.getInstance().logPushCallWithoutElapse(1, tsid, from, "[CmmCCINosManger.checkCCIIncomeNotificationUI]" + "hasNotification]hasNoti:" + NotificationMgr.hasNotification(VideoBoxApplication.getNonNullInstance(), 61) + ",main:" + (Looper.getMainLooper() != null));
        if (Looper.getMainLooper() != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // Logs the presence of the same notification id again after 500 ms, so the log shows
            // whether the notification actually appeared.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushCallLogger.getInstance().logPushCallWithoutElapse(1, tsid, from, "[CmmCCINosManger.checkCCIIncomeNotificationUI]" + "hasNotification2]hasNoti:" + NotificationMgr.hasNotification(VideoBoxApplication.getNonNullInstance(), 61));
                }
            }, 500L);
        }
    }

    public void cancelIncomingCall(@Nullable CCICallInfo cciCallInfo) {
        // No-op when the call info is null or no CCI service is registered.
        if(cciCallInfo == null) return;
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if(cciService == null) return;
        cciService.cancelCCIIncomingCall(VideoBoxApplication.getNonNullInstance(), cciCallInfo);
    }

    /**
     * 检查 NOS call 是否有效，无效时移除来电通知
     */
    public void checkNosCall(@NonNull CCICallInfo cciCallInfo) {
        LogHelper.e(TAG, "checkNosCCICall");
        String tsid = StringUtils.safeString(cciCallInfo.getTaskSid());
        String from = StringUtils.safeString(cciCallInfo.getFrom());

        PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "checkNosCCICall");

        // A valid call gets only logging. An invalid one loses its notification and ring.
        boolean isValid = isNosCallValid(cciCallInfo);
        MemLogEx.memlog("2Expaxi6TrB",
                1011,
                2,
                TAG + ".checkNosCCICall",
                ",sid=", tsid,
                ",from=", from,
                ",isValid=", isValid);
        if (!isValid) {
            PushCallLogger.getInstance().logPushCallWithoutElapse(2, tsid, from, "checkNosCCICall, not isNosCCICallValid");
            removeIncomeNotification();
        }
    }

    /**
     * Runs both steps unconditionally, even when no notification or ring is active.
     */
    public void removeIncomeNotification() {
        NotificationMgr.cancelCCIIncomeNotification(VideoBoxApplication.getGlobalContext());
        PTRingMgr.getInstance().stopRing(PTRingMgr.RingType.CCI);
    }

    /**
     * 展示CCI来电通知
     */
    public void showIncomeNotification(CCICallInfo callInfo, boolean isNecessariIncomingNoti) {
        // 所需要进行显示的Context 需要从Application 中来
        Context context = VideoBoxApplication.getNonNullInstance();
        // Sid and from are used only in log entries.
        String tsid = StringUtils.safeString(callInfo.getTaskSid());
        String from = StringUtils.safeString(callInfo.getFrom());
        boolean showIncomingNoti = NotificationMgr.showCCIIncomeNotification(VideoBoxApplication.getNonNullInstance(), callInfo);
        MemLogEx.memlog("2ExpaxiO4zC",
                1011,
                2,
                TAG + ".showCCIIncomeNotification",
                ",sid=", tsid,
                ",from=", from,
                ",showIncomingNoti=", showIncomingNoti);
        // Only a notification that was shown successfully takes audio focus and is cached with the
        // service as an offline incoming call. A failure is only logged.
        if (showIncomingNoti) {
            PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "showCCIIncomeNotification, showCCIIncomeNotification");
            AudioFocusManager.getInstance().requestFocus(0);
            IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
            PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "showCCIIncomeNotification, IZCCIService is null " + (cciService != null));
            if (null != cciService)
                cciService.saveOfflineIncomingCallInCache(callInfo);

        }else{
            PushCallLogger.getInstance().logPushCallWithoutElapse(0, tsid, from, "showCCIIncomeNotification, showCCIIncomeNotification fail");
        }
        // The diagnostics run whether or not the notification was shown.
        checkIncomeNotificationUI(context, callInfo);
    }

    /**
     * 检查并移除CCI来电通知
     */
    public void checkRemoveIncomeNotification(CCICallInfo neededRemoveCallInfo) {
        // The argument must be non-null because it is dereferenced here. Removal happens only for
        // a non-empty task sid. It is not matched against the notification currently shown, so any
        // CCI incoming notification is cancelled and the CCI ring stopped.
        final String tsid = StringUtils.safeString(neededRemoveCallInfo.getTaskSid());
        final String from = StringUtils.safeString(neededRemoveCallInfo.getFrom());
        PushCallLogger.getInstance().logPushCallWithoutElapse(1, tsid, from, "[CmmCCINosManger.checkRemoveCCIIncomeNotification]");
        MemLogEx.memlog("2ExpaxiO4zA",
                1011,
                2,
                TAG + ".checkRemoveCCIIncomeNotification", ", sid=", tsid, ",from=", from);
        if (!StringUtils.isEmptyOrNull(tsid)) {
            PushCallLogger.getInstance().logPushCallWithoutElapse(1, tsid, from, "[CmmCCINosManger.checkRemoveCCIIncomeNotification.removeCCIIncomeNotification]");
            removeIncomeNotification();
            if (Looper.getMainLooper() != null) {
                // re-check notification
                final Handler handler = new Handler(Looper.getMainLooper());
                // After 500 ms, logs whether a notification with the same id is still present,
                // which shows whether the cancellation took effect.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean hasNoti = NotificationMgr.hasNotification(VideoBoxApplication.getNonNullInstance(), 61);
                        MemLogEx.memlog("2ExpaxiO4zB",
                                1011,
                                2,
                                TAG + ".checkRemoveCCIIncomeNotification.removeCCIIncomeNotification.run",
                                ", sid=", tsid,
                                ",from=", from,
                                ",hasNoti=", hasNoti);
                        PushCallLogger.getInstance().logPushCallWithoutElapse(1, tsid, from, "[CmmCCINosManger.checkRemoveCCIIncomeNotification.removeCCIIncomeNotification.run]" + "hasNoti:" + hasNoti);
                    }
                }, 500L);
            }
        }
    }

    /**
     * 获取 NosCciManager
     */
    public static NosCciManager getInstance() {
        // Double-checked locking: the unsynchronized first check avoids taking the lock once the
        // instance exists, and the second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (NosCciManager.class) {
                if (instance == null) {
                    instance = new NosCciManager();
                }
            }
        }
        return instance;
    }

    public  void prepareCall(){
            // Called by showIncomingCallPop only when the app is in front, before the CCI service
            // is looked up. It wraps WorkspaceUtils.prepare in start and end log entries.
            ZMFirebaseMessagingService.Logger.log(TAG, "prepareCCICall start");
            LogHelper.e(TAG, "prepareCCICall start");
            WorkspaceUtils.prepare();
            ZMFirebaseMessagingService.Logger.log(TAG, "prepareCCICall end");
            LogHelper.e(TAG, "prepareCCICall end");
    }

}
