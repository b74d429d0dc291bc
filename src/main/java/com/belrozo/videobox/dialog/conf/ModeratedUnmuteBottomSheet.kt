/*
 * Shows a bottom sheet whose one text explains moderated unmute, worded for either a webinar or a
 * meeting. The companion show method guards creation with shouldShow under TAG. onViewCreated
 * fills in the text once the layout from onGetContentView exists.
 */
package com.belrozo.videobox.dialog.conf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.conference.helper.ConfHelper2

import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R

class ModeratedUnmuteBottomSheet : ZMBaseBottomSheetFragment() {

    companion object {
        private const val TAG = "ModeratedUnmuteBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // A new sheet is created only when shouldShow, given the manager and TAG, returns
            // true.
            if (shouldShow(
                    fragmentManager,
                    TAG,
                    null
                )
            ) {
                ModeratedUnmuteBottomSheet().show(fragmentManager, TAG)
            }
        }
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.bottom_sheet_moderated_unmute, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUnmuteText(view)
    }

    private fun setUnmuteText(view : View) {
        val moderatedUnmuteText = view.findViewById<TextView?>(R.id.moderated_unmute_text)
        // Fills the same detail format string with either the webinar or the meeting pronoun. Both
        // strings come from activity, so the result is null when the sheet has no activity.
        val unmuteString = if (ConfHelper2.isWebinar())
            activity?.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866, activity?.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866))
        else
            activity?.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866, activity?.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866))
        // An empty or null string, or a layout without the text view, leaves the text as inflated.
        if (!StringUtils.isEmptyOrNull(unmuteString) && moderatedUnmuteText != null){
            moderatedUnmuteText.text = unmuteString
        }
    }
}
