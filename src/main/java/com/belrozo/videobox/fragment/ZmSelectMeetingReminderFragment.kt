package com.belrozo.videobox.fragment

import android.content.Context
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.utils.meeting.MeetingListHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * How long before a scheduled meeting the user is reminded of it, kept per user under
 * MeetingListHelper.getMeetingReminderKey as a reminderType ordinal.
 */
open class ZmSelectMeetingReminderFragment : MeetingSettingChoiceFragment() {

  /** The reminder choices; the ordinal is the kept value (FIFTY_MINS_BEFORE is fifteen minutes). */
  @Suppress("EnumEntryName", "ClassName")
  enum class reminderType(@JvmField val label: Int) {
    NO_REMINDER(R.string.zm_meeting_reminder_none_shellmeet),
    FIVE_MINS_BEFORE(R.string.zm_meeting_reminder_5_min_shellmeet),
    TEN_MINS_BEFORE(R.string.zm_meeting_reminder_10_min_shellmeet),
    FIFTY_MINS_BEFORE(R.string.zm_meeting_reminder_15_min_shellmeet),
    THIRTY_MINS_BEFORE(R.string.zm_meeting_reminder_30_min_shellmeet),
    ONE_HOUR_BEFORE(R.string.zm_meeting_reminder_1_hour_shellmeet)
  }

  companion object {
    @JvmStatic
    fun show(activity: ZMActivity, requestCode: Int) {
      SimpleActivity.show(activity, ZmSelectMeetingReminderFragment::class.java.name, Bundle(), requestCode, 3, false, 1)
    }
  }

  override fun getTitleRes(): Int = R.string.zm_meeting_reminder_title_shellmeet

  override fun getChoices(context: Context): List<Pair<Int, CharSequence>> =
    reminderType.values().map { it.ordinal to context.getString(it.label) }

  override fun getCurrentChoice(): Int = PreferenceUtil.readIntValue(MeetingListHelper.getMeetingReminderKey(), 0)

  override fun keepChoice(value: Int) {
    PreferenceUtil.saveIntValue(MeetingListHelper.getMeetingReminderKey(), value)
  }
}
