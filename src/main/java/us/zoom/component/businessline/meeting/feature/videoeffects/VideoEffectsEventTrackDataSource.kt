/*
 * Implements the video-effects event-tracking interface for this meeting component without doing
 * any tracking. Each of the five track methods returns false and records nothing.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.feature.videoeffects.api.IVideoEffectsEventTrackDataSource

/**
 * Data source for video effects EventTrack.
 */
class VideoEffectsEventTrackDataSource(
    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val meetingApi: MeetingSdkApi,
) : IVideoEffectsEventTrackDataSource {

    /**
     * Returning false is the only behavior here; nothing is logged, stored or sent.
     */
    override fun trackClickAvatarTab(): Boolean {
        return false
    }

    override fun trackClickBuildMyself(): Boolean {
        return false
    }

    override fun trackClickTakePicture(): Boolean {
        return false
    }

    override fun trackClickSelectImage(): Boolean {
        return false
    }

    override fun trackClickApplyAvatar(): Boolean {
        return false
    }

    companion object {
        private const val TAG: String = "ZmVideoEffectsEventTrackDataSource"
    }
}
