/*
 * Gives each cache instance one MeetingInstanceInfo and one FeatureToggleData, both created at
 * construction.
 */
package us.zoom.component.businessline.meeting.business.datacache

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.MeetingInstanceInfo
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

internal class MeetingDataCache(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi
) {
    /**
     * Both references are vals, so callers change state through these objects' members and never
     * replace them.
     */
    val meetingController = MeetingInstanceInfo()
    val featureToggleData = FeatureToggleData()

    companion object {
        private const val tag = "ZmMeetingDataCache"
    }
}
