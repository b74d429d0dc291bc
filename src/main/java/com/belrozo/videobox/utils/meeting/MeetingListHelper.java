package com.belrozo.videobox.utils.meeting;

import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;
import com.belrozo.videobox.view.schedule.ScheduleAlterHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.libtools.storage.PreferenceUtil;

/** Helpers for the meetings of the schedule list. */
public final class MeetingListHelper {

  private MeetingListHelper() {
  }

  /**
   * Whether the two host lists name the same hosts (by email, in any order). A missing list counts as empty.
   */
  public static boolean isSameHostList(@Nullable List<ScheduleAlterHost> first, @Nullable List<ScheduleAlterHost> second) {
    return emailsOf(first).equals(emailsOf(second));
  }

  /** The data center regions the user's account may choose for its meetings (none known: empty). */
  public static List<CustomDCInfo> getCustomDCInfoList(@Nullable String userId) {
    PTUserSetting setting = ZmPTApp.getInstance().getUserApp().getUserSetting();
    List<CustomDCInfo> list = setting == null ? null : setting.getCustomDCInfoList(userId);
    return list == null ? new ArrayList<>() : list;
  }

  private static Set<String> emailsOf(@Nullable List<ScheduleAlterHost> hosts) {
    Set<String> emails = new HashSet<>();
    if (hosts != null) {
      for (ScheduleAlterHost host : hosts) {
        emails.add(host.getEmail());
      }
    }
    return emails;
  }

  /**
   * The preference key of the signed-in user's meeting reminder choice (a
   * ZmSelectMeetingReminderFragment.reminderType ordinal), scoped per user as the join room method is.
   */
  public static String getMeetingReminderKey() {
    return "meeting_reminder_type-" + com.belrozo.videobox.zr.util.ZmZRUtil.getCurrentUserId();
  }

  /** The words for a reminder choice (a reminderType ordinal); an unknown one reads as no reminder. */
  public static String getMeetingReminderText(int type) {
    com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType[] types =
        com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType.values();
    int index = type >= 0 && type < types.length ? type : 0;
    return com.belrozo.videobox.VideoBoxApplication.getNonNullInstance().getString(types[index].label);
  }

  /**
   * Whether the account keeps instant meetings off the personal meeting ID for the user (null: the
   * signed-in user), so that a start asked with it takes a new meeting ID. The engine answers for the
   * signed-in user's account only: for another user, false.
   */
  public static boolean isEnabled(@Nullable String userId) {
    com.belrozo.videobox.common.user.PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
    if (profile == null || (userId != null && !userId.equals(profile.getUserID()))) {
      return false;
    }
    return profile.isPMIDisabled();
  }

  /** Whether the user chose a reminder before their meetings (any choice but no reminder). */
  public static boolean isReminderEnabled() {
    return PreferenceUtil.readIntValue(getMeetingReminderKey(), 0)
        != com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType.NO_REMINDER.ordinal();
  }

  /** The meeting of the user's meeting list joined with this number; null when the list has none. */
  @Nullable
  public static ScheduledMeetingItem getMeetingItemByRealNumber(long realMeetingNumber) {
    return findScheduledMeetingItem(realMeetingNumber, 0, null);
  }

  /**
   * The meeting of the user's meeting list joined with this number, at this occurrence (its start,
   * in milliseconds; 0 for any) of this recurring series (its master event id; empty for any); null
   * when the list has none.
   */
  @Nullable
  public static ScheduledMeetingItem findScheduledMeetingItem(long realMeetingNumber, long occurrenceTime,
      @Nullable String meetingMasterEventId) {
    for (ScheduledMeetingItem item : ZmMeetingListViewModel.getMeetingList()) {
      if (item.getmRealMeetingNo() == realMeetingNumber
          && (occurrenceTime == 0 || item.getmOccurenceTime() == occurrenceTime)
          && (meetingMasterEventId == null || meetingMasterEventId.isEmpty()
              || meetingMasterEventId.equals(item.getMeetingMasterEventId()))) {
        return item;
      }
    }
    return null;
  }

  /** Whether the list marks this meeting as a face-to-face meeting the user may not start here. */
  public static boolean checkF2fCanNotStart(long realMeetingNumber) {
    ScheduledMeetingItem item = getMeetingItemByRealNumber(realMeetingNumber);
    return item != null && item.canNotStartF2fMeeting();
  }

  /**
   * The user chose to schedule an internal meeting: tells them that only users of their
   * organization can join it.
   */
  public static void onInternalOptionSelected(@Nullable android.app.Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    new us.zoom.uicommon.dialog.CommonAlertDialog.Builder(activity)
        .setTitle(us.zoom.videomeetings.R.string.zm_lbl_internal_meeting_meetview)
        .setMessage(us.zoom.videomeetings.R.string.zm_msg_internal_meeting_meetview)
        .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok, null)
        .create()
        .show();
  }
}
