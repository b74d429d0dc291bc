package com.belrozo.videobox.fragment

import android.content.Context
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.zr.util.ZmZRUtil
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * How the user joins a meeting in a room: ask every time, from the room (with the phone as a
 * companion), from the room only or from the phone only; kept per user under
 * ZmZRUtil.getJoinRoomMethodActionKey as a JRMType ordinal.
 */
class ZmJoinRoomMethodFragment : MeetingSettingChoiceFragment() {
  companion object {
    @JvmStatic
    fun show(activity: ZMActivity, requestCode: Int) {
      SimpleActivity.show(activity, ZmJoinRoomMethodFragment::class.java.name, Bundle(), requestCode, 3, false, 1)
    }
  }

  override fun getTitleRes(): Int = R.string.zm_meeting_setting_join_room_method_title_shellmeet

  override fun getChoices(context: Context): List<Pair<Int, CharSequence>> =
    ZmZRUtil.JRMType.values().map { it.ordinal to ZmZRUtil.getJoinRoomMethodText(it.ordinal) }

  override fun getCurrentChoice(): Int = PreferenceUtil.readIntValue(ZmZRUtil.getJoinRoomMethodActionKey(), 0)

  override fun keepChoice(value: Int) {
    PreferenceUtil.saveIntValue(ZmZRUtil.getJoinRoomMethodActionKey(), value)
  }
}
