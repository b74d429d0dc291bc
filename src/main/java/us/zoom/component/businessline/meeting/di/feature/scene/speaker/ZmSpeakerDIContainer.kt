package us.zoom.component.businessline.meeting.di.feature.scene.speaker

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.scene.speaker.controller.ZmSpeakerPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Scene container for the speaker scene. It holds the dependencies of this scene
 * and creates the page controller of the scene on first access.
 */
class ZmSpeakerDIContainer(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    // Page Controller of the scene, created lazily from the dependencies passed in.
    val pageController: ZmSpeakerPageController
        get() = pageControllerLazy.value

    /**
     * This synchronized lazy builds the controller once, on the first read of pageController, and
     * shares it for the container's lifetime. Arguments follow the controller's own parameter
     * order, not this constructor's.
     */
    private val pageControllerLazy = lazy { ZmSpeakerPageController(sdkApi, meetingApi, context) }

    companion object {
        private const val TAG = "ZmSpeakerDIContainer"
    }

}
