/*
 * Drives the captions feature for the meeting the user is in. It turns caption display and a
 * conference caption option on or off, and decides which of two prompts to show along the way.
 * updateCaptionState is the main entry point. When it turns captions on it may go through
 * showEnableTranslationDialog, which is gated by two preference flags and by a shared-storage flag
 * that the dialog sets once shown. The speaking-language prompt is kept in speakingLangDialog so
 * dismissSpeakingLangDialog can close it later. Conference options go through whichever
 * CmmConfLTTMgr configLttMgr resolves, and both uses of it tolerate null.
 */
package us.zoom.captions.domain

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmConfLTTMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.conference.helper.ConfBoHelper
import com.belrozo.videobox.conference.helper.ConfPboHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.captions.data.CaptionDataSource
import us.zoom.captions.data.TranslationDataSource
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSelecetMyCaptionLangDialogBinding

/**
 * Captions usecase - handles caption display business logic
 */
internal class CaptionsUsecase(
    private val captionData: CaptionDataSource,
    private val translationData: TranslationDataSource
) {

    companion object {
        private const val TAG = "ZmCaptionsUsecase"

        /**
         * Click listener for the whole inflated checkbox layout. It finds the checkbox inside that
         * view by id and stores its checked state as the speaking-language hide flag, which
         * isSpeakingLangDialogHidden reads to skip showSpeakingLangDialog.
         */
        private fun saveDoNotAskAgain(usecase: CaptionsUsecase, view: View) {
            val checkbox = view.findViewById<CheckBox>(R.id.do_not_ask_again_checkbox)
            usecase.setSpeakingLangDialogHidden(checkbox!!.isChecked)
        }

        /**
         * Negative-button action of the speaking-language prompt. It shows the language selection
         * fragment with the arguments 4 and false.
         */
        private fun openLanguageSelector(activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            ZmCaptionSelectLanguageFragment.show(
                activity,
                4,
                false
            )
        }

        private fun disableCaptionAction(dialog: DialogInterface, which: Int) {
            LTTMultiInstHelper.disableTranslation()
        }

        /**
         * Positive (Save) action of the speaking-language prompt. It marks the prompt as shown and
         * makes no language change.
         */
        private fun enableCaptionAction(dialog: DialogInterface, which: Int) {
            LTTMultiInstHelper.setShowSetSpeakingLanguagePrompted(true)
        }

        /**
         * Click handler for the enable-translation dialog's checkbox. It stores the checked state
         * under the key that shouldAskCaptionLanguage reads, so a checked box makes that method
         * return false from then on.
         */
        private fun onSpeakingLangChecked(usecase: CaptionsUsecase, view: View) {
            val checked = (view as CheckBox).isChecked
            PreferenceUtil.saveBooleanValue(
                "ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG",
                checked
            )
        }

        /**
         * Negative-button action of the enable-translation dialog. It opens the same selector as
         * openLanguageSelector, but passes 10 instead of 4.
         */
        private fun openMyCaptionLanguage(activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            ZmCaptionSelectLanguageFragment.show(
                activity,
                10,
                false
            )
        }
    }

    /**
     * Holds the most recently created speaking-language prompt so dismissSpeakingLangDialog can
     * close it. Each showSpeakingLangDialog call that passes the hide check overwrites it.
     */
    private var speakingLangDialog: CommonAlertDialog? = null
    /**
     * Memory-only flag with no tie to either dialog. It is written by setSpeakingLangConfirmed and
     * setSpeakingLangAndApply and read by isSpeakingLangConfirmed.
     */
    private var speakingLangConfirmed = false

    /**
     * Re-resolved on every read, so it follows the user's current instance. isInBo is checked
     * before isInPBOMeeting, so if both are true type 5 is used; otherwise type 1 is used. The
     * result may be null.
     */
    private val configLttMgr: CmmConfLTTMgr?
        get() {
            // conference instance type of the room the user is currently in
            val instType = when {
                ConfBoHelper.isInBo() -> 5
                ConfPboHelper.isInPBOMeeting() -> 8
                else -> 1
            }
            return ConfInstMgr.getInstance().getConfInst(instType).confLTTMgr
        }

    /**
     * Does nothing when the hide flag is set, and in that case leaves speakingLangDialog
     * untouched.
     */
    fun showSpeakingLangDialog(activity: FragmentActivity) {
        if (!isSpeakingLangDialogHidden()) {
            // Inflated without a parent because the builder attaches it to the dialog through
            // setView.
            val checkboxView = activity.layoutInflater.inflate(
                R.layout.zm_speaking_lang_dialog_checkbox,
                null
            )
            checkboxView.setOnClickListener { saveDoNotAskAgain(this@CaptionsUsecase, it) }

            val builder = CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_dlg_set_spkeaing_language_title_561470)
                .setMessage(
                    activity.getString(
                        R.string.zm_dlg_set_spkeaing_language_msg_561470,
                        LTTMultiInstHelper.getMeetingSpeakingLanguageName()
                    )
                )
                .setView(checkboxView)
                .setPositiveButton(R.string.zm_btn_save) { dialog, which ->
                    enableCaptionAction(dialog, which)
                }
                .setNegativeButton(
                    R.string.zm_captions_first_toggle_on_change_speaking_lang_btn_478812
                ) { dialog, which ->
                    openLanguageSelector(activity, dialog, which)
                }

            speakingLangDialog = builder.create()
            speakingLangDialog?.show()
        }
    }

    /**
     * Returns early when isSpeakingLangDialogHidden is true. updateCaptionState additionally
     * checks shouldAskCaptionLanguage before calling it.
     */
    fun showEnableTranslationDialog(activity: FragmentActivity) {
        if (isSpeakingLangDialogHidden()) return

        val binding = ZmSelecetMyCaptionLangDialogBinding.inflate(activity.layoutInflater)
        binding.chkItem.setOnClickListener { onSpeakingLangChecked(this@CaptionsUsecase, it) }
        binding.title.setText(R.string.zm_caption_enable_translation_title_940554)
        binding.message.text = activity.getString(
            R.string.zm_caption_enable_translation_msg_940554,
            LTTMultiInstHelper.getPreferredTranslationLanguageName()
        )

        val builder = CommonAlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.zm_btn_save) { dialog, which ->
                LTTMultiInstHelper.setShowSetSpeakingLanguagePrompted(true)
                LTTMultiInstHelper.enableTextSubscription(true)
            }
            .setNegativeButton(
                R.string.zm_caption_enable_translation_select_my_caption_language_940554
            ) { dialog, which ->
                openMyCaptionLanguage(activity, dialog, which)
            }
            .setCancelable(false)

        // Made non-cancelable above, so the two buttons are the way to leave the dialog.
        builder.create().show()

        // Set right after showing, whatever the user later presses. From then on
        // shouldAskCaptionLanguage returns false for everything sharing this storage.
        ConfMultiInstStorageManager.instance()
            .sharedStorage
            .setAskCaptionLanguageAlertShowed(true)
    }

    /**
     * When captions are on, it turns display off and clears option 1. When they are off and the
     * meeting has a translation language, it shows the enable-translation dialog or applies the
     * translation calls directly. In every off case it then enables captions and sets option 1.
     */
    fun updateCaptionState(activity: FragmentActivity) {
        val isOn = LTTMultiInstHelper.isCaptionTypeOn()
        if (isOn) {
            disableCaption()
            setCaptionLttOption(false)
        } else {
            if (LTTMultiInstHelper.hasMeetingTranslationLanguage()) {
                // Example: with no hide preference and the storage flag still false, the dialog is
                // shown. Once it has been shown, later toggles take the else branch instead.
                if (shouldAskCaptionLanguage()) {
                    showEnableTranslationDialog(activity)
                } else {
                    LTTMultiInstHelper.enableMultiLanguageTranscription(false)
                    LTTMultiInstHelper.setShowSetSpeakingLanguagePrompted(true)
                    LTTMultiInstHelper.enableTextSubscription(true)
                }
            }
            // Runs after either branch, so the last enableMultiLanguageTranscription call on this
            // path passes true. show() does not block, so any dialog opened above is still up when
            // this runs.
            enableCaption()
            setCaptionLttOption(true)
        }
    }

    fun disableCaption() {
        LogHelper.info(TAG, "disableCaption: ", *emptyArray<Any>())
        LTTMultiInstHelper.turnOffCaptionDisplay()
    }

    fun enableCaption() {
        LogHelper.info(TAG, "enableCaption: ", *emptyArray<Any>())
        LTTMultiInstHelper.enableMultiLanguageTranscription(true)
    }

    fun isSpeakingLangConfirmed(): Boolean {
        return speakingLangConfirmed
    }

    /**
     * Reads conference option 1, the same option setCaptionLttOption writes. It gives false when
     * no manager resolves.
     */
    val isCaptionLttOptionOn: Boolean
        get() = configLttMgr?.getConfOption(1) ?: false

    /**
     * If the owner activity is destroyed or finishing, it returns without clearing the field. With
     * no owner activity, it skips dismissing but still clears the reference.
     */
    fun dismissSpeakingLangDialog() {
        val dialog = speakingLangDialog
        if (dialog != null) {
            val activity = dialog.getOwnerActivity()
            if (activity != null) {
                if (activity.isDestroyed || activity.isFinishing) return
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
        speakingLangDialog = null
    }

    fun setSpeakingLangConfirmed(confirmed: Boolean) {
        speakingLangConfirmed = confirmed
    }

    /**
     * Persisted in preferences, so it outlives this instance. It defaults to false, which means
     * the prompt is shown.
     */
    fun isSpeakingLangDialogHidden(): Boolean {
        return PreferenceUtil.readBooleanValue(
            "ZM_DONT_SHOW_SET_SPEAKING_LANG_DIALOG",
            false
        )
    }

    fun setSpeakingLangDialogHidden(hidden: Boolean) {
        PreferenceUtil.saveBooleanValue(
            "ZM_DONT_SHOW_SET_SPEAKING_LANG_DIALOG",
            hidden
        )
    }

    val isCaptionDataReady: Boolean
        get() = captionData.isReady()

    /**
     * The confirmed flag is set before the data source call and regardless of its result, which is
     * returned unchanged.
     */
    fun setSpeakingLangAndApply(newSpeakingLangTips: Boolean): Boolean {
        speakingLangConfirmed = newSpeakingLangTips
        return captionData.updateSpeakingLangTips(newSpeakingLangTips)
    }

    val isCaptionsAvailable: Boolean
        get() = LTTMultiInstHelper.isCaptionTypeOn()

    fun getCaptionData(): CaptionDataSource {
        return captionData
    }

    fun getTranslationData(): TranslationDataSource {
        return translationData
    }

    val isTranslationEnabled: Boolean
        get() = captionData.isTranslationEnabled()

    /**
     * needsLanguageSetup is evaluated only after the first two checks pass.
     */
    fun shouldShowTranslationPrompt(): Boolean {
        return captionData.isCaptionSupported() &&
                !captionData.isTranslationEnabled() &&
                needsLanguageSetup()
    }

    /**
     * Any one condition is enough. For example, a set speaking language with nothing pending but
     * captions disallowed still returns true.
     */
    fun needsLanguageSetup(): Boolean {
        return captionData.isSpeakingLanguageUnset() ||
                translationData.isLanguagePending() ||
                !captionData.isCaptionAllowed()
    }

    /**
     * The checkbox preference wins outright. Without it, the answer is true only until
     * showEnableTranslationDialog sets the shared-storage flag.
     */
    fun shouldAskCaptionLanguage(): Boolean {
        val alertSwitch = PreferenceUtil.readBooleanValue(
            "ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG",
            false
        )
        if (alertSwitch) {
            return false
        }

        return !ConfMultiInstStorageManager.instance()
            .sharedStorage
            .isAskCaptionLanguageAlertShowed()
    }

    /**
     * No-op when no LTT manager resolves for the current instance type.
     */
    fun setCaptionLttOption(on: Boolean) {
        configLttMgr?.setConfOption(
            1,
            on
        )
    }
}
