package us.zoom.component.businessline.meeting.impl.meeting

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingApi

/**
 * The business line's answer when the meeting sink asks whether joining needs one more
 * confirmation: it does when the current conference says the user must confirm joining or
 * starting; JoinMeetingBizHandler then runs the confirm prompts on OnRequestUserConfirm.
 */
class MeetingUIImpl : MeetingApi {

    override fun needsConfirm(): Boolean {
        val meeting = MeetingSdkMgr.INSTANCE.serviceContainer.meeting
        return meeting.meetingInfoAccessor.needUserConfirmToJoinOrStartMeeting(meeting.curConfInstInfo)
    }
}
