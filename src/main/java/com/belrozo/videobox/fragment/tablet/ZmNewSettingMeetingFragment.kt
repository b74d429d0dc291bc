package com.belrozo.videobox.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.belrozo.videobox.common.user.PTSettingHelper
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * The meeting settings page (from the home settings' Meetings row): show participants without
 * video, and animated reactions, kept by the engine's settings. The full page
 * (ZmBaseSettingMeetingFragment) is not in the build yet; these are its two options that the
 * engine stand-in keeps, under the same view ids.
 */
open class ZmNewSettingMeetingFragment : ZMDialogFragment() {
  companion object {
    const val EXTRA_SHOW_AS_DIALOG = "show_as_dialog"
  }

  private var showNoVideoCheck: CheckedTextView? = null
  private var animatedReactionCheck: CheckedTextView? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.zm_setting_meeting_v2, container, false)
    val topBar = root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!
    topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        if (showsDialog) dismiss() else activity?.finish()
      }
    })
    if (arguments?.getBoolean(EXTRA_SHOW_AS_DIALOG) == true) {
      topBar.setNavigationAction(2)
    }
    showNoVideoCheck = root.findViewById(R.id.chkShowNoVideo)
    animatedReactionCheck = root.findViewById(R.id.chkAnimatedReaction)
    root.findViewById<View>(R.id.optionShowNoVideo)!!.setOnClickListener { toggleNoVideo() }
    val animatedReactionOption = root.findViewById<View>(R.id.optionAnimatedReaction)!!
    animatedReactionOption.isEnabled = PTSettingHelper.isAnimatedReactionAllowed()
    animatedReactionOption.setOnClickListener { toggleAnimatedReaction() }
    return root
  }

  override fun onResume() {
    super.onResume()
    showNoVideoCheck?.isChecked = !PTSettingHelper.isHideNoVideoUsers()
    animatedReactionCheck?.isChecked = PTSettingHelper.isAnimatedReactionEnabled()
  }

  private fun toggleNoVideo() {
    val check = showNoVideoCheck ?: return
    check.isChecked = !check.isChecked
    // Checked means show no-video users, so the hide flag is stored as the inverse.
    PTSettingHelper.setHideNoVideoUsers(!check.isChecked)
  }

  private fun toggleAnimatedReaction() {
    val check = animatedReactionCheck ?: return
    val enable = !check.isChecked
    check.isChecked = enable
    PTSettingHelper.setAnimatedReactionEnabled(enable)
  }
}
