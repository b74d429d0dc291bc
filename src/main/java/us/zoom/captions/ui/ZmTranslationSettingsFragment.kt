package us.zoom.captions.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * The user's caption translation settings: the language captions are translated to (a tap opens
 * the language picker) and whether the original words are shown with the translation.
 */
class ZmTranslationSettingsFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZmTranslationSettingsFragment"

        @JvmStatic
        fun show(manager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                ZmTranslationSettingsFragment().showNow(manager, TAG)
            }
        }
    }

    private var languageView: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return createEmptyDialog()
        val view = LayoutInflater.from(activity).inflate(R.layout.zm_translation_settings_meetview, null)
        languageView = view.findViewById(R.id.txtCaptionLanguage)
        languageView?.setOnClickListener {
            ZmCaptionSelectLanguageFragment.show(activity, ZmCaptionSelectLanguageFragment.TYPE_CAPTION_LANGUAGE, false)
        }
        val showOriginal: CheckBox? = view.findViewById(R.id.chkShowOriginal)
        showOriginal?.isChecked = LTTMultiInstHelper.isShowOriginalAndTranslated()
        showOriginal?.setOnCheckedChangeListener { _, checked -> LTTMultiInstHelper.showOriginalAndTranslated(checked) }
        return CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_translation_settings_meetview)
            .setView(view)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create()
    }

    override fun onResume() {
        super.onResume()
        // The picker applies the language while this page stays open: show the one now set.
        languageView?.text = getString(R.string.zm_lbl_caption_language_meetview, LTTMultiInstHelper.getMeetingTranslationLanguageName())
    }
}
