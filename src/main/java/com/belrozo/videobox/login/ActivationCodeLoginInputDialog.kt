/*
 * Shows a dialog where the user types an activation code into four text fields, and hands the
 * joined code back to the parent fragment manager. The fields are looked up in onCreateDialog, and
 * onShow then disables OK and attaches a watcher to each field. The first three watchers move
 * focus to the next field once their field holds exactly four characters. Every watcher re-enables
 * OK only when the four lengths add up to 16. On OK, submitActivationCode joins the texts with
 * hyphens and posts them as a fragment result. The static showDialog defers display to an event
 * task that runs only for an active ZMActivity.
 */
package com.belrozo.videobox.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Dialog for entering an activation code split into four input fields.
 */
class ActivationCodeLoginInputDialog : ZMDialogFragment(), DialogInterface.OnShowListener {

    private var firstCodeInput: EditText? = null
    private var secondCodeInput: EditText? = null
    private var thirdCodeInput: EditText? = null
    private var fourthCodeInput: EditText? = null

    private var okButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, no fields are found, so every later field access in this class goes
        // through null-safe calls and sees null.
        val context = context ?: return createEmptyDialog()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.zm_dialog_enter_activation_code, null)

        firstCodeInput = customView.findViewById(R.id.et_activation_code_1)
        secondCodeInput = customView.findViewById(R.id.et_activation_code_2)
        thirdCodeInput = customView.findViewById(R.id.et_activation_code_3)
        fourthCodeInput = customView.findViewById(R.id.et_activation_code_4)

        val dialog = CommonAlertDialog.Builder(context)
            .setTitle(R.string.zm_enter_activation_code_556066)
            .setView(customView)
            .setPositiveButton(R.string.zm_btn_ok) { _, _ ->
                submitActivationCode()
            }
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ ->

            }
            .setCancelable(true)
            .create()
        // The OK button lookup and the watcher setup wait for onShow, so they run once the dialog
        // is on screen and after the fields above are assigned.
        dialog.setOnShowListener(this)
        return dialog
    }

    override fun onShow(dialog: DialogInterface?) {
        // For any other dialog type, nothing is wired: okButton stays null and no watchers are
        // attached.
        if (dialog !is CommonAlertDialog) {
            return
        }
        // OK starts disabled and is turned on only by updateConfirmButton once 16 characters are
        // entered.
        okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            isEnabled = false
        }

        firstCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // The check is for exactly four, so pasting five characters does not move focus;
                // updateConfirmButton still runs on every edit, including deletions, so OK turns
                // off again when a field shrinks.
                if (p0?.length == 4) {
                    secondCodeInput?.requestFocus()
                }
                updateConfirmButton()
            }
        })

        secondCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (p0?.length == 4) {
                    thirdCodeInput?.requestFocus()
                }
                updateConfirmButton()
            }
        })

        thirdCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (p0?.length == 4) {
                    fourthCodeInput?.requestFocus()
                }
                updateConfirmButton()
            }
        })

        fourthCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // The last field has no next field to focus, so it only rechecks the button.
            override fun afterTextChanged(p0: Editable?) {
                updateConfirmButton()
            }
        })
    }

    /**
     * The check is on the sum, not on each field: 4+4+4+4 enables OK, 4+4+4+3 = 15 keeps it
     * disabled, and a null field counts as 0.
     */
    private fun updateConfirmButton() {
        // Four groups of four characters each.
        val correctLength = ((firstCodeInput?.length() ?: 0) +
            (secondCodeInput?.length() ?: 0) +
            (thirdCodeInput?.length() ?: 0) +
            (fourthCodeInput?.length() ?: 0)) == 16
        okButton?.isEnabled = correctLength
    }

    private fun submitActivationCode() {
        // Builds text such as "ABCD-EFGH-IJKL-MNOP"; a null field becomes an empty segment, so the
        // result always has three hyphens.
        val result = "${firstCodeInput?.text ?: ""}-${secondCodeInput?.text
            ?: ""}-" +
            "${thirdCodeInput?.text ?: ""}-${fourthCodeInput?.text ?: ""}"
        val data = bundleOf(BUNDLE_KEY to result)
        // Only a listener registered on the parent fragment manager under REQUEST_KEY receives the
        // code, read back with BUNDLE_KEY.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, data)
        dismiss()
    }

    companion object {

        const val REQUEST_KEY = "REQUEST_KEY_ENTER_ACTIVATION_CODE"
        const val BUNDLE_KEY = "BUNDLE_KEY_ACTIVATION_CODE"

        @JvmStatic
        fun showDialog(activity: ZMActivity) {
            // The dialog is not shown here; ShowDialogTask shows it later, when the activity's
            // event task manager runs the task.
            activity.getNonNullEventTaskManagerOrThrowException().post(ShowDialogTask())
        }

        class ShowDialogTask : EventTask() {
            override fun run(data: EventData) {
                val dialog = ActivationCodeLoginInputDialog()
                dialog.arguments = Bundle()
                // The task does nothing unless the event data is a ZMActivity that is still
                // active; the dialog is tagged with this class's name in the fragment manager.
                val activity = data as? ZMActivity ?: return
                if (!activity.isActive) {
                    return
                }
                dialog.show(activity.supportFragmentManager, ActivationCodeLoginInputDialog::class.java.name)
            }
        }
    }
}
