/*
 * Asks whether a detected potential speaking language should replace the current one. show adds
 * the fragment immediately under a fixed tag, guarded by shouldShow, with both language ids in its
 * arguments. onCreateDialog reads back only the potential id and builds the title from its
 * language text. Yes sets that id as the speaking language, and No opens the language selector.
 * Neither the dialog nor the fragment is cancelable, so a button press is how it closes.
 */
package us.zoom.captions.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Dialog shown when speaking language doesn't match transcription language
 */
class ZmSpeakLangIncorrectDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZmSpeakLangIncorrectDialog"
        val configuredLangKey = "ARGS_KEY_CONFIGUREDLANG"
        val potentialLangKey = "ARGS_KEY_POTENTIALLANG"

        /**
         * Opens the selector only when the host is a ZMActivity; otherwise No triggers no further
         * action.
         */
        private fun openCaptionLanguageSettings(activity: Activity, dialog: DialogInterface, which: Int) {
            if (activity is ZMActivity) {
                ZmCaptionSelectLanguageFragment.show(
                    activity as FragmentActivity,
                    2,
                    false
                )
            }
        }

        private fun applyPotentialLanguage(potentialLang: Int, dialog: DialogInterface, which: Int) {
            LTTMultiInstHelper.setSpeakingLanguage(potentialLang)
        }

        /**
         * showNow commits the fragment transaction immediately instead of scheduling it.
         */
        fun show(activity: ZMActivity, configuredLang: Int, potentialLang: Int) {
            val fragmentManager = activity.supportFragmentManager
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }

            ZmSpeakLangIncorrectDialog().apply {
                arguments = Bundle().apply {
                    putInt(configuredLangKey, configuredLang)
                    putInt(potentialLangKey, potentialLang)
                }
            }.showNow(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity or no arguments it returns createEmptyDialog rather than failing.
        val activity = getActivity()
        if (activity == null) {
            return createEmptyDialog()
        }

        val args = arguments
        if (args == null) {
            return createEmptyDialog()
        }

        // getInt yields 0 when the key is absent, and 0 is then passed to getLanguageText and to
        // the Yes action.
        val potentialLang = args.getInt(potentialLangKey)
        val tips = getString(
            R.string.zm_speaking_language_incorrect_tips_367869,
            LTTMultiInstHelper.getLanguageText(potentialLang)
        )

        val dialog = CommonAlertDialog.Builder(activity)
            .setTitle(tips)
            .setNegativeButton(R.string.zm_btn_no) { di, which ->
                openCaptionLanguageSettings(activity, di, which)
            }
            .setPositiveButton(R.string.zm_btn_yes) { di, which ->
                applyPotentialLanguage(potentialLang, di, which)
            }
            .create()

        // Both the dialog and the fragment are made non-cancelable, so outside touches and back
        // presses do not close it.
        dialog.setCanceledOnTouchOutside(false)
        setCancelable(false)
        return dialog
    }

    /**
     * Dismissal is routed through finishFragment(false) instead of the default DialogFragment
     * dismissal.
     */
    override fun dismiss() {
        finishFragment(false)
    }
}
