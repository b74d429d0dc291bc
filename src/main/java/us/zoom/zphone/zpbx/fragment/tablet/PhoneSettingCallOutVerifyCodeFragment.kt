/*
 * Shows a screen where the user types a call-out verification code; the three companion entry
 * points each pack the formatted number and a verify type into the fragment arguments.
 * onViewCreated reads those arguments, picks the prompt text by type (1 means a call, anything
 * else a text message), wires the text watcher and confirm click, and registers a data-service
 * listener that onDestroy removes. Confirm shows a waiting dialog and posts a VerifyCodeEvent with
 * the entered code and type. The listener's onRequestVerificationInfo then dismisses the dialog
 * and either posts CallOutEvent on a zero result or shows an error alert that can resubmit the
 * code.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.CallOutEvent
import us.zoom.zphone.eventbus.VerifyCodeEvent
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class PhoneSettingCallOutVerifyCodeFragment : PhoneSettingCallOutBaseFragment() {
    companion object {
        private const val TAG = "PhoneSettingCallOutVerifyCodeFragment"
        private const val ARG_KEY_FORMAT_NUMBER = "format_number"
        private const val ARG_KEY_VERIFY_TYPE = "VERIFY_TYPE"

        @JvmStatic
        fun showInFragmentManager(fragmentManager: FragmentManager?, phoneNumber: String, type: Int) {
            // The same two argument keys are written by all three entry points, so onViewCreated
            // can read them no matter how the fragment was opened.
            val args = Bundle().apply {
                putString(ARG_KEY_FORMAT_NUMBER, phoneNumber)
                putInt(ARG_KEY_VERIFY_TYPE, type)
            }
            ZmContainerDialogFragment.showDialog(fragmentManager, PhoneSettingCallOutVerifyCodeFragment::class.java.name, args)
        }

        @JvmStatic
        fun showInContainerDialog(fragment: Fragment?, phoneNumber: String, type: Int) {
            // An existing container dialog gets its content swapped in place; anything else,
            // including null, goes through showInFragmentManager with the child manager, or null
            // when fragment is null.
            if (fragment is ZmContainerDialogFragment) {
                fragment.replaceFragment(PhoneSettingCallOutVerifyCodeFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_KEY_FORMAT_NUMBER, phoneNumber)
                        putInt(ARG_KEY_VERIFY_TYPE, type)
                    }
                })
            } else {
                showInFragmentManager(fragment?.childFragmentManager, phoneNumber, type)
            }
        }

        @JvmStatic
        fun showInSimpleActivity(fragment: Fragment?, phoneNumber: String, type: Int) {
            val args = Bundle().apply {
                putString(ARG_KEY_FORMAT_NUMBER, phoneNumber)
                putInt(ARG_KEY_VERIFY_TYPE, type)
            }
            // Requires a non-null fragment; the !! throws otherwise.
            SimpleActivity.show(fragment!!, PhoneSettingCallOutVerifyCodeFragment::class.java.name, args, 0, 2)
        }
    }

    private var phoneSecurityText: TextView? = null
    private var formatNumber = ""
    private var verifyCodeEdit: EditText? = null
    private var verifyType = 0
    private var confirmButton: Button? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_verify_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneSecurityText = view.findViewById(R.id.txtPhoneSecurity)
        verifyCodeEdit = view.findViewById(R.id.editVerifyCode)
        confirmButton = view.findViewById(R.id.btnConfirm)
        formatNumber = arguments?.getString(ARG_KEY_FORMAT_NUMBER).toString()
        // Missing arguments fall back to 0, which selects the text-message branch below.
        verifyType = arguments?.getInt(ARG_KEY_VERIFY_TYPE) ?: 0
        if (verifyType == 1) {
            //call me verify code
            phoneSecurityText?.text = getString(R.string.zm_pbx_call_out_verify_code_call_me_msg_781014)
        } else {
            //text message verify code
            phoneSecurityText?.text = getString(R.string.zm_pbx_call_out_verify_code_msg_755350)
        }
        bindListeners()
        // Registered here after the views are bound, because the listener's callbacks read
        // verifyType and show dialogs.
        IDataServiceListenerUI.getInstance().addListener(listener)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnConfirm) {
            submitVerifyCode()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IDataServiceListenerUI.getInstance().removeListener(listener)
    }


    private fun bindListeners() {
        verifyCodeEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Re-evaluated after every edit, so the confirm button follows whether the field is
            // empty.
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButtonState()
            }
        })
        confirmButton?.setOnClickListener(this)
    }

    private fun submitVerifyCode() {
        // The code is sent as typed, with no trimming or length check; the call runs only when the
        // text is non-null.
        verifyCodeEdit?.text?.toString()?.let {
            showWaitingDialog(false)
            EventBus.getInstance().post(VerifyCodeEvent(it, verifyType))
        }
    }

    private fun updateConfirmButtonState() {
        val verifyCode = verifyCodeEdit?.text?.toString()
        // Example: typing "4" enables the button with the dark-text styling; deleting it back to
        // "" disables it and switches to the gray styling.
        if (!verifyCode.isNullOrEmpty()) {
            confirmButton?.isEnabled = true
            confirmButton?.setTextColor(context?.getColorStateList(R.drawable.zm_button_text_color_on_dark))
            confirmButton?.background = context?.getDrawable(R.drawable.zm_button_happypath)
        } else {
            confirmButton?.isEnabled = false
            confirmButton?.setTextColor(context?.getColorStateList(R.drawable.zm_button_text_color_on_gray))
            confirmButton?.background = context?.getDrawable(R.drawable.zm_button_happypath_gray)
        }
    }

    /**
     * Held in a property so the same instance passed to addListener is the one removeListener
     * receives in onDestroy.
     */
    private val listener: IDataServiceListenerUI.DataServiceListenerAdapter = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        override fun onRequestVerificationInfo(ret: Int, msgId: String?, msg: String?) {
            super.onRequestVerificationInfo(ret, msgId, msg)
            // Runs before the result is examined, so the waiting dialog from submitVerifyCode
            // closes on success and on failure alike.
            dismissWaitingDialog()
            LogHelper.log(TAG, "requestVerificationInfo begin , %d", ret)
            // 0 posts CallOutEvent; 6702 gets its own error tip text; every other value gets the
            // generic tip.
            when (ret) {
                0 -> {
                    EventBus.getInstance().post(CallOutEvent())
                }

                6702 -> {
                    showErrorTip(getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips1_553196))
                }

                else -> {
                    showErrorTip(getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips_553196))
                }
            }
        }
    }

    private fun showErrorTip(msg: String) {
        // Nothing is shown unless the host is a ZMActivity that is not finishing, so an error that
        // arrives during teardown is only logged.
        if (activity is ZMActivity) {
            val zmActivity = activity
            if (zmActivity != null && !zmActivity.isFinishing) {
                // The second button label matches the verify type used for the prompt text in
                // onViewCreated.
                val messageId = if (verifyType == 1) {
                    //call me
                    R.string.zm_pbx_call_out_call_again_755350
                } else {
                    //send text
                    R.string.zm_pbx_call_out_text_again_755350
                }
                // The click listener passed here calls submitVerifyCode, which resends whatever
                // code is currently in the field, shows the waiting dialog again and posts a new
                // VerifyCodeEvent.
                DialogUtils.showAlertDialog(
                    zmActivity as ZMActivity,
                    getString(R.string.zm_title_error),
                    msg,
                    R.string.zm_encrypt_data_okay_386885,
                    messageId,
                    true,
                    null,
                    DialogInterface.OnClickListener { _, _ -> submitVerifyCode() }
                )
            }
        }
    }
}
