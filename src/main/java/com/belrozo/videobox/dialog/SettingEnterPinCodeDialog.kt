/*
 * Asks the user for an extension code and a PIN and hands both back with whichever trigger opened
 * the dialog. A companion show method builds the arguments and shows the dialog. onCreateDialog
 * inflates the form and keeps the inputs. onShow ties those inputs to the OK button. submitResult
 * bundles the values, routes them by device type and dismisses.
 */
package com.belrozo.videobox.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.fragment.settings.ZmSettingEnums

import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class SettingEnterPinCodeDialog : ZMDialogFragment(), DialogInterface.OnShowListener {

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY_ENTER_PIN_CODE"
        const val EXTENSION_CODE_KEY = "BUNDLE_KEY_EXTENSION_CODE"
        const val PIN_CODE_KEY = "BUNDLE_KEY_PIN_CODE"

        const val CLICKED_VIEW_ID_KEY = "BUNDLE_KEY_CLICKED_VIEW_ID"
        const val CLICKED_MENU_NAME_KEY = "bundle_key_clicked_menu_name"

        const val REQUEST_CODE = 1000

        @JvmStatic
        fun showWithViewId(fm: FragmentManager, requestKey: String, viewId: Int) {
            SettingEnterPinCodeDialog().apply {
                arguments = Bundle().apply {
                    putInt(CLICKED_VIEW_ID_KEY, viewId)
                    FragmentResultHelper.putResultArgs(this, requestKey, REQUEST_CODE)
                }
                show(fm, SettingEnterPinCodeDialog::class.java.name)
            }
        }

        @JvmStatic
        fun showWithMenu(fm: FragmentManager, requestKey: String, menuName: ZmSettingEnums.MenuName) {
            SettingEnterPinCodeDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(CLICKED_MENU_NAME_KEY, menuName)
                    FragmentResultHelper.putResultArgs(this, requestKey, REQUEST_CODE)
                }
                show(fm, SettingEnterPinCodeDialog::class.java.name)
            }
        }
    }

    private var extensionInput: EditText? = null
    private var pinInput: EditText? = null

    private var okButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the layout cannot be inflated, so the base class's empty dialog is
        // returned instead.
        val ctx = context ?: return createEmptyDialog()
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.zm_dialog_setting_enter_pin_code, null)
        val builder: CommonAlertDialog.Builder = CommonAlertDialog.Builder(ctx)
            .setTitle(R.string.zm_common_area_setting_pin_dialog_new_title_556066)
            .setView(view)
            .setPositiveButton(
                R.string.zm_btn_ok,
                DialogInterface.OnClickListener { _, _ ->
                    submitResult()
                }
            )
            .setNegativeButton(R.string.zm_btn_cancel, DialogInterface.OnClickListener { _, _ -> })
            .setCancelable(true)

        // The inputs are kept in fields because onShow, updateConfirmButton and submitResult read
        // them after this method returns.
        with(view) {
            extensionInput = findViewById<EditText>(R.id.et_extension)
            pinInput = findViewById<EditText>(R.id.et_pin)
        }

        val dialog: CommonAlertDialog = builder.create()
        // The OK button exists only once the dialog is shown, so its initial state and the text
        // watchers are set up in onShow.
        dialog.setOnShowListener(this)
        return dialog
    }

    override fun onDismiss(di: DialogInterface) {
        // Hides any keyboard the inputs opened, whether the dialog was cancelled or closed by
        // submitResult.
        SoftInputUtils.hideSoftInput(activity)
        super.onDismiss(di)
    }

    override fun onShow(dialog: DialogInterface?) {
        if (dialog is CommonAlertDialog) {
            // Button id -1 is DialogInterface.BUTTON_POSITIVE, the OK button, and it starts
            // disabled because both inputs are empty at first.
            okButton = dialog.getButton(-1)
            okButton?.setEnabled(false)
            extensionInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateConfirmButton()
                }
            })

            pinInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateConfirmButton()
                }
            })
        }
    }

    private fun updateConfirmButton() {
        // Enables OK only when both inputs hold at least one character, and a missing input counts
        // as length 0. For example, extension "12" with an empty PIN keeps it disabled.
        okButton?.isEnabled = (extensionInput?.length() ?: 0) > 0 && (pinInput?.length() ?: 0) > 0
    }

    private fun submitResult() {

        val extensionCode = extensionInput?.text?.toString() ?: ""
        val pinCode = pinInput?.text?.toString() ?: ""
        // The -1 fallback applies only when arguments is null, because getInt returns 0 when the
        // dialog was opened by menu name.
        val viewId = arguments?.getInt(CLICKED_VIEW_ID_KEY) ?: -1
        val menu = arguments?.getSerializable(CLICKED_MENU_NAME_KEY)

        val result = bundleOf(
            EXTENSION_CODE_KEY to extensionCode,
            PIN_CODE_KEY to pinCode,
            CLICKED_VIEW_ID_KEY to viewId,
            CLICKED_MENU_NAME_KEY to menu,
        )

        // On tablets the result goes through the helper, otherwise through the parent fragment manager.
        if(ZmDeviceUtils.isTabletNew(context)) {
            FragmentResultHelper.sendResult(this, result)
        } else {
            // This path uses the fixed REQUEST_KEY, not the requestKey passed to the show methods.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
        }
        dismiss()
    }
}
