/*
 * Exposes the user's presence, notification snooze and do-not-disturb (DND) state to the UI as
 * LiveData. It reads and writes these through the messenger's presence handler and the
 * notification-settings manager. Two listeners registered in the constructor refresh the LiveData
 * and timers when the SDK reports presence or settings changes; onCleared removes them and cancels
 * the timers. Two CountDownTimers tick once a minute to republish remaining time. When the snooze
 * timer finishes it clears the snooze with snoozeNotifications(0); when the DND timer finishes it
 * turns DND off. Snooze timestamps and DND comparisons share one clock from getCurrentTime.
 */
package com.belrozo.videobox.viewmodel;

import android.os.CountDownTimer;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import androidx.lifecycle.MutableLiveData;

import us.zoom.core.helper.LogHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.NotificationSettingUI;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomPresenceHandler;

public final class PresenceViewModel extends ViewModel {
    /**
     * One minute in milliseconds; snoozeNotifications uses it to turn a length in minutes into an
     * end timestamp.
     */
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final String TAG = "e";

    /**
     * Last known presence value, posted by a successful setPresence, by presence-change callbacks
     * and by refreshPresence.
     */
    private final MutableLiveData<Integer> presenceLiveData = new MutableLiveData<>();
    /**
     * Remaining snooze time in milliseconds; snoozeNotifications(0) posts 0, so observers see 0
     * when the snooze is cleared.
     */
    private final MutableLiveData<Long> snoozeLiveData = new MutableLiveData<>();
    /**
     * Milliseconds until the DND end time, recomputed on every DND change and on each DND timer
     * tick.
     */
    private final MutableLiveData<Long> dndRemainingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dndEnabledLiveData = new MutableLiveData<>();
    /**
     * Start and end of the DND window; refreshDndState posts it only while DND is enabled, so
     * observers keep the last range after DND is turned off.
     */
    private final MutableLiveData<Pair<Calendar, Calendar>> dndTimeRangeLiveData = new MutableLiveData<>();

    /**
     * At most one timer of each kind runs: scheduling cancels the old one before creating a new
     * one, and null means none is running.
     */
    private CountDownTimer dndTimer = null;
    private CountDownTimer snoozeTimer = null;

    /**
     * A presence change is reported together with a status, and both countdowns are rescheduled
     * because snooze or DND may have changed with it. LiveData.setValue requires these callbacks
     * to arrive on the main thread.
     */
    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_MyPresenceChanged(int result, int status, MessengerInstance messenger) {
            super.On_MyPresenceChanged(result, status, messenger);
            LogHelper.info(TAG, "On_MyPresenceChanged: %d", result);
            setPresenceValue(result);
            scheduleSnoozeCountdown();
            scheduleDndCountdown();
            // The callback's result is logged as the new status and its status as the reason.
            logPresenceChange(result, status);
        }
    };

    private final NotificationSettingUI.SimpleNotificationSettingUIListener dndListener = new NotificationSettingUI.SimpleNotificationSettingUIListener() {
        @Override
        public void OnDNDSettingsUpdated() {
            super.OnDNDSettingsUpdated();
            LogHelper.info(TAG, "OnDNDSettingsUpdated");
            // Presence is refreshed before the timers are rescheduled, and DND state is
            // republished before its countdown is scheduled.
            refreshPresence();
            scheduleSnoozeCountdown();
            refreshDndState();
            scheduleDndCountdown();
        }

        @Override
        public void OnSnoozeSettingsUpdated() {
            super.OnSnoozeSettingsUpdated();
            LogHelper.info(TAG, "OnSnoozeSettingsUpdated");
            refreshPresence();
            scheduleSnoozeCountdown();
        }
    };

    /**
     * Both listeners stay attached to process-wide singletons until onCleared runs.
     */
    public PresenceViewModel() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        NotificationSettingUI.getInstance().addListener(dndListener);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        NotificationSettingUI.getInstance().removeListener(dndListener);
        // Cancelling here stops a pending tick or onFinish from writing into a cleared ViewModel.
        if (dndTimer != null) {
            dndTimer.cancel();
            dndTimer = null;
        }
        if (snoozeTimer != null) {
            snoozeTimer.cancel();
            snoozeTimer = null;
        }
    }

    /**
     * Snooze and DND are cleared, and the presence value posted, only when the handler accepts the
     * new presence. The event is logged even when the handler rejects it, but not when either
     * lookup returns null.
     */
    public void setPresence(int presence) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();

        if (zoomMessenger == null) {
            LogHelper.error(TAG, "setPresence, cannot get ZoomMessenger");
            return;
        }

        ZoomPresenceHandler presenceHandler = zoomMessenger.getZoomPresenceHandler();

        if (presenceHandler == null) {
            LogHelper.error(TAG, "getPresence, cannot get zoomPresenceHandler");
            return;
        }

        if (presenceHandler.setPresence(presence)) {
            if (isSnoozeEnabled()) {
                snoozeNotifications(0);
            }

            if (isDndEnabled()) {
                disableDnd();
            }

            presenceLiveData.setValue(presence);
        }

        logPresenceSet(presence);
    }

    /**
     * 0 is also the fallback when the messenger or its presence handler is missing, so callers
     * cannot tell that case from a stored presence of 0.
     */
    public int getPresence() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();

        if (zoomMessenger == null) {
            LogHelper.error(TAG, "getPresence, cannot get ZoomMessenger");
            return 0;
        }

        ZoomPresenceHandler presenceHandler = zoomMessenger.getZoomPresenceHandler();

        if (presenceHandler == null) {
            LogHelper.error(TAG, "getPresence, cannot get zoomPresenceHandler");
            return 0;
        }

        return presenceHandler.getMyPresence();
    }

    /**
     * Falls back to 0 in the same way as getPresence.
     */
    public int getPresenceStatus() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();

        if (zoomMessenger == null) {
            LogHelper.error(TAG, "getPresenceStatus, cannot get ZoomMessenger");
            return 0;
        }

        ZoomPresenceHandler presenceHandler = zoomMessenger.getZoomPresenceHandler();

        if (presenceHandler == null) {
            LogHelper.error(TAG, "getPresence, cannot get zoomPresenceHandler");
            return 0;
        }

        return presenceHandler.getMyPresenceStatus();
    }

    public LiveData<Integer> getPresenceLiveData() {
        return presenceLiveData;
    }

    /**
     * Reads the handler again instead of reusing the cached LiveData value.
     */
    public void refreshPresence() {
        presenceLiveData.setValue(getPresence());
    }

    /**
     * Returns the snooze's length in minutes (element 0 of the settings), which the presence menu
     * maps back to its row. Returns -1 when the manager or the snooze settings are unavailable.
     */
    public long getSnoozeStart() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return -1;
        }

        long[] snoozeParams = mgr.getSnoozeSettings();
        if (snoozeParams == null) {
            return -1;
        }

        return snoozeParams[0];
    }

    /**
     * Stores the length together with a start and end timestamp. For minutes = 30 at time T, end
     * is T + 1,800,000 and 1,800,000 is posted. Minutes = 0 gives end equal to start, which
     * isSnoozeEnabled treats as off, so this call also clears a snooze.
     */
    public void snoozeNotifications(long minutes) {
        final NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return;
        }

        long start = getCurrentTime();
        long end = start + (minutes * MINUTE_MILLIS);

        mgr.applySnoozeSettings(minutes, start, end);

        // Posts the full length computed here rather than reading the stored settings back.
        setSnoozeRemaining(end - start);
        if (end - start > 0) {
            // Clearing a snooze with 0 minutes is not logged; only a snooze that actually starts
            // is.
            logPresenceSet(4);
        }
        // Starts the countdown for a new snooze, or cancels it when the snooze was just cleared.
        scheduleSnoozeCountdown();
    }

    public LiveData<Long> getSnoozeLiveData() {
        return snoozeLiveData;
    }

    /**
     * Turns the enable flag off but keeps the stored start and end. refreshDndRemaining still
     * computes from that end time.
     */
    public void disableDnd() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return;
        }

        dndSettings.setEnable(false);
        mgr.applyDndSettings(dndSettings);
        dndEnabledLiveData.setValue(false);

        if (dndTimer != null) {
            dndTimer.cancel();
            dndTimer = null;
        }
        refreshDndRemaining();
    }

    public LiveData<Long> getDndRemainingLiveData() {
        return dndRemainingLiveData;
    }

    /**
     * Each missing step (manager, settings, start) falls back to a new Calendar set to the current
     * time; otherwise the settings' own Calendar is returned.
     */
    public Calendar getDndStartTime() {
        Calendar now = Calendar.getInstance();

        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return now;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return now;
        }

        Calendar calendar = dndSettings.getStart();
        if (calendar == null) {
            return now;
        }

        return calendar;
    }

    /**
     * Uses the same fallbacks as getDndStartTime, applied to the end time.
     */
    public Calendar getDndEndTime() {
        Calendar now = Calendar.getInstance();

        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return now;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return now;
        }

        Calendar calendar = dndSettings.getEnd();
        if (calendar == null) {
            return now;
        }

        return calendar;
    }

    /**
     * Handles windows that cross midnight. With start today 17:00 and end today 09:00, start is
     * later, so end moves to tomorrow 09:00, and 20:00 today falls inside. Both bounds are
     * exclusive.
     */
    public boolean isDndActiveNow() {
        long nowInMillis = getCurrentTime();

        Calendar startCalendar = getDndStartTime();
        Calendar endCalendar = getDndEndTime();
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long startInMills = startCalendar.getTimeInMillis();
        long endInMills = endCalendar.getTimeInMillis();

        return startInMills < nowInMillis
                && nowInMillis < endInMills;
    }

    public LiveData<Boolean> getDndEnabledLiveData() {
        return dndEnabledLiveData;
    }

    public LiveData<Pair<Calendar, Calendar>> getDndTimeRangeLiveData() {
        return dndTimeRangeLiveData;
    }

    /**
     * Enables DND and stores both bounds, then republishes the range and remaining time and
     * restarts or cancels the countdown for the new window.
     */
    public void setDndTimeRange(Calendar startCalendar,
                                Calendar endCalendar) {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return;
        }

        dndSettings.setEnable(true);
        dndSettings.setStart(startCalendar);
        dndSettings.setEnd(endCalendar);
        mgr.applyDndSettings(dndSettings);
        dndTimeRangeLiveData.setValue(Pair.create(startCalendar, endCalendar));
        refreshDndRemaining();
        scheduleDndCountdown();
    }

    /**
     * Changes only the start; the posted pair takes its end from the settings after they are
     * applied.
     */
    public void setDndStart(Calendar start) {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return;
        }

        dndSettings.setEnable(true);
        dndSettings.setStart(start);
        mgr.applyDndSettings(dndSettings);
        dndTimeRangeLiveData.setValue(Pair.create(start, dndSettings.getEnd()));
        refreshDndRemaining();
        scheduleDndCountdown();
    }

    /**
     * Changes only the end; the posted pair takes its start from the settings after they are
     * applied.
     */
    public void setDndEnd(Calendar end) {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return;
        }

        dndSettings.setEnable(true);
        dndSettings.setEnd(end);
        mgr.applyDndSettings(dndSettings);
        dndTimeRangeLiveData.setValue(Pair.create(dndSettings.getStart(), end));
        refreshDndRemaining();
        scheduleDndCountdown();
    }

    /**
     * Enables DND with the hours of the manager's saved history entry if there is one, otherwise
     * 17:00 to 09:00. Only hour and minute are set, so date, seconds and milliseconds come from
     * the current moment. Called at 14:30:12, the defaults give start today 17:00:12 and end today
     * 09:00:12, which isDndActiveNow treats as a window crossing midnight.
     */
    public void enableDndWithDefaults() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return;
        }

        dndSettings.setEnable(true);

        int startH = 17;
        int startM = 0;
        int endH = 9;
        int endM = 0;

        // The history entry's start and end are read without null checks, so both must be set
        // whenever the entry exists.
        NotificationSettingMgr.DndSetting historyDNDSetting = mgr.getHistoryDNDSetting();
        if (historyDNDSetting != null) {
            startH = historyDNDSetting.getStart().get(Calendar.HOUR_OF_DAY);
            startM = historyDNDSetting.getStart().get(Calendar.MINUTE);
            endH = historyDNDSetting.getEnd().get(Calendar.HOUR_OF_DAY);
            endM = historyDNDSetting.getEnd().get(Calendar.MINUTE);
        }

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, startH);
        startCalendar.set(Calendar.MINUTE, startM);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, endH);
        endCalendar.set(Calendar.MINUTE, endM);

        dndSettings.setEnd(endCalendar);
        dndSettings.setStart(startCalendar);
        mgr.applyDndSettings(dndSettings);
        dndTimeRangeLiveData.setValue(Pair.create(startCalendar, endCalendar));
        dndEnabledLiveData.setValue(true);
        refreshDndRemaining();
        scheduleDndCountdown();
    }

    private void setPresenceValue(int presence) {
        presenceLiveData.setValue(presence);
    }

    /**
     * Only snoozeNotifications uses this; timer ticks go through refreshSnoozeRemaining instead.
     */
    private void setSnoozeRemaining(long millis) {
        snoozeLiveData.setValue(millis);
    }

    /**
     * Called from the settings listener to resync the enabled flag and, while enabled, the window.
     */
    public void refreshDndState() {
        boolean isDndEnabled = isDndEnabled();
        dndEnabledLiveData.setValue(isDndEnabled);
        if (isDndEnabled) {
            dndTimeRangeLiveData.setValue(Pair.create(
                    getDndStartTime(), getDndEndTime()
            ));
        }
    }

    public void refreshSnoozeRemaining() {
        snoozeLiveData.setValue(getSnoozeRemaining());
    }

    public void refreshDndRemaining() {
        dndRemainingLiveData.setValue(getTimeUntilDndEnd());
    }

    /**
     * True when the stored end (element 2) is after the stored start (element 1). The current time
     * is not checked, so a snooze whose end has passed still counts as enabled until its settings
     * are rewritten, which the snooze timer's onFinish does.
     */
    public boolean isSnoozeEnabled() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return false;
        }

        long[] snoozeParams = mgr.getSnoozeSettings();
        if (snoozeParams == null) {
            return false;
        }

        return snoozeParams[2] - snoozeParams[1] > 0;
    }

    public boolean isDndEnabled() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return false;
        }

        NotificationSettingMgr.DndSetting dndSettings = mgr.getDndSettings();
        if (dndSettings == null) {
            return false;
        }

        return dndSettings.isEnable();
    }

    /**
     * Clamped at zero: an end 90,000 ms away gives 90,000, and an end already passed gives 0. A
     * missing manager or missing settings also give 0.
     */
    private long getSnoozeRemaining() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return 0;
        }

        long[] snoozeParams = mgr.getSnoozeSettings();
        if (snoozeParams == null) {
            return 0;
        }

        long timeNow = getCurrentTime();
        long snoozeEnd = snoozeParams[2];
        long delta = snoozeEnd - timeNow;
        return delta > 0 ? delta : 0;
    }

    /**
     * An end time already passed moves forward one day. With end today 09:00 and now 10:00, the
     * result is tomorrow 09:00, 82,800,000 ms away.
     */
    private long getTimeUntilDndEnd() {
        long timeNow = getCurrentTime();
        Calendar dndEndCalendar = getDndEndTime();
        if (dndEndCalendar.getTimeInMillis() < timeNow) {
            dndEndCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dndEndCalendar.getTimeInMillis() - timeNow;
    }

    /**
     * The device clock is read first but returned only when no messenger instance exists.
     */
    private long getCurrentTime() {
        long currentTime = System.currentTimeMillis();

        // Prefer CmmTime when the messenger app is available
        if (MessengerModule.getInstance().getMessengerInstance() != null) {
            return CmmTime.now();
        }

        return currentTime;
    }

    /**
     * True only when the messenger enables the out-of-office state and internal presence is not
     * disabled; false when the messenger is missing.
     */
    public static boolean isOOOPresenceEnabled() {
        ZoomMessenger sdkWrapper = MessengerModule.getInstance().getZoomMessenger();
        if (sdkWrapper == null) {
            LogHelper.error(TAG, "isOOOPresenceStateEnabled, cannot get ZoomMessenger");
            return false;
        }

        return sdkWrapper.isEnableOOOPresenceState()
                && !sdkWrapper.isDisableInternalPresence();
    }

    /**
     * Checks the busy state with the same two conditions and the same missing-messenger fallback
     * as isOOOPresenceEnabled.
     */
    public static boolean isPresenceBusyEnabled() {
        ZoomMessenger sdkWrapper = MessengerModule.getInstance().getZoomMessenger();
        if (sdkWrapper == null) {
            LogHelper.error(TAG, "isPresenceBusyEnabled, cannot get ZoomMessenger");
            return false;
        }

        return sdkWrapper.isEnableBusyPresenceState()
                && !sdkWrapper.isDisableInternalPresence();
    }

    /**
     * Every call while snooze is enabled restarts the timer from the current remaining time. If
     * the snooze has already expired, remaining is 0 and CountDownTimer calls onFinish at once.
     * snoozeNotifications(0) then writes equal start and end, so the nested call here finds snooze
     * off and drops the timer.
     */
    private void scheduleSnoozeCountdown() {
        boolean isSnoozeEnabled = isSnoozeEnabled();
        CountDownTimer timer = snoozeTimer;

        if (isSnoozeEnabled) {
            if (timer != null) {
                timer.cancel();
            }

            long remaining = getSnoozeRemaining();
            snoozeTimer = createSnoozeTimer(remaining);
            snoozeTimer.start();
        } else {
            if (timer != null) {
                timer.cancel();
                snoozeTimer = null;
            }
        }
    }

    /**
     * A timer runs only while DND is enabled and the current time is inside the window. Outside
     * the window, any existing timer is cancelled and none is started.
     */
    private void scheduleDndCountdown() {
        if (isDndEnabled()
                && isDndActiveNow()) {
            CountDownTimer timer = this.dndTimer;
            if (timer != null) {
                timer.cancel();
            }

            long remaining = getTimeUntilDndEnd();
            this.dndTimer = createDndTimer(remaining);
            this.dndTimer.start();
        } else {
            if (this.dndTimer != null) {
                this.dndTimer.cancel();
                this.dndTimer = null;
            }
        }
    }

    /**
     * Ticks once a minute to republish remaining time; onFinish clears the snooze through
     * snoozeNotifications(0), which also reschedules.
     */
    private CountDownTimer createSnoozeTimer(long duration) {
        return new CountDownTimer(duration, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshSnoozeRemaining();
            }

            @Override
            public void onFinish() {
                snoozeNotifications(0);
            }
        };
    }

    /**
     * onFinish calls disableDnd, which turns DND off as a whole rather than only ending the
     * current window.
     */
    private CountDownTimer createDndTimer(long duration) {
        return new CountDownTimer(duration, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshDndRemaining();
            }

            @Override
            public void onFinish() {
                disableDnd();
            }
        };
    }

    /**
     * Called by setPresence and when snoozeNotifications starts a snooze.
     */
    public void logPresenceSet(int newPresenceStatus) {
        ZoomLogEventTracking.eventTrackSetPresence(newPresenceStatus);
    }

    /**
     * The callback passes its status argument as the reason.
     */
    private void logPresenceChange(int newStatus,
                                   int reason) {
        ZoomLogEventTracking.eventTrackPresenceChange(newStatus, reason);
    }
}
