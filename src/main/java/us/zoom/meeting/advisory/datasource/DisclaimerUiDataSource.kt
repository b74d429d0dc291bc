package us.zoom.meeting.advisory.datasource

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmConfAppMgr
import com.belrozo.videobox.conference.helper.ConfBoHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfPboHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.AppContextProvider
import us.zoom.meeting.advisory.data.AdvisoryMessageContentType
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.dialog.DisclaimerDialog
import us.zoom.meeting.advisory.state.AdvisoryMessageDialogUiState

/**
 * What the meeting's disclaimer pages read from the meeting: the title and detail text of a
 * disclaimer's content type, and whether the user is in a breakout room or a personal breakout
 * room (where the disclaimer says it applies there too); and where the user's answers to the
 * meeting's consents go (the meeting records each).
 */
class DisclaimerUiDataSource {

    /** The title of the content type, or null for a type with none. */
    fun getDisclaimerTitle(contentType: AdvisoryMessageContentType): String? =
        getString(contentType.typeId)

    /** The detail text of the content type, or null for a type with none. */
    fun getDisclaimerDetail(contentType: AdvisoryMessageContentType): String? =
        getString(contentType.detailResId)

    /** The user is in a breakout room. */
    fun isBoInfoEnabled(): Boolean = ConfBoHelper.isInBo()

    /** The user is in a personal breakout room. */
    fun isPboInfoEnabled(): Boolean = ConfPboHelper.isInPBOMeeting()

    /** A meeting runs, whose disclaimers there are to show. */
    fun isAvailable(): Boolean = ConfInstMgr.getInstance().getDefaultConfContext() != null

    /** The personal breakout room's message applies only in a personal breakout room. */
    fun isPboMessageDisabled(): Boolean = !isPboInfoEnabled()

    /** The breakout room's message before entering applies only outside a breakout room. */
    fun isBoBeforeEnterMessageDisabled(): Boolean = isBoInfoEnabled()

    /** The breakout room's message applies only in a breakout room. */
    fun isBoMessageDisabled(): Boolean = !isBoInfoEnabled()

    /** The plain disclaimer applies while a meeting runs. */
    fun isDisclaimerPlainMessageDisabled(): Boolean = !isAvailable()

    /** The server's notice applies while a meeting runs. */
    fun isServerMessageDisabled(): Boolean = !isAvailable()

    /** The user turned off the disclaimers of this type (see saveDontShowDisClaimerConfig). */
    fun isMessageDisabled(messageType: Int): Boolean =
        isAvailable() && confInst().isDontShowDisClaimer(messageType)

    /** The meeting is a webinar. */
    fun isWebinarInfoEnabled(): Boolean = ConfHelper2.isWebinar()

    /** Shows the disclaimer of the messages the activity's message center displays. */
    fun showDisclaimer(activity: FragmentActivity) {
        DisclaimerDialog.show(activity.supportFragmentManager, null)
    }

    /** Shows the dialog state's disclaimer; one of the messages that must be agreed to forces an answer. */
    fun showDialog(uiState: AdvisoryMessageDialogUiState, fragment: Fragment) {
        val isForce = uiState.messages.any { it is AdvisoryMessage.Common }
        DisclaimerDialog.show(fragment.childFragmentManager, isForce, uiState.meetingTopic, uiState.moreInfoUrl)
    }

    /** The AI disclaimer's consent, which covers the AI Companion's questions and its summary. */
    fun agreeAi() {
        agreeAiCompanion()
        agreeAiSummary()
    }

    fun agreeAiCompanion() = confInst().agreeQueryDisclaimer(true)

    fun disagreeAiCompanion() = confInst().agreeQueryDisclaimer(false)

    fun agreeAiSummary() = confInst().agreeSmartSummaryDisclaimer(true)

    fun disagreeAiSummary() = confInst().agreeSmartSummaryDisclaimer(false)

    fun agreeClosedCaption() = confInst().agreeCaptionsDisclaimer(true)

    fun disagreeClosedCaption() = confInst().agreeCaptionsDisclaimer(false)

    fun agreeLiveStream() = confInst().agreeLiveStreamDisclaimer(true)

    fun disagreeLiveStream() = confInst().agreeLiveStreamDisclaimer(false)

    fun agreeArchiveMeeting() = confInst().agreeArchiveDisclaimer(true)

    fun disagreeArchiveMeeting() = confInst().agreeArchiveDisclaimer(false)

    fun confirmMeetingRecorded() = confInst().agreeRecordingDisclaimer(true)

    fun disagreeMeetingRecorded() = confInst().agreeRecordingDisclaimer(false)

    /** Once confirmed, the recording notice is not asked again in this meeting. */
    fun onMeetingRecordedConfirmed() =
        confInst().saveDontShowDisClaimerConfig(AdvisoryMessage.TYPE_SMART_RECORDING, true)

    /** Disagreed, the recording notice is asked again. */
    fun onMeetingRecordedDisagreed() =
        confInst().saveDontShowDisClaimerConfig(AdvisoryMessage.TYPE_SMART_RECORDING, false)

    /** The user's answer to the disclaimer (by id) of an app streaming the meeting in real time. */
    fun agreeRealTimeMediaStream(disclaimerId: String) =
        CmmConfAppMgr.getInstance().confirmDisclaimer(disclaimerId, true)

    fun disagreeRealTimeMediaStream(disclaimerId: String) =
        CmmConfAppMgr.getInstance().confirmDisclaimer(disclaimerId, false)

    fun leaveMeeting() = confInst().leaveConference()

    private fun confInst() = ConfInstMgr.getInstance().getDefaultConfInst()

    private fun getString(resId: Int?): String? =
        if (resId == null || resId == 0) null else AppContextProvider.getAppContext()?.getString(resId)
}
