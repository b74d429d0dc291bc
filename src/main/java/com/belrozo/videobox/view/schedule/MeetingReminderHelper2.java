/*
 * Schedules one-shot WorkManager jobs that raise a reminder before each upcoming scheduled
 * meeting, and starts that meeting when the user acts on the reminder. refreshReminderList walks
 * the meeting list through scheduleReminder, which works out the reminder time, skips past or
 * already-queued meetings and passes a ReminderModel to setMeetingReminder. setMeetingReminder
 * serializes the model to JSON, tags the request with the meeting number and records it in
 * reminderPendingMap. When the delay elapses, onDoWork parses the model back and shows either the
 * auto-call screen or a notification. updateReminder then frees that slot and refills the queue
 * from the view model's list. The map is keyed by meeting number, holds the queued start time as
 * its value, is shared by all these paths and caps new scheduling at five entries.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;
import com.belrozo.videobox.fragment.reminder.AutoCallFeature;
import com.belrozo.videobox.fragment.reminder.AutoCallMeActivity;
import com.belrozo.videobox.fragment.reminder.ReminderModel;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.utils.meeting.MeetingStarter;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.BundleFactory;
import unnamed.HashUtils;
import com.google.gson.Gson;
import unnamed.MessageFormatter;
import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingReminderHelper2 implements MeetingReminderHandler {
    private static final String TAG = "ZmNewMeetingReminderHelper";
    public static final String SWITCH_CALL_BACK_REMINDER_OPTION_KEY = "ARG_SWITCH_CALL_BACK_REMINDER_OPTION";
    /**
     * scheduleReminder checks this cap before each new reminder and updateReminder checks it
     * before refilling; once the pending map holds five entries, no further meetings are scheduled
     * through those paths.
     */
    private static final int MAX_REMINDERS = 5;
    /**
     * Maps a real meeting number to the start time its queued reminder was built for, and the same
     * number is the WorkManager tag. It is null until setMeetingReminder first creates it, and
     * null again after clearMeetingReminder.
     */
    private Map<Long, Long> reminderPendingMap;
    /**
     * Supplies the meeting list used to rebuild the queue after a config change or after a
     * reminder fires; while it is null, those refills are skipped.
     */
    private ZmMeetingListViewModel meetingListViewModel;

    /**
     * Queues one reminder for a meeting unless the cap is reached, the same start time is already
     * queued, or the reminder moment has passed. Example: a 10:00 start with a ten-minute offset
     * gives 09:50; at 09:45 diffTime is 300000 ms and the work is enqueued with that delay, while
     * at 09:55 diffTime is negative and nothing is queued.
     */
    private void scheduleReminder(ScheduledMeetingItem scheduledMeetingItem, Context context) {
        if (this.reminderPendingMap != null) {
            LogHelper.debug(
                    TAG,
                    ",refreshReminderList mReminderPendingIntentMap.size()==" + this.reminderPendingMap.size(),
                    new Object[0]);
            if (this.reminderPendingMap.size() >= MAX_REMINDERS) {
                return;
            }
        }
        long realStartTime = scheduledMeetingItem.getRealStartTime();
        long reminderTime = getReminderTime(realStartTime);
        long realMeetingNo = scheduledMeetingItem.getmRealMeetingNo();
        String topic = scheduledMeetingItem.getTopic();
        LogHelper.debug(TAG, "refreshReminderList getOriginalMeetingNo=" + scheduledMeetingItem.getOriginalMeetingNo() + ",getmRealMeetingNo=" + realMeetingNo + ",getTopic=" + topic + ",startReminderTime=" + reminderTime, new Object[0]);
        long currentTimeMillis = System.currentTimeMillis();
        long diffTime = reminderTime - currentTimeMillis;
        LogHelper.debug(TAG, BuilderFlagHelper.startBuilder(diffTime, "refreshReminderList diffTime=", ",currentTime=").append(currentTimeMillis).toString(), new Object[0]);
        // isAlreadyQueued runs first, so a meeting whose start time has moved has its stale work
        // cancelled even when the new reminder time is already past.
        if (isAlreadyQueued(realMeetingNo, realStartTime, context) || diffTime <= 0) {
            return;
        }
        LogHelper.debug(TAG, ListUtils.concat(",refreshReminderList setMeetingReminder scheduledMeetingItem.getTopic()==", topic), new Object[0]);
        // With a null context isAlreadyQueued has already returned false, so this guard is what
        // stops scheduling in that case.
        if (context != null) {
            setMeetingReminder(ReminderModel.Factory.create(scheduledMeetingItem), diffTime, context);
        }
    }

    /**
     * Moves the start time back by a number of minutes on a Calendar; field 12 is Calendar.MINUTE.
     */
    private long getReminderTime(long itemStartTime) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(itemStartTime);
        // Auto call reminds one minute ahead; otherwise the user's chosen offset applies.
        if (AutoCallFeature.isAutoCallMeEnabled()) {
            instance.add(12, -1);
        } else {
            // The stored value is compared with reminderType ordinals; 0 is read when the
            // preference is absent.
            int readIntValue = PreferenceUtil.readIntValue(MeetingListHelper.getMeetingReminderKey(), 0);
            LogHelper.debug(TAG, BundleFactory.concat(readIntValue, itemStartTime, ",getReminderTime reminderTimeType==", ",itemStartTime=="), new Object[0]);
            // Example: a 10:00 start with the TEN_MINS_BEFORE ordinal yields 09:50. A value that
            // matches none of the five ordinals leaves the start time unchanged, so the reminder
            // falls at the start itself.
            if (readIntValue == ZmSelectMeetingReminderFragment.reminderType.FIVE_MINS_BEFORE.ordinal()) {
                instance.add(12, -5);
            } else {
                if (readIntValue == ZmSelectMeetingReminderFragment.reminderType.TEN_MINS_BEFORE.ordinal()) {
                    instance.add(12, -10);
                } else {
                    if (readIntValue == ZmSelectMeetingReminderFragment.reminderType.FIFTY_MINS_BEFORE.ordinal()) {
                        instance.add(12, -15);
                    } else {
                        if (readIntValue == ZmSelectMeetingReminderFragment.reminderType.THIRTY_MINS_BEFORE.ordinal()) {
                            instance.add(12, -30);
                        } else if (readIntValue == ZmSelectMeetingReminderFragment.reminderType.ONE_HOUR_BEFORE.ordinal()) {
                            instance.add(12, -60);
                        }
                    }
                }
            }
        }
        LogHelper.debug(TAG, ",getReminderTime end calendar.getTimeInMillis()==" + instance.getTimeInMillis(), new Object[0]);
        return instance.getTimeInMillis();
    }

    /**
     * WorkManager.getInstance throws when WorkManager is not initialized; that and any other
     * exception become null, and every caller in this class skips its WorkManager step on null.
     */
    private WorkManager getWorkManager(Context context) {
        try {
            return WorkManager.getInstance(context);
        } catch (Exception exception) {
            LogHelper.debug(TAG, HashUtils.appendMessage(exception, new StringBuilder(",getWorkMangerInstance e msg ")), new Object[0]);
            return null;
        }
    }

    @Override
    public void onIntentReceived(Context context, Intent intent) {

    }

    /**
     * Only drops the list source. Queued work and the pending map stay, so reminders already
     * scheduled still fire, but updateReminder does no refill after them.
     */
    @Override
    public void release() {
        this.meetingListViewModel = null;
    }

    /**
     * Cancels the work tagged with each pending meeting number but leaves the map itself
     * untouched; both callers clear the map afterwards.
     */
    private void cancelAllReminders(Context context) {
        WorkManager workManager;
        Map<Long, Long> map = this.reminderPendingMap;
        if (map != null && context != null && (workManager = getWorkManager(context)) != null) {
            for (Map.Entry<Long, Long> entry : map.entrySet()) {
                if (entry != null) {
                    LogHelper.debug(TAG, ",clearWorkManger longLongEntry.getKey() ==" + entry.getKey() + ",longLongEntry.getValue()==" + entry.getValue(), new Object[0]);
                    Long key = entry.getKey();
                    if (key != null) {
                        workManager.cancelAllWorkByTag(String.valueOf(key.longValue()));
                    }
                }
            }
        }
    }

    @Override
    public void onIntentStopped(Context context, Intent intent) {

    }

    /**
     * Rebuilds the ReminderModel from the JSON that setMeetingReminder put in the work input. A
     * blank or unparsable string ends the method here without touching the pending map.
     */
    private void showMeetingReminder(Context context, WorkerParameters workerParameters) {
        String string = workerParameters.getInputData().getString("MEETING_REMINDER_MODEL_ARG");
        ReminderModel reminderModel = null;
        if (!StringUtils.isEmptyOrNull(string)) {
            try {
                reminderModel = (ReminderModel) new Gson().fromJson(string, ReminderModel.class);
            } catch (Exception e) {
                LogHelper.error(TAG, ListUtils.concat("showMeetingReminder parse fail modelStr:", string));
            }
        }
        if (reminderModel == null) {
            LogHelper.error(TAG, ListUtils.concat("showMeetingReminder parse fail model is null, modelStr:", string));
            return;
        }
        long realMeetingNumber = reminderModel.getReallyMeetingNumber();
        // Meetings flagged by checkF2fCanNotStart get no UI, but they still reach updateReminder
        // so their slot is released.
        if (!MeetingListHelper.checkF2fCanNotStart(realMeetingNumber)) {
            boolean autoCall = AutoCallFeature.isAutoCallMeEnabled();
            LogHelper.info(TAG, ",showMeetingReminder model=%s", reminderModel);
            reminderModel.setAutoCallUI(autoCall);
            if (autoCall) {
                AutoCallMeActivity.show(context, reminderModel);
            } else {
                // Notification id 20 is removed before the new reminder is shown;
                // clearMeetingReminder removes the same id.
                NotificationMgr.removeNotification(context, 20);
                NotificationMgr.showMeetingReminderNotification(context, null, reminderModel);
            }
        } else {
            LogHelper.info(TAG, BundleFactory.concat(realMeetingNumber, ",showMeetingReminder checkF2fCanNotStart realMeetingNum=="));
        }
        // Frees the slot using the number and start time carried in the model rather than the
        // current list, then triggers a refill.
        updateReminder(context, realMeetingNumber, reminderModel.getReallyStartTime());
    }

    @Override
    public void setMeetingListViewModel(ZmMeetingListViewModel zmMeetingListViewModel) {
        this.meetingListViewModel = zmMeetingListViewModel;
    }

    /**
     * Full teardown: cancels all tagged work, sets the map and the view model to null, and removes
     * the reminder notification. Because the map is null afterwards, updateReminder does not
     * refill until setMeetingReminder creates a new map.
     */
    public void clearMeetingReminder(Context context) {
        LogHelper.debug(TAG, ",clearMeetingReminder context==" + context, new Object[0]);
        if (this.reminderPendingMap != null) {
            cancelAllReminders(context);
            this.reminderPendingMap.clear();
            this.reminderPendingMap = null;
        }
        this.meetingListViewModel = null;
        NotificationMgr.removeNotification(context, 20);
    }

    /**
     * When both the reminder setting and auto call are off, everything is cleared. Otherwise the
     * queue is rebuilt with needReset true, because isAlreadyQueued compares only start times and
     * would keep work that was timed with the old offset or mode.
     */
    @Override
    public void onReminderConfigChanged() {
        LogHelper.debug(TAG, ",onReminderConfigChanged", new Object[0]);
        if (!MeetingListHelper.isReminderEnabled() && !AutoCallFeature.isAutoCallMeEnabled()) {
            clearMeetingReminder(VideoBoxApplication.getNonNullInstance().getApplicationContext());
            return;
        }
        ZmMeetingListViewModel zmMeetingListViewModel = this.meetingListViewModel;
        if (zmMeetingListViewModel != null) {
            refreshReminderList(zmMeetingListViewModel.getMeetingList(), VideoBoxApplication.getNonNullInstance().getApplicationContext(), true);
        }
    }

    /**
     * Does nothing on a null context. A null or empty list, or both features turned off, clears
     * everything instead of scheduling.
     */
    @Override
    public void refreshReminderList(java.util.List<ScheduledMeetingItem> list, Context context, boolean needReset) {
        LogHelper.debug(TAG, BuilderFlagHelper.concat(",refreshReminderList needReset==", needReset), new Object[0]);
        if (context == null) {
            return;
        }
        if (list == null || list.isEmpty() || !(MeetingListHelper.isReminderEnabled() || AutoCallFeature.isAutoCallMeEnabled())) {
            clearMeetingReminder(context);
        } else {
            // A reset cancels and empties the map but keeps it non-null. Without a reset, meetings
            // already queued with an unchanged start time are skipped by isAlreadyQueued.
            if (needReset && this.reminderPendingMap != null) {
                cancelAllReminders(context);
                this.reminderPendingMap.clear();
            }
            // Items are tried in list order, so once five reminders are pending, the items later
            // in the list are not scheduled.
            for (ScheduledMeetingItem scheduledMeetingItem : list) {
                if (scheduledMeetingItem != null) {
                    scheduleReminder(scheduledMeetingItem, context);
                }
            }
            if (this.reminderPendingMap != null) {
                LogHelper.debug(TAG, ",refreshReminderList mReminderPendingIntentMap.size()==" + this.reminderPendingMap.size() + " numbers" + this.reminderPendingMap.keySet() + "  end", new Object[0]);
            }
        }
    }

    @Override
    public void onIntentStarted(Context context, Intent intent) {

    }

    // Returns true if the same meeting is already queued with the same start time; a stale entry is cancelled.
    private boolean isAlreadyQueued(long originNo, long realStartTime, Context context) {
        if (context == null) {
            return false;
        }
        Map<Long, Long> map = this.reminderPendingMap;
        // A zero meeting number is never matched, so such meetings are never reported as queued.
        if (map != null && !map.isEmpty() && originNo != 0) {
            LogHelper.debug(TAG,
                    BuilderUtils.newBuilder(TAG, BuilderFlagHelper.startBuilder(originNo, ",alreadyAddToQueue originNo ==", ",realStartTime==").append(realStartTime).toString(), ",alreadyAddToQueue mReminderPendingMap ==", new Object[0]).append(this.reminderPendingMap.toString()).toString(),
                    new Object[0]);
            Long queuedStartTime = this.reminderPendingMap.get(originNo);
            if (queuedStartTime == null) {
                return false;
            }
            // The same number with the same start time means the existing work is still valid.
            if (queuedStartTime.longValue() == realStartTime) {
                return true;
            }
            // The start time has changed since queuing, so the entry and its tagged work are
            // dropped, and returning false lets the caller queue the meeting again.
            this.reminderPendingMap.remove(originNo);
            WorkManager workManager2 = getWorkManager(context);
            if (workManager2 != null) {
                workManager2.cancelAllWorkByTag(String.valueOf(originNo));
            }
            LogHelper.debug(TAG, ",alreadyAddToQueue end", new Object[0]);
        }
        return false;
    }

    /**
     * Enqueues one ScheduleWorker request delayed by delayMilliseconds, carrying the model as
     * JSON, and records the meeting in the pending map. If WorkManager is unavailable, nothing is
     * recorded.
     */
    @Override
    public void setMeetingReminder(ReminderModel reminderModel, long delayMilliseconds, Context context) {
        LogHelper.debug(TAG, ",setMeetingReminder reminderModel=%s, delayMilliseconds=%s", reminderModel, delayMilliseconds);
        WorkManager workManager = getWorkManager(context);
        if (workManager == null) {
            return;
        }
        long reallyMeetingNumber = reminderModel.getReallyMeetingNumber();
        // Cancelling by the meeting-number tag first leaves only the new request pending for that
        // meeting, even when this method is called directly rather than through scheduleReminder.
        workManager.cancelAllWorkByTag(String.valueOf(reallyMeetingNumber));
        String modelJson = new Gson().toJson(reminderModel);
        // showMeetingReminder reads MEETING_REMINDER_MODEL_ARG back, so the key strings must stay
        // in sync.
        Data build = new Data.Builder()
                .putString("MEETING_REMINDER_MODEL_ARG", modelJson)
                .putLong("Meeting_Real_Number", reallyMeetingNumber)
                .build();
        // With empty constraints the work runs once the delay has elapsed, with no network or
        // charging conditions.
        Constraints build2 = new Constraints.Builder()
                .build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(ScheduleWorker.class)
                .setInitialDelay(delayMilliseconds, TimeUnit.MILLISECONDS)
                .setInputData(build)
                .setConstraints(build2)
                .addTag(String.valueOf(reallyMeetingNumber))
                .build();
        if (this.reminderPendingMap == null) {
            this.reminderPendingMap = new HashMap<>();
        }
        // The entry is written before enqueue and without a cap check; scheduleReminder is the
        // path that enforces MAX_REMINDERS.
        this.reminderPendingMap.put(reallyMeetingNumber, reminderModel.getReallyStartTime());
        workManager.enqueue(oneTimeWorkRequest);
    }

    /**
     * Runs when the delayed work fires; the worker's input data carries the reminder model.
     */
    @Override
    public void onDoWork(Context context, WorkerParameters workerParameters) {
        LogHelper.debug(TAG, ",onDoWork workerParams==" + workerParameters.toString(), new Object[0]);
        showMeetingReminder(context, workerParameters);
    }

    /**
     * Frees the slot of a reminder that has just fired and, if fewer than five remain, rescans the
     * list without a reset so the next meeting can take the slot. Example: with five pending, one
     * fires, the map drops to four, and the refresh adds at most one meeting because
     * scheduleReminder stops at five.
     */
    private void updateReminder(Context context, long realMeetingNum, long startTime) {
        LogHelper.info(TAG, BuilderFlagHelper.startBuilder(realMeetingNum, ",updateReminder realMeetingNum==", ",startTime==").append(startTime).toString());
        if (this.reminderPendingMap != null) {
            this.reminderPendingMap.remove(Long.valueOf(realMeetingNum));
            LogHelper.info(TAG, ",updateReminder mReminderPendingIntentMap.size()==" + this.reminderPendingMap.size());
        }
        if (this.meetingListViewModel != null) {
            // A null map means clearMeetingReminder has run, so no refill happens.
            if (this.reminderPendingMap == null || this.reminderPendingMap.size() >= MAX_REMINDERS) {
                return;
            }
            refreshReminderList(this.meetingListViewModel.getMeetingList(), context, false);
        }
    }

    /**
     * Starts, or returns to, the meeting behind a reminder, passing the audio and video choices in
     * a ReminderOption.
     */
    @Override
    public void startMeeting(Context context, long realMeetingNum, boolean audioOff, boolean videoOff) {
        LogHelper.debug(TAG, ",startMeeting context==" + context + ",realMeetingNum=" + realMeetingNum
                + ",audioOff=" + audioOff + ",videoOff=" + videoOff, new Object[0]);
        ReminderOption reminderOption = new ReminderOption(String.valueOf(realMeetingNum), audioOff, videoOff);
        if (BuilderUtils.isInConf()) {
            long activeMeetingNo = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
            // Inside a meeting, a zero number starts nothing.
            if (realMeetingNum == 0) {
                return;
            }
            LogHelper.info(TAG, BuilderFlagHelper.startBuilder(realMeetingNum, ",startMeeting check realMeetingNum==", ",activeMeetingNo==").append(activeMeetingNo).toString());
            // If the reminder is for the meeting already active, this just brings its meeting
            // screen back.
            if (activeMeetingNo == realMeetingNum) {
                ConfActivityHelper.returnToConf(context);
                return;
            }
            LogHelper.info(TAG, ",startMeeting check reminderOption==" + reminderOption);
            // Any other meeting is started through a switch-call intent that carries the option.
            MeetingStarter.startMeeting(context, new ZMSwitchCallConfIntentWrapper(null, null, true, reminderOption, false));
            return;
        }
        // Outside a meeting the number is resolved to a scheduled item; an unknown number is only
        // logged.
        ScheduledMeetingItem item = MeetingListHelper.getMeetingItemByRealNumber(realMeetingNum);
        if (item != null) {
            LogHelper.info(TAG, ",startMeeting item != null");
            MeetingStarter.startMeeting(context, item, reminderOption);
        } else {
            LogHelper.info(TAG, ",startMeeting item == null");
        }
    }

    /**
     * Needs a live IMActivity to start from, and returns silently when none is found or
     * canNotStartF2fMeeting is true.
     */
    @Override
    public void startReminderMeeting(ScheduledMeetingItem scheduledMeetingItem, ReminderOption reminderOption) {
        ZMActivity activity = ZMActivity.getActivity(IMActivity.class.getName());
        if (activity == null) {
            return;
        }
        if (scheduledMeetingItem.canNotStartF2fMeeting()) {
            LogHelper.info(TAG, ",startReminderMeeting canNotStartF2fMeeting");
            return;
        }
        LogHelper.info(TAG, MessageFormatter.concat(",startReminderMeeting activity==", activity));
        MeetingStarter.startMeeting(activity, scheduledMeetingItem, reminderOption);
    }

    /**
     * Schedules through the same checks as the list refresh, using the application context.
     */
    @Override
    public void addReminderByItem(ScheduledMeetingItem scheduledMeetingItem) {
        LogHelper.info(TAG, ",addReminderByItem begin==");
        scheduleReminder(scheduledMeetingItem, VideoBoxApplication.getNonNullInstance().getApplicationContext());
    }

    /**
     * Drops the meeting's pending entry and cancels its tagged work, acting whether or not an
     * entry existed.
     */
    @Override
    public void removeReminderByItem(long realMeetingNum) {
        LogHelper.info(TAG, BundleFactory.concat(realMeetingNum, ",removeReminderByItem begin realNum=="));
        Map<Long, Long> map = this.reminderPendingMap;
        if (map != null) {
            map.remove(Long.valueOf(realMeetingNum));
        }
        WorkManager workManager = getWorkManager(VideoBoxApplication.getNonNullInstance().getApplicationContext());
        if (workManager == null) {
            return;
        }
        Future<List<WorkInfo>> workInfosByTag = workManager.getWorkInfosByTag(String.valueOf(realMeetingNum));
        try {
            int index = 0;
            // The loop only logs the work found, and Future.get blocks until the query completes.
            // An exception here is ignored, so the cancellation below still runs.
            while (index < workInfosByTag.get().size()) {
                LogHelper.info(TAG, ",i==" + index + ",workInfoFetures==" + workInfosByTag.get().get(index).toString());
                index++;
            }
        } catch (Exception e) {
        }
        workManager.cancelAllWorkByTag(String.valueOf(realMeetingNum));
    }
}
