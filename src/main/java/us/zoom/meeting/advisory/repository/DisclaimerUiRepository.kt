/*
 * Gathers disclaimer actions behind one class. createDisclaimerUi builds the banner state from a
 * message list, the show methods display disclaimers, and the agree, disagree and leave methods
 * log the user's choice and forward it to DisclaimerUiDataSource. Two calls go elsewhere:
 * saveDontShowDisclaimer writes straight to the default conference instance, and
 * showDisclaimerDialog opens DisclaimerDialog. Every other call goes through the datasource.
 */
package us.zoom.meeting.advisory.repository

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.data.message.AdvisoryMessageUtils
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.dialog.DisclaimerDialog
import us.zoom.meeting.advisory.state.AdvisoryMessageDialogUiState
import us.zoom.meeting.advisory.state.DisclaimerUiState

class DisclaimerUiRepository(private val datasource: DisclaimerUiDataSource) {

    /**
     * Unlike the dialog repository, it fetches no detail text but adds the webinar flag. A null
     * title becomes an empty string.
     */
    fun createDisclaimerUi(msgList: List<AdvisoryMessage>): DisclaimerUiState {
        val contentType = AdvisoryMessageUtils.getContentType(msgList)
        val meetingTopic: String = datasource.getDisclaimerTitle(contentType) ?: ""
        val isBoInfoEnabled: Boolean = datasource.isBoInfoEnabled()
        val isPboInfoEnabled: Boolean = datasource.isPboInfoEnabled()
        val isWebinarInfoEnable: Boolean = datasource.isWebinarInfoEnabled()
        return DisclaimerUiState(
            meetingTopic = meetingTopic,
            isBoInfoEnabled = isBoInfoEnabled,
            isPboInfoEnabled = isPboInfoEnabled,
            isWebinarInfoEnabled = isWebinarInfoEnable,
        )
    }

    fun showDisclaimer(activity: FragmentActivity) {
        datasource.showDisclaimer(activity)
    }

    /**
     * Uses the fragment's child fragment manager, so the dialog belongs to that fragment. isForce
     * is passed through unchanged, null included.
     */
    fun showDisclaimerDialog(fragment: Fragment, isForce: Boolean?) {
        DisclaimerDialog.show(fragment.childFragmentManager, isForce)
    }

    fun disagreeAiSummary() {
        LogHelper.e(TAG, "[disagreeAiSummary]")
        datasource.disagreeAiSummary()
    }

    /**
     * Agreeing to AI summary goes through agreeAi, so it also records AI and AI companion consent.
     * Disagreeing touches only the summary.
     */
    fun agreeAiSummary() {
        LogHelper.e(TAG, "[agreeAiSummary]")
        agreeAi()
    }

    fun disagreeClosedCaption() {
        LogHelper.e(TAG, "[disagreeClosedCaption]")
        datasource.disagreeClosedCaption()
    }

    /**
     * Bypasses the datasource and calls saveDontShowDisClaimerConfig on the default instance from
     * ConfInstMgr.
     */
    fun saveDontShowDisclaimer(disclaimerType: Int, isDontShow: Boolean) {
        ConfInstMgr.getInstance().getDefaultConfInst()
            .saveDontShowDisClaimerConfig(disclaimerType, isDontShow)
    }

    fun showDialog(uiState: AdvisoryMessageDialogUiState, fragment: Fragment) {
        datasource.showDialog(uiState, fragment)
    }

    fun agreeClosedCaption() {
        LogHelper.e(TAG, "[agreeClosedCaption]")
        datasource.agreeClosedCaption()
    }

    fun disagreeLiveStream() {
        LogHelper.e(TAG, "[disagreeLiveStream]")
        datasource.disagreeLiveStream()
    }

    fun agreeLiveStream() {
        LogHelper.e(TAG, "[agreeLiveStream]")
        datasource.agreeLiveStream()
    }

    fun disagreeAchiveMeeting() {
        LogHelper.e(TAG, "[disagreeAchiveMeeting]")
        datasource.disagreeArchiveMeeting()
    }

    fun agreeAchiveMeeting() {
        LogHelper.e(TAG, "[agreeAchiveMeeting]")
        datasource.agreeArchiveMeeting()
    }

    /**
     * Records the confirmation first, then fires the confirmed callback; the disagree path below
     * keeps the same order.
     */
    fun confirmMeetingRecorded() {
        LogHelper.e(TAG, "[confirmMeetingRecorded]")
        datasource.confirmMeetingRecorded()
        datasource.onMeetingRecordedConfirmed()
    }

    fun disagreeMeetingRecorded() {
        LogHelper.e(TAG, "[disagreeMeetingRecorded]")
        datasource.disagreeMeetingRecorded()
        datasource.onMeetingRecordedDisagreed()
    }

    fun disagreeAiCompanion() {
        LogHelper.e(TAG, "[disagreeAiCompanion]")
        datasource.disagreeAiCompanion()
    }

    /**
     * Same path as agreeAiSummary: both end in agreeAi.
     */
    fun agreeAiCompanion() {
        LogHelper.e(TAG, "[agreeAiCompanion]")
        agreeAi()
    }

    /**
     * Only the disclaimerId of the info is passed on.
     */
    fun disagreeRealTimeMediaStream(disclaimerInfo: ConfAppProtos.CmmDisclaimerInfo) {
        LogHelper.e(TAG, "[disagreeRealTimeMediaStream]")
        datasource.disagreeRealTimeMediaStream(disclaimerInfo.disclaimerId)
    }

    fun agreeRealTimeMediaStream(disclaimerInfo: ConfAppProtos.CmmDisclaimerInfo) {
        LogHelper.e(TAG, "[agreeRealTimeMediaStream]")
        datasource.agreeRealTimeMediaStream(disclaimerInfo.disclaimerId)
    }

    fun leaveMeeting() {
        LogHelper.e(TAG, "[leaveMeeting]")
        datasource.leaveMeeting()
    }

    /**
     * Sends three consents in a fixed order: general AI, then AI companion, then AI summary.
     */
    private fun agreeAi() {
        LogHelper.e(TAG, "[agreeAi]")
        datasource.agreeAi()
        datasource.agreeAiCompanion()
        datasource.agreeAiSummary()
    }

    companion object {
        private const val TAG = "DisclaimerUiRepository"
    }
}
