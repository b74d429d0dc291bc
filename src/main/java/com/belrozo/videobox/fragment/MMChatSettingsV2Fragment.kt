package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatSettingsV2Binding
import us.zoom.zimmsg.navigation.NavigationRouter

/**
 * The team chat settings page (from the home settings' Team Chat row): keep channels with unread
 * messages at the top of the chat list, kept by the messaging engine's notification settings. The
 * layout's other options have nothing behind them here and stay hidden.
 */
class MMChatSettingsV2Fragment : ZMFragment() {

  private var binding: ZmChatSettingsV2Binding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = ZmChatSettingsV2Binding.inflate(inflater, container, false)
    this.binding = binding
    val root = binding.root as ViewGroup
    for (i in 0 until root.childCount) {
      val child = root.getChildAt(i)
      child.visibility = if (child === binding.topBar || child === binding.chkUnreadAtTop) View.VISIBLE else View.GONE
    }
    binding.topBar.setTitle(getString(R.string.zm_tab_content_team_chat_419860))
    binding.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        activity?.finish()
      }
    })
    binding.chkUnreadAtTop.setText(R.string.zm_setting_unread_on_top_shellset)
    binding.chkUnreadAtTop.setOnClickListener { toggleUnreadAtTop() }
    return root
  }

  override fun onResume() {
    super.onResume()
    refreshUnreadAtTop(this)
  }

  private fun toggleUnreadAtTop() {
    val mgr = NavigationRouter.getInstance().notificationSettingMgr ?: return
    mgr.setKeepAllUnreadChannelOnTop(!mgr.keepAllUnreadChannelOnTop())
    binding?.chkUnreadAtTop?.isChecked = mgr.keepAllUnreadChannelOnTop()
  }

  companion object {
    /** The option shows the engine's setting again (on resume, and posted when it may have changed). */
    @JvmStatic
    fun refreshUnreadAtTop(fragment: MMChatSettingsV2Fragment) {
      fragment.binding?.chkUnreadAtTop?.isChecked = NavigationRouter.getInstance().notificationSettingMgr?.keepAllUnreadChannelOnTop() == true
    }
  }
}
