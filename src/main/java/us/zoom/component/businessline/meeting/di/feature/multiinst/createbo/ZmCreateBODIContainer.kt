/*
 * Hands out a single ZmCreateBOPageController per container instance, built from the SDK, event
 * handler and context given to the constructor.
 */
package us.zoom.component.businessline.meeting.di.feature.multiinst.createbo

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmCreateBODIContainer(
    private val context: Context,
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must stay on one thread, or two
     * controllers could be built; later reads return the cached one.
     */
    val pageController by lazy(LazyThreadSafetyMode.NONE) {
        ZmCreateBOPageController(meetingSdk, meetingApi, context)
    }

    companion object {
        private const val TAG = "ZmCreateBODIContainer"
    }
}
