package com.belrozo.videobox.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.belrozo.videobox.SimpleActivity
import us.zoom.biz_wrraper.utils.PolicyUtils
import us.zoom.component.businessline.meeting.utils.EmojiUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The skin tone of the user's reactions (int policy 383, as the reaction menu reads it): the
 * default yellow (1) or one of five skin tones (2 light to 6 dark), each shown with its raised hand.
 */
open class EmojiReactionSkinToneFragment : MeetingSettingChoiceFragment() {
  companion object {
    @JvmStatic
    fun show(activity: ZMActivity, requestCode: Int) {
      SimpleActivity.show(activity, EmojiReactionSkinToneFragment::class.java.name, Bundle(), requestCode, 3, false, 1)
    }
  }

  override fun getTitleRes(): Int = R.string.zm_reaction_skin_tone_title_shellmeet

  override fun getChoices(context: Context): List<Pair<Int, CharSequence>> {
    val names = context.resources.getStringArray(R.array.zm_reaction_skin_tones_shellmeet)
    return names.mapIndexed { index, name ->
      val tone = index + 1
      val label = SpannableString("  $name")
      label.setSpan(ImageSpan(context, EmojiUtils.INSTANCE.getRaisedHandResId(tone)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      tone to label
    }
  }

  /** An unset policy (0) reads as the default yellow. */
  override fun getCurrentChoice(): Int = PolicyUtils.getPolicyMode().coerceAtLeast(1)

  override fun keepChoice(value: Int) {
    PolicyUtils.setPolicyMode(value)
  }
}
