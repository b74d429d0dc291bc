package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment

/** The reaction skin tone choice shown as a dialog over the tablet settings. */
class EmojiReactionSkinToneDialogFragment : EmojiReactionSkinToneFragment() {
  companion object {
    private const val TAG = "EmojiReactionSkinToneDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?, requestCode: Int) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = EmojiReactionSkinToneDialogFragment()
      fragment.arguments = Bundle().also { FragmentResultHelper.putResultArgs(it, null, requestCode) }
      fragment.showNow(manager, TAG)
    }
  }
}
