package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/**
 * The caption panel's settings page: whether this user's captions show, and (when the meeting offers
 * languages to translate them to) the translated captions' settings.
 */
class ZmCaptionsSettingFragment : ZMFragment() {

    companion object {
        /** Reads the caption settings again (posted once the meeting's caption state changed). */
        @JvmStatic
        fun refreshSettings(fragment: ZmCaptionsSettingFragment) {
            fragment.viewModel.refresh()
        }
    }

    private val viewModel: ZmCaptionsSettingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zm_captions_setting_meetview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showCaptions: CompoundButton = view.requireViewById(R.id.chkShowCaptions)
        viewModel.getCaptionState().observe(viewLifecycleOwner) { state ->
            showCaptions.isChecked = state.isCaptionEnabled()
        }
        showCaptions.setOnClickListener {
            if (showCaptions.isChecked) {
                LTTMultiInstHelper.enableTextSubscription(true)
            } else {
                LTTMultiInstHelper.turnOffCaptionDisplay()
            }
            viewModel.refresh()
        }
        val translation: View = view.requireViewById(R.id.panelTranslationSettings)
        val languages = LTTMultiInstHelper.getAvailableTranslationLanguages()
        translation.visibility = if (languages != null && languages.isNotEmpty()) View.VISIBLE else View.GONE
        translation.setOnClickListener { ZmTranslationSettingsFragment.show(parentFragmentManager) }
        viewModel.refresh()
    }
}
