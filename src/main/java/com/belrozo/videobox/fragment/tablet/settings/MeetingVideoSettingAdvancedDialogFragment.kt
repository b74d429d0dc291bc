package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedFragment
import us.zoom.uicommon.fragment.ZMDialogFragment

/** The advanced video settings shown as a dialog over the tablet settings. */
class MeetingVideoSettingAdvancedDialogFragment : MeetingVideoSettingAdvancedFragment() {
  companion object {
    private const val TAG = "MeetingVideoSettingAdvancedDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = MeetingVideoSettingAdvancedDialogFragment()
      fragment.arguments = Bundle().also { it.putBoolean(MeetingVideoSettingAdvancedFragment.SHOW_AS_DIALOG, true) }
      fragment.showNow(manager, TAG)
    }
  }
}
