package com.belrozo.videobox.fragment

import android.content.Context
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.biz_wrraper.utils.PolicyUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * How a meeting's audio connects on joining (the auto-connect audio policy): off, by internet
 * audio, by a phone call, or as the user last joined.
 */
open class AutoConnectAudioFragment : MeetingSettingChoiceFragment() {
  companion object {
    private val MODES = intArrayOf(PolicyUtils.AUDIO_MODE_NONE, PolicyUtils.AUDIO_MODE_ONE,
      PolicyUtils.AUDIO_MODE_TWO, PolicyUtils.AUDIO_MODE_THREE)

    @JvmStatic
    fun show(activity: ZMActivity, requestCode: Int) {
      SimpleActivity.show(activity, AutoConnectAudioFragment::class.java.name, Bundle(), requestCode, 3, false, 1)
    }

    /** The words for a mode; "" when the context is null or the mode is unset (-1). */
    @JvmStatic
    fun getAutoConnectAudioLabel(ctx: Context?, mode: Int): String {
      if (ctx == null) {
        return ""
      }
      return when (mode) {
        PolicyUtils.AUDIO_MODE_NONE -> ctx.getString(R.string.zm_auto_connect_audio_off_shellmeet)
        PolicyUtils.AUDIO_MODE_ONE -> ctx.getString(R.string.zm_auto_connect_audio_internet_shellmeet)
        PolicyUtils.AUDIO_MODE_TWO -> ctx.getString(R.string.zm_auto_connect_audio_phone_shellmeet)
        PolicyUtils.AUDIO_MODE_THREE -> ctx.getString(R.string.zm_auto_connect_audio_last_used_shellmeet)
        else -> ""
      }
    }
  }

  override fun getTitleRes(): Int = R.string.zm_auto_connect_audio_title_shellmeet

  override fun getChoices(context: Context): List<Pair<Int, CharSequence>> =
    MODES.map { it to getAutoConnectAudioLabel(context, it) }

  override fun getCurrentChoice(): Int = PolicyUtils.getAutoConnectAudio()

  override fun keepChoice(value: Int) {
    PolicyUtils.setAutoConnectAudio(value)
  }
}
