/*
 * Hands out a single toolbar page controller per container instance, built from the SDK, event
 * handler and context given to the constructor.
 */
package us.zoom.component.businessline.meeting.di.feature.bar.tool

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmToolbarDIContainer(
    private val context: Context,
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first read must come from one thread; every
     * later read returns the same controller.
     */
    val pageController by lazy(LazyThreadSafetyMode.NONE) {
        ZmToolbarPageController(meetingSdk, meetingApi, context)
    }

    companion object {
        private const val TAG = "ZmToolbarDIContainer"
    }
}
