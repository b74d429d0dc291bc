/*
 * Builds an analytics EventTrackItem from a ZClipsRecordingEventInfo, sends it with track() and
 * returns that call's Boolean result. Each public method fixes an event code, action and status
 * type and delegates to buildEventInfo. Most use action 2 and status 3; trackEventCode1 uses
 * status 2, and trackRecordingFinished uses code 10, action 1 and status 1. The class keeps no
 * state between calls.
 */
package us.zoom.zclips.eventtrack

import us.zoom.common.ps.eventtrack.EventTrackItem
import us.zoom.zclips.ui.recording.BottomTab

internal class ZClipsEventTracker {
    companion object {
        private const val TAG = "ZClipsEventTracker"
    }

    /**
     * Maps the selected tab to a number: VideoOnlyTab gives 2, ScreenOnlyTab 3 and
     * ScreenAndVideoTab 4; any other tab throws NoWhenBranchMatchedException. Each on/off state
     * becomes 1 for on and 2 for off. For example, ScreenOnlyTab with audio on and video off gives
     * tabType 3, audioFlag 1 and videoFlag 2.
     */
    private fun buildEventInfo(eventCode: Int, eventAction: Int, statusType: Int, extraData: ZClipsRecordingEventInfo): EventTrackItem {
        val recordingId = extraData.getRecordingId()
        val bottomTab = extraData.getSelectedTab()
        val tabType = if (bottomTab == BottomTab.ScreenAndVideoTab) {
            4
        } else if (bottomTab == BottomTab.ScreenOnlyTab) {
            3
        } else if (bottomTab == BottomTab.VideoOnlyTab) {
            2
        } else {
            throw NoWhenBranchMatchedException()
        }
        val audioFlag = if (extraData.isAudioOn()) 1 else 2
        val videoFlag = if (extraData.isVideoOn()) 1 else 2
        val screenFlag = if (extraData.isScreenOn()) 1 else 2
        val deviceAudioFlag = if (extraData.isDeviceAudioOn()) 1 else 2
        // The argument order is fixed 1, statusType, fixed 1, eventCode, eventAction, recordingId,
        // tabType, then the audio, video, screen and device-audio flags.
        return EventTrackItem(1, statusType, 1, eventCode, eventAction, recordingId, tabType, audioFlag, videoFlag, screenFlag, deviceAudioFlag)
    }

    fun trackEventCode5(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        5, 2, 3, recordingEventInfo
    ).track()

    fun trackEventCode4(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        4, 2, 3, recordingEventInfo
    ).track()

    fun trackEventCode2(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        2, 2, 3, recordingEventInfo
    ).track()

    fun trackEventCode3(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        3, 2, 3, recordingEventInfo
    ).track()

    fun trackEventCode9(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        9, 2, 3, recordingEventInfo
    ).track()

    /**
     * The only coded event that sends status type 2 instead of 3.
     */
    fun trackEventCode1(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        1, 2, 2, recordingEventInfo
    ).track()

    fun trackEventCode7(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        7, 2, 3, recordingEventInfo
    ).track()

    fun trackEventCode8(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        8, 2, 3, recordingEventInfo
    ).track()

    fun trackEventCode6(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        6, 2, 3, recordingEventInfo
    ).track()

    fun trackRecordingFinished(recordingEventInfo: ZClipsRecordingEventInfo): Boolean = buildEventInfo(
        10, 1, 1, recordingEventInfo
    ).track()
}
