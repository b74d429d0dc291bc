package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages

/**
 * Picks the language the account's voicemails are transcribed in, among the ones the phone service
 * offers. The choice is sent to the phone service and returned as ARG_SELECTED_LANGUAGE: as the
 * activity result on phones, through setTabletFragmentResult when shown as a dialog.
 */
open class SettingVoicemailTranscriptionFragment : ZMDialogFragment() {

    private var radioGroup: RadioGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_setting_voicemail_transcription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            setTitle(getString(R.string.zm_pbx_voicemail_transcription_language_phone5))
            if (showsDialog) {
                setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() = close()
                override fun onCancel() = close()
            }
        }

        val group = view.findViewById<RadioGroup>(R.id.radioGroupLanguages) ?: return
        radioGroup = group
        val current = PhoneServerUtil.getCurrentTranscriptionLanguage()
        // A code with no display name is left out, as in the settings page's label.
        for (code in PhoneServerUtil.getTranscriptionEntries()) {
            val nameId = TranscriptionLanguages.getLanguageNames()[code] ?: continue
            val button = RadioButton(view.context).apply {
                id = View.generateViewId()
                tag = code
                text = getString(nameId)
                // 48dp rows, as in the other setting pickers.
                minHeight = (48 * resources.displayMetrics.density).toInt()
            }
            group.addView(button, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
            if (code == current) {
                group.check(button.id)
            }
        }
        // Set after the current language is checked, so opening the page sends nothing.
        listenForChoice(group)
    }

    override fun onDestroyView() {
        radioGroup = null
        super.onDestroyView()
    }

    private fun onLanguageSelected(code: String) {
        if (!PhoneServerUtil.setCurrentTranscriptionLanguage(code)) {
            // Not sent: the check goes back to the language in force and the page stays open.
            restoreCurrentCheck()
            return
        }
        val result = Bundle()
        result.putString(ARG_SELECTED_LANGUAGE, code)
        if (showsDialog) {
            setTabletFragmentResult(result)
            dismiss()
        } else {
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent().putExtras(result))
                it.finish()
            }
        }
    }

    private fun restoreCurrentCheck() {
        val group = radioGroup ?: return
        val current = PhoneServerUtil.getCurrentTranscriptionLanguage()
        group.setOnCheckedChangeListener(null)
        val button = if (current == null) null else group.findViewWithTag<View>(current)
        if (button != null) group.check(button.id) else group.clearCheck()
        listenForChoice(group)
    }

    private fun listenForChoice(group: RadioGroup) {
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val code = radioGroup.findViewById<View>(checkedId)?.tag as? String
            if (code != null) {
                onLanguageSelected(code)
            }
        }
    }

    private fun close() {
        if (showsDialog) {
            dismiss()
        } else {
            finishFragment(true)
        }
    }

    companion object {
        /** The chosen language code, in the activity result's extras or the result bundle. */
        const val ARG_SELECTED_LANGUAGE = "arg_selected_language"

        /** Opens the picker in SimpleActivity; the choice comes back to parent with requestCode. */
        @JvmStatic
        fun show(parent: Fragment, requestCode: Int) {
            SimpleActivity.show(parent, SettingVoicemailTranscriptionFragment::class.java.name, Bundle(), requestCode)
        }
    }
}
