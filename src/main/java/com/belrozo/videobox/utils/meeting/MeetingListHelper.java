package com.belrozo.videobox.utils.meeting;

import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.schedule.ScheduleAlterHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
}
