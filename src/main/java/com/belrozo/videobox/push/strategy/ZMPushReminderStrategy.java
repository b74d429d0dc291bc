/*
 * Handles meeting-reminder pushes in two phases. execute stores the push payload in mLastData and
 * registers this object as a meeting-manager listener; nothing is applied until a meeting-list or
 * meeting-detail result arrives. onMeetingListLoadDone then reads the stored fields, works out the
 * meeting number and occurrence time, and adds a reminder for add or edit or removes one for
 * delete. The stored payload is cleared after each load result, so one push is applied at most
 * once. Most other listener callbacks have empty bodies.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.fragment.reminder.AutoCallFeature;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.MeetingListManager;
import com.belrozo.videobox.view.schedule.MeetingReminderHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.BundleFactory;
import com.google.firebase.messaging.RemoteMessage;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZMPushReminderStrategy extends ZMPushBaseStrategy implements PTUI.IMeetingMgrListener {
   private static final String TAG = "ZMPushReminderStrategy";
   private static final long serialVersionUID = 1L;
   /**
    * Payload of the latest push. execute sets it, and onMeetingListLoadDone reads it and sets it
    * back to null, so a second push that arrives before a load result replaces the first.
    */
   protected Map<String, String> mLastData;

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      LogHelper.log("ZMPushReminderStrategy", "execute data", new Object[0]);
      this.mLastData = data;
      // Registering is what lets a later onListMeetingResult or onGetMeetingDetailResult call
      // reach onMeetingListLoadDone with the stored payload.
      PTUI.getInstance().addMeetingMgrListener(this);
   }

   @Override
   public String getServerPushTag() {
      return "meetingReminder";
   }

   @Override
   public boolean isNeedRecoveryToAutoLogin() {
      ZMFirebaseMessagingService.Logger.log(TAG, "isNeedRecoveryToAutoLogin=true");
      return true;
   }

   @Override
   public void onListCalendarEventsResult(int result) {
      // Calendar-event results only log; they never process the stored payload.
      this.onListCalendarEventsResult();
   }

   @Override
   public void onGetMeetingDetailResult(String meetingUniqueId, int requestType) {
      this.onMeetingListLoadDone();
   }

   @Override
   public void notifyMergedCalendarDataUpdated(int requestType) {
   }

   @Override
   public void onDeleteMeetingResult(int result) {
   }

   @Override
   public void onListMeetingResult(int requestType) {
      this.onMeetingListLoadDone();
   }

   public void onMeetingListLoadDone() {
      AppVersionUtil.trace("onMeetingListLoadDone");
      boolean isReminder = MeetingListHelper.isReminderEnabled();
      boolean isAutoCall = AutoCallFeature.isAutoCallMeEnabled();
      LogHelper.log("ZMPushReminderStrategy", ",onMeetingListLoadDone ZMScheduleUtil.isMeetingReminderEnabled()==%s,isAutoCallFeatureOpen=%s", isReminder, isAutoCall);
      // The payload is applied only when one is waiting and either the reminder or the
      // auto-call-me feature is on. In the other cases it is still discarded at the end of the
      // method.
      if (this.mLastData != null && (isReminder || isAutoCall)) {
         String occurrenceTime = this.mLastData.get("occurrenceTime");
         String originMeetingNumber = this.mLastData.get("originMeetingNumber");
         String meetingNumber = this.mLastData.get("meetingNumber");
         String meetingMasterEventId = this.mLastData.get("meetingMasterEventId");
         String action = this.mLastData.get("action");
         StringBuilder sb = new StringBuilder();
         sb.append(",onMeetingListLoadDone occurrenceTime==");
         sb.append(occurrenceTime);
         sb.append(",originMeetingNumber==");
         sb.append(originMeetingNumber);
         sb.append(",meetingNumber==");
         sb.append(meetingNumber);
         sb.append(",meetingMasterEventId==");
         sb.append(meetingMasterEventId);
         sb.append(",action==");
         sb.append(action);
         LogHelper.log("ZMPushReminderStrategy", sb.toString(), new Object[0]);
         // Both values stay 0 when their fields are missing or fail to parse.
         long number = 0L;
         long realMeetingNumber = 0L;

         try {
            // A non-empty, nonzero originMeetingNumber takes priority over meetingNumber; for
            // example, "0" and "8123" give 8123. A null meetingNumber makes parseLong throw, which
            // leaves realMeetingNumber at 0 and also skips the occurrenceTime parse, because that
            // parse comes later.
            if (!StringUtils.isEmptyOrNull(originMeetingNumber) && Long.parseLong(originMeetingNumber) != 0L) {
               realMeetingNumber = Long.parseLong(originMeetingNumber);
            } else {
               realMeetingNumber = Long.parseLong(meetingNumber);
            }

            if (!StringUtils.isEmptyOrNull(occurrenceTime)) {
               number = Long.parseLong(occurrenceTime);
            }
         } catch (Exception e) {
            // malformed numbers keep the values parsed so far
         }

         // The action is compared with localized resource strings. Add and edit both look up the
         // scheduled item and add a reminder, delete removes by meeting number, and any other
         // value changes nothing.
         if (!StringUtils.isSameString(action, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_add_756680)) && !StringUtils.isSameString(action, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_edit_756680))) {
            if (StringUtils.isSameString(action, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_delete_756680))) {
               LogHelper.log("ZMPushReminderStrategy", ",onMeetingListLoadDone delete", new Object[0]);
               MeetingReminderHelper.getInstance().removeReminderByItem(realMeetingNumber);
            }
         } else {
            LogHelper.log("ZMPushReminderStrategy", BundleFactory.concat(realMeetingNumber, ",onMeetingListLoadDone realNum=="), new Object[0]);
            // The lookup uses the meeting number, occurrence time and master event id against the
            // loaded meeting list, which is why this runs from the list-result callbacks.
            ScheduledMeetingItem item = MeetingListHelper.findScheduledMeetingItem(realMeetingNumber, number, meetingMasterEventId);
            // If the meeting is not found, no reminder is added.
            if (item != null) {
               LogHelper.log("ZMPushReminderStrategy", ",onMeetingListLoadDone item.getTopic==" + item.getTopic() + ",item.getMeetingNo==" + item.getMeetingNo(), new Object[0]);
               MeetingReminderHelper.getInstance().addReminderByItem(item);
            }
         }

         // The listener is unregistered only inside this branch, after the payload has been acted
         // on.
         PTUI.getInstance().removeMeetingMgrListener(this);
      }

      // Cleared in every case, so a later list result does not apply the same push again.
      this.mLastData = null;
   }

   @Override
   public void onPMIEvent(int requestType, int eventType, MeetingInfoProtos.MeetingInfoProto meetingItem, String error) {
   }

   @Override
   public void onRequestMeetingInfoFromCalendar(String calendarId, int result, MeetingInfoProtos.MeetingInfoProto meetingItem) {
   }

   @Override
   public void onRequestMergedCalendarDataResult(HashMap<String, HashMap<String, byte[]>> calendarData) {
      // Merged calendar data goes to the meeting list only when merging is enabled; otherwise it
      // is ignored.
      if (ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
         MeetingListManager.getInstance().updateMergedCalendarData(calendarData);
      }

   }

   @Override
   public void onRequestNoFixTimeMeetingsResult(String requestUrl, int result, byte[] data) {
   }

   @Override
   public void onScheduleMeetingResult(int requestType, MeetingInfoProtos.MeetingInfoProto meetingItem, String error) {
   }

   @Override
   public void onStartFailBeforeLaunch(int resultCode) {
   }

   @Override
   public void onUpdateMeetingResult(int requestType, MeetingInfoProtos.MeetingInfoProto meetingItem, String error) {
   }

   public void onListCalendarEventsResult() {
      LogHelper.log("ZMPushReminderStrategy", ",onListCalendarEventsResult done nothing when meeting reminder receivced", new Object[0]);
   }
}
