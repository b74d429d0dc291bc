package com.belrozo.videobox.fragment

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.viewmodel.SettingManageStorageViewModel
import com.belrozo.videobox.viewmodel.SettingManageStorageViewModel.ClearingType
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Manage storage (from the general settings): the size of the app's cache and of the downloaded
 * chat files, each with a button that clears it; the button says so while it clears.
 */
open class SettingManageStorageFragment : ZMDialogFragment() {
  companion object {
    const val EXTRA_SHOW_AS_DIALOG = "show_as_dialog"

    @JvmStatic
    fun show(fragment: Fragment?) {
      if (fragment == null) {
        return
      }
      SimpleActivity.show(fragment, SettingManageStorageFragment::class.java.name, Bundle(), 0, 3, false, 0)
    }
  }

  private val viewModel: SettingManageStorageViewModel by viewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.zm_setting_manage_storage, container, false)
    val topBar = root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!
    topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        if (showsDialog) dismiss() else activity?.finish()
      }
    })
    if (arguments?.getBoolean(EXTRA_SHOW_AS_DIALOG) == true) {
      topBar.setNavigationAction(2)
    }
    val txtCache = root.findViewById<TextView>(R.id.txtCacheSize)!!
    val txtChatFiles = root.findViewById<TextView>(R.id.txtChatFilesSize)!!
    val btnCache = root.findViewById<Button>(R.id.btnClearCache)!!
    val btnChatFiles = root.findViewById<Button>(R.id.btnClearChatFiles)!!
    btnCache.setOnClickListener { viewModel.clearCache(context) }
    btnChatFiles.setOnClickListener { viewModel.clearChatFiles() }

    viewModel.cacheSize.observe(viewLifecycleOwner) { txtCache.text = Formatter.formatShortFileSize(requireContext(), it) }
    viewModel.hasCache.observe(viewLifecycleOwner) { btnCache.isEnabled = it }
    viewModel.chatFilesSize.observe(viewLifecycleOwner) { txtChatFiles.text = Formatter.formatShortFileSize(requireContext(), it) }
    viewModel.hasChatFiles.observe(viewLifecycleOwner) { btnChatFiles.isEnabled = it }
    viewModel.clearingState.observe(viewLifecycleOwner) {
      when (it) {
        ClearingType.CLEARING_CACHE -> {
          btnCache.isEnabled = false
          btnCache.setText(R.string.zm_setting_storage_clearing_shellset)
        }
        ClearingType.CLEARING_CHAT_FILES -> {
          btnChatFiles.isEnabled = false
          btnChatFiles.setText(R.string.zm_setting_storage_clearing_shellset)
        }
        ClearingType.DONE_CACHE -> {
          btnCache.setText(R.string.zm_setting_storage_clear_shellset)
          viewModel.loadCache(context)
        }
        ClearingType.DONE_CHAT_FILES -> {
          btnChatFiles.setText(R.string.zm_setting_storage_clear_shellset)
          viewModel.loadChatFiles()
        }
        else -> {}
      }
    }
    viewModel.loadCache(context)
    viewModel.loadChatFiles()
    return root
  }
}
