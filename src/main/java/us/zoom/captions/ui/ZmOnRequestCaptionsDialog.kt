package us.zoom.captions.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Asks the host whether to start captions (and their translation) that a participant requested.
 * Approving starts them in the meeting's speaking language, or with translation when it was asked
 * for; declining only closes the dialog.
 */
class ZmOnRequestCaptionsDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZmOnRequestCaptionsDialog"
        private const val ARG_USER_ID = "ARG_USER_ID"
        private const val ARG_ENABLE_TRANSLATION = "ARG_ENABLE_TRANSLATION"

        @JvmStatic
        fun getDialogTag(): String = TAG

        @JvmStatic
        fun show(manager: FragmentManager, userId: Long, enableTranslation: Boolean) {
            if (!ZMDialogFragment.shouldShow(manager, TAG, null)) {
                return
            }
            ZmOnRequestCaptionsDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_USER_ID, userId)
                    putBoolean(ARG_ENABLE_TRANSLATION, enableTranslation)
                }
            }.showNow(manager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return createEmptyDialog()
        val args = arguments ?: return createEmptyDialog()
        val enableTranslation = args.getBoolean(ARG_ENABLE_TRANSLATION)
        val name = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(args.getLong(ARG_USER_ID))?.screenName ?: ""
        val title = if (enableTranslation) R.string.zm_dlg_request_captions_and_translation_title_meetview
        else R.string.zm_dlg_request_captions_title_meetview
        return CommonAlertDialog.Builder(context)
            .setTitle(getString(title, name))
            .setPositiveButton(R.string.zm_btn_approve_meetview) { _, _ ->
                // With translation the engine picks the languages; without, captions follow the meeting's speaking language.
                val language = if (enableTranslation) -1 else LTTMultiInstHelper.getMeetingSpeakingLanguageId()
                ZoomMeetingSDKCloseCaptionHelper.getInstance().approveStartCaptionsRequest(language)
            }
            .setNegativeButton(R.string.zm_btn_decline, null)
            .create()
    }
}
