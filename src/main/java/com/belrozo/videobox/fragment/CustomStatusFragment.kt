package com.belrozo.videobox.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

/**
 * The user's status (personal note) that contacts see: the note to edit, and Save, which hands it
 * to the messaging engine and closes the page.
 */
class CustomStatusFragment : ZMFragment() {
  companion object {
    @JvmStatic
    fun show(fragment: Fragment?, requestCode: Int) {
      if (fragment == null) {
        return
      }
      SimpleActivity.show(fragment, CustomStatusFragment::class.java.name, Bundle(), requestCode, 3, false, 0)
    }

    /** The observer of whether the note may be saved: Save is enabled accordingly; null leaves it. */
    @JvmStatic
    fun onSaveEnabledChanged(fragment: CustomStatusFragment, enabled: Boolean?) {
      if (enabled != null) {
        fragment.saveButton?.isEnabled = enabled
      }
    }
  }

  private var noteInput: EditText? = null
  private var saveButton: View? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.zm_custom_status, container, false)
    root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        activity?.finish()
      }
    })
    noteInput = root.findViewById(R.id.edtStatusNote)
    noteInput?.setText(MessengerModule.getInstance().zoomMessenger?.myself?.signature ?: "")
    saveButton = root.findViewById<View>(R.id.btnSaveStatus)!!
    saveButton!!.setOnClickListener { save() }
    return root
  }

  private fun save() {
    val messenger = MessengerModule.getInstance().zoomMessenger ?: return
    messenger.setUserSignature(noteInput?.text?.toString()?.trim() ?: "")
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
  }
}
