package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ScheduleActivity
import com.belrozo.videobox.fragment.tablet.home.ZmHomeUpcomingMeetingView
import com.belrozo.videobox.fragment.tablet.home.ZmHostMeetingDialogFragment_v2
import com.belrozo.videobox.fragment.tablet.home.ZmJoinConfDialogFragment
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.view.ScheduledMeetingItem
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel
import us.zoom.aicplus.pt.data.MutualExclusionIconState
import us.zoom.aicplus.pt.data.TabletTabGroup
import us.zoom.aicplus.pt.ui.AicPlusPtFragment
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMeetingToolbarBinding

/**
 * The home screen's meetings tab: joins a meeting by its number, under the signed-in user's name.
 * It gives no passcode (null): the meeting is joined by its number alone. A signed-in user also
 * starts a meeting of their own (Start), schedules one (Schedule: the schedule page opens in its own
 * activity and hands the meeting back, whose details then show) and sees the upcoming meetings,
 * each of which opens its details.
 */
class IMMyMeetingsFragment : Fragment() {

    companion object {
        /** The schedule page's request: it hands back the meeting it scheduled. */
        private const val REQUEST_SCHEDULE = 1001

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
        // The meeting toolbar's Start and Schedule; its Join is the number's above, and the screen
        // share and room call have no page here.
        val toolbar = ZmMeetingToolbarBinding.bind(view.findViewById<View>(R.id.meetingTools)!!)
        val signedIn = if (ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) View.VISIBLE else View.GONE
        toolbar.btnStart.visibility = signedIn
        toolbar.btnSchedule.visibility = signedIn
        for (unused in listOf(toolbar.btnJoin, toolbar.btnShareScreen, toolbar.btnCallRoom, toolbar.transferListView)) {
            unused.visibility = View.GONE
        }
        toolbar.btnStart.setOnClickListener { ZmHostMeetingDialogFragment_v2.show(parentFragmentManager) }
        toolbar.btnSchedule.setOnClickListener { ScheduleActivity.show(this, REQUEST_SCHEDULE) }
        val upcoming = view.findViewById<ZmHomeUpcomingMeetingView>(R.id.upCommingMeetings)!!
        upcoming.visibility = signedIn
        if (signedIn == View.VISIBLE) {
            upcoming.setParentFragment(this)
        }
        return view
    }

    override fun onDestroyView() {
        activity?.let { ViewModelProvider(it)[ZmMeetingListViewModel::class.java].detach(it) }
        super.onDestroyView()
    }

    /** The schedule page scheduled a meeting: its details show, as the tablet home shows them. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val item = data?.getSerializableExtra("meetingItem") as? ScheduledMeetingItem
        if (requestCode == REQUEST_SCHEDULE && resultCode == Activity.RESULT_OK && item != null && isAdded) {
            ZmMeetingInfoDialogFragment.showMeetingInfo(parentFragmentManager, item, true)
        }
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
