package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.VirtualBackgroundLifecycleFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment

/** The virtual background lifecycle page shown as a dialog over the tablet settings. */
class VirtualBackgroundLifecycleDialogFragment : VirtualBackgroundLifecycleFragment() {
  companion object {
    private const val TAG = "VirtualBackgroundLifecycleDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?, requestCode: Int) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = VirtualBackgroundLifecycleDialogFragment()
      fragment.arguments = Bundle().also { FragmentResultHelper.putResultArgs(it, null, requestCode) }
      fragment.showNow(manager, TAG)
    }
  }
}
