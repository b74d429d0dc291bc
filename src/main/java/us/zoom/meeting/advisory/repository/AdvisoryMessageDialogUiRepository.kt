/*
 * Turns a list of advisory messages into disclaimer UI text. Both methods derive one content type
 * from the list via AdvisoryMessageUtils and ask DisclaimerUiDataSource for its title and detail.
 * fetchDisclaimerDialogUi also adds the two feature flags and the messages to build a dialog
 * state.
 */
package us.zoom.meeting.advisory.repository

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.data.message.AdvisoryMessageUtils
import us.zoom.meeting.advisory.datasource.DisclaimerUiDataSource
import us.zoom.meeting.advisory.state.AdvisoryMessageDialogUiState

class AdvisoryMessageDialogUiRepository(
    private val datasource: DisclaimerUiDataSource
) {
    companion object {
        private const val TAG = "AdvisoryMessageDialogUiRepository"
    }

    /**
     * Each call queries the datasource afresh; nothing is cached between calls.
     */
    fun fetchDisclaimerDialogUi(msgList: List<AdvisoryMessage>): AdvisoryMessageDialogUiState {
        LogHelper.e(TAG, "[fetchDisclaimerDialogUi] msgList:$msgList")
        val contentType = AdvisoryMessageUtils.getContentType(msgList)
        // A null title or detail from the datasource becomes an empty string, so the state never
        // holds null text.
        val meetingTopic: String = datasource.getDisclaimerTitle(contentType) ?: ""
        val moreInfoUrl: String = datasource.getDisclaimerDetail(contentType) ?: ""
        val isBoInfoEnabled: Boolean = datasource.isBoInfoEnabled()
        val isPboInfoEnabled: Boolean = datasource.isPboInfoEnabled()
        return AdvisoryMessageDialogUiState(
            messages = msgList,
            meetingTopic = meetingTopic,
            moreInfoUrl = moreInfoUrl,
            isBoInfoEnabled = isBoInfoEnabled,
            isPboInfoEnabled = isPboInfoEnabled
        )
    }

    /**
     * Declared nullable, but both parts are empty strings rather than null when the datasource has
     * nothing.
     */
    fun getDisclaimerContent(msgList: List<AdvisoryMessage>): Pair<String?, String?> {
        val contentType = AdvisoryMessageUtils.getContentType(msgList)
        val meetingTopic: String = datasource.getDisclaimerTitle(contentType) ?: ""
        val moreInfoUrl: String = datasource.getDisclaimerDetail(contentType) ?: ""
        val result = meetingTopic to moreInfoUrl
        LogHelper.e(TAG, "[getDisclaimerContent] result:$result")
        return result
    }

    fun isAvailable() = datasource.isAvailable()

}
