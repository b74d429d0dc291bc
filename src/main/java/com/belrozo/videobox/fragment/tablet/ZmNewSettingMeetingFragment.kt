package com.belrozo.videobox.fragment.tablet

import android.view.View
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.libtools.utils.ZmDeviceUtils

/**
 * The meeting settings page (from the home settings' Meetings row): the rows of
 * ZmBaseSettingMeetingFragment, each kept where the meeting reads it. On tablets the settings
 * route opens it; SettingMeetingV2Fragment is its phone form.
 */
open class ZmNewSettingMeetingFragment : ZmBaseSettingMeetingFragment() {

  /** Drive mode is the phone meeting screen's: its row shows on phones only. */
  override fun bindViews() {
    val tablet = ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())
    driveModeView.visibility = if (tablet) View.GONE else View.VISIBLE
  }
}
