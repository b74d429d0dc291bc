/*
 * Describes the waiting-room page state as one value, with helpers that fold several flags into
 * single answers, including whether the nested splash data has a playable video.
 */
package us.zoom.component.features.joinflow.waitingroom.data

data class ZmWaitingRoomPageUIState(
    val isTabletUiMode: Boolean = false,
    val showEndMeetingDialog: Boolean = false,
    val showGuestRoleVerifyDialog: Boolean = false,
    val changedMyScreenName: String = "",
    val meetingTopic: String = "",
    val meetingTimeTxt: String = "",
    val waitingMessage: String = "",
    val isJBH: Boolean = false,
    val showSignBtn: Boolean = false,
    val data: WaitingRoomSplashData = WaitingRoomSplashData(),
    val showChatInMore: Boolean = false,
    val unReadChatCount: Long = 0,
    val isReportIssueEnabled: Boolean = false
) {
    // Composite States
    fun isJbhWithSignBtn(): Boolean = isJBH && showSignBtn
    /**
     * Either flag alone is enough; the result is false only when report and chat-in-more are both
     * off.
     */
    fun hasExtraActions(): Boolean = isReportIssueEnabled || showChatInMore

    // Video layout with download status 2 and a non-empty video path
    fun isVideoReady(): Boolean =
        data.layoutType == WaitingRoomLayoutType.VIDEO && data.videoDownloadStatus == 2 && data.videoPath.isNotEmpty()
}
