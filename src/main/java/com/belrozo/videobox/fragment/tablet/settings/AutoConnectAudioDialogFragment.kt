package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.AutoConnectAudioFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment

/** The auto-connect audio choice shown as a dialog over the tablet settings; the choice goes back to targetId. */
class AutoConnectAudioDialogFragment : AutoConnectAudioFragment() {
  companion object {
    private const val TAG = "AutoConnectAudioDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?, requestCode: Int, targetId: String?) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = AutoConnectAudioDialogFragment()
      fragment.arguments = Bundle().also { FragmentResultHelper.putResultArgs(it, targetId, requestCode) }
      fragment.showNow(manager, TAG)
    }
  }
}
