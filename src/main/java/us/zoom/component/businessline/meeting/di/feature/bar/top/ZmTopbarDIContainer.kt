/*
 * Hands out a single top bar page controller per container instance, built from the SDK, event
 * handler, scene manager and context given to the constructor.
 */
package us.zoom.component.businessline.meeting.di.feature.bar.top

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmTopbarDIContainer(
    private val context: Context,
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val sceneManager: SceneManager,
    private val scope: CoroutineScope
) {
    /**
     * Created on first read and cached after that; with LazyThreadSafetyMode.NONE there is no
     * locking, so that first read must not race across threads.
     */
    val pageController by lazy(LazyThreadSafetyMode.NONE) {
        ZmTopbarPageController(meetingSdk, meetingApi, sceneManager, context)
    }

    companion object {
        private const val TAG = "ZmToolbarDIContainer"
    }
}
