/*
 * Stand-in for the meeting engine's AI companion session object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting. The AI companion and
 * its summary are the engine's smart summary helper's: on in a meeting this user hosts, started by the start command (272;
 * 273 stops it).
 */
package us.zoom.component.sdk.meetingsdk.jni.aicplus

import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCplusApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper

class ZmAICPlusNative : AiCplusApi by EngineStandIn.of(AiCplusApi::class.java) {
    private val summary: ZoomMeetingSDKSmartSummaryHelper get() = ZoomMeetingSDKSmartSummaryHelper.getInstance()

    override fun isAiCompanionEnabled(mConfInstInfo: ConfInstInfo?): Boolean = summary.isSummarySupported

    override fun isSummaryEnabled(mConfInstInfo: ConfInstInfo?): Boolean = summary.isSummaryFeatureOn

    override fun isSummaryAvailable(mConfInstInfo: ConfInstInfo?): Boolean = summary.isSummaryFeatureOn

    override fun isSummaryStarted(mConfInstInfo: ConfInstInfo?): Boolean =
        summary.summaryState == ZoomMeetingSDKSmartSummaryHelper.SUMMARY_STATE_STARTED

    override fun startSummary(mConfInstInfo: ConfInstInfo?, command: Int) {
        summary.startSummary(command == 272)
    }
}
