package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.ActivationCodeLoginInputDialog
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Sign in with an activation code (from the settings of a signed-out device): Enter code asks for
 * the code (ActivationCodeLoginInputDialog) and the sign-in engine signs in with it; a code it
 * refuses is said so.
 */
open class ActivationCodeLoginFragment : ZMDialogFragment() {
  companion object COMPANION {
    fun show(fragment: Fragment?) {
      if (fragment == null) {
        return
      }
      SimpleActivity.show(fragment, ActivationCodeLoginFragment::class.java.name, Bundle(), 0, 3, false, 0)
    }
  }

  private var txtResult: TextView? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.zm_activation_code_login, container, false)
    root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        if (showsDialog) dismiss() else activity?.finish()
      }
    })
    txtResult = root.findViewById(R.id.txtActivationResult)
    root.findViewById<View>(R.id.btnEnterActivationCode)!!.setOnClickListener {
      (activity as? ZMActivity)?.let { ActivationCodeLoginInputDialog.showDialog(it) }
    }
    // The input dialog answers on the activity's fragment manager, where showDialog puts it.
    activity?.supportFragmentManager?.setFragmentResultListener(ActivationCodeLoginInputDialog.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      onActivationCode(result.getString(ActivationCodeLoginInputDialog.BUNDLE_KEY) ?: "")
    }
    return root
  }

  private fun onActivationCode(code: String) {
    val result = ZmPTApp.getInstance().loginApp.loginWithActivationCode(code)
    if (result == 0) {
      if (showsDialog) dismiss() else activity?.finish()
    } else {
      txtResult?.setText(R.string.zm_activation_code_refused_shellset)
    }
  }
}
