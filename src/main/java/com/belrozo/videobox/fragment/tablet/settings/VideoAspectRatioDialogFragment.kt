package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.VideoAspectRatioFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment

/** The video aspect ratio page shown as a dialog over the tablet settings (the page keeps the choice when it closes). */
class VideoAspectRatioDialogFragment : VideoAspectRatioFragment() {
  companion object {
    private const val TAG = "VideoAspectRatioDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?, requestCode: Int) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = VideoAspectRatioDialogFragment()
      fragment.arguments = Bundle().also { FragmentResultHelper.putResultArgs(it, null, requestCode) }
      fragment.showNow(manager, TAG)
    }
  }
}
