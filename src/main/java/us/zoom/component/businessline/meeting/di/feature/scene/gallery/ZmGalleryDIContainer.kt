/*
 * Hands out a single gallery page controller per container instance, built from the SDK, event
 * handler and context given to the constructor.
 */
package us.zoom.component.businessline.meeting.di.feature.scene.gallery

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.scene.gallery.controller.GalleryPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmGalleryDIContainer(
    private val context: Context,
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {
    /**
     * Built once on first read under LazyThreadSafetyMode.NONE, which takes no lock, so that first
     * access must happen on a single thread.
     */
    val pageController by lazy(LazyThreadSafetyMode.NONE) {
        GalleryPageController(meetingSdk, meetingApi, context)
    }

    companion object {
        private const val TAG = "ZmGalleryDIContainer"
    }
}
