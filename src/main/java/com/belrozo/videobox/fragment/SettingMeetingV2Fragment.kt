package com.belrozo.videobox.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.tablet.ZmNewSettingMeetingFragment

/** The meeting settings page on phones, opened in its own activity. */
class SettingMeetingV2Fragment : ZmNewSettingMeetingFragment() {
  companion object COMPANION {
    fun show(fragment: Fragment?) {
      if (fragment == null) {
        return
      }
      SimpleActivity.show(fragment, SettingMeetingV2Fragment::class.java.name, Bundle(), 0, 3, false, 0)
    }
  }
}
