package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.navigation.NavigationRouter

/**
 * The notification settings page (from the home settings' Notifications row): do not disturb, kept
 * by the messaging engine's notification settings.
 */
class SettingNotificationV2Fragment : ZMFragment() {

  companion object {
    /** The do-not-disturb observer: the box shows it; null leaves the box. */
    @JvmStatic
    fun onDndChanged(fragment: SettingNotificationV2Fragment, enabled: Boolean?) {
      if (enabled != null) {
        fragment.chkDnd?.isChecked = enabled
      }
    }
  }

  private var chkDnd: CheckedTextView? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.zm_setting_notification_v2, container, false)
    root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        activity?.finish()
      }
    })
    chkDnd = root.findViewById(R.id.chkDnd)
    root.findViewById<View>(R.id.optionDnd)!!.setOnClickListener { toggleDnd() }
    return root
  }

  override fun onResume() {
    super.onResume()
    chkDnd?.isChecked = NavigationRouter.getInstance().notificationSettingMgr?.dndSettings?.isEnable == true
  }

  /** Turns do not disturb on or off, keeping its hours; the box shows what the engine kept. */
  private fun toggleDnd() {
    val mgr = NavigationRouter.getInstance().notificationSettingMgr ?: return
    val setting = mgr.dndSettings ?: return
    setting.isEnable = !setting.isEnable
    mgr.applyDndSettings(setting)
    chkDnd?.isChecked = mgr.dndSettings?.isEnable == true
  }
}
