package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.tablet.home.ZmJoinConfDialogFragment
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.aicplus.pt.data.MutualExclusionIconState
import us.zoom.aicplus.pt.data.TabletTabGroup
import us.zoom.aicplus.pt.ui.AicPlusPtFragment
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The home screen's meetings tab: joins a meeting by its number, under the signed-in user's name.
 * It gives no passcode (null): the meeting is joined by its number alone.
 */
class IMMyMeetingsFragment : Fragment() {

    companion object {
        /**
         * The AI Companion's mutual exclusion observer: a meetings panel that opens closes the AI
         * Companion sheet over this tab's activity, which would cover it.
         */
        @JvmStatic
        fun onMutualExclusionChanged(fragment: IMMyMeetingsFragment, state: MutualExclusionIconState?) {
            if (state == null || state.isShow || state.tabGroup != TabletTabGroup.MEETINGS) {
                return
            }
            fragment.activity?.supportFragmentManager?.fragments
                ?.filterIsInstance<AicPlusPtFragment>()
                ?.forEach { it.dismiss() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zm_im_my_meetings, container, false)
        val numberInput = view.findViewById<EditText>(R.id.meetingNumberInput)!!
        view.findViewById<View>(R.id.btnJoinMeeting)!!.setOnClickListener {
            joinMeeting(numberInput.text.toString().replace(" ", ""))
        }
        return view
    }

    /**
     * Joins as the signed-in client joins a meeting by its number elsewhere (the phone's SMS page):
     * through the main service, which leaves a meeting under way first and opens the meeting screen.
     * A number that is no number is refused at once, in a toast. A signed-out user (the welcome
     * screen) has no name to join under: the join page opens with the number, to take one.
     */
    private fun joinMeeting(meetingNumber: String) {
        val userName = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()?.getUserName() ?: ""
        if (userName.isEmpty()) {
            ZmJoinConfDialogFragment.showJoinConfDialog(parentFragmentManager, meetingNumber, null, null)
            return
        }
        val number = meetingNumber.toLongOrNull()
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        val activity = activity as? ZMActivity
        if (number == null || mainService == null || activity == null) {
            Toast.makeText(requireContext(), R.string.zm_im_join_meeting_refused, Toast.LENGTH_SHORT).show()
            return
        }
        mainService.checkExistingCall(activity, number, null, userName, null)
    }
}
