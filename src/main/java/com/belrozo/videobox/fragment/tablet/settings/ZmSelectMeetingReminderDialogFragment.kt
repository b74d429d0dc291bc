package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment

/** The meeting reminder choice shown as a dialog over the tablet settings. */
class ZmSelectMeetingReminderDialogFragment : ZmSelectMeetingReminderFragment() {
  companion object {
    private const val TAG = "ZmSelectMeetingReminderDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?, requestCode: Int) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = ZmSelectMeetingReminderDialogFragment()
      fragment.arguments = Bundle().also { FragmentResultHelper.putResultArgs(it, null, requestCode) }
      fragment.showNow(manager, TAG)
    }
  }
}
