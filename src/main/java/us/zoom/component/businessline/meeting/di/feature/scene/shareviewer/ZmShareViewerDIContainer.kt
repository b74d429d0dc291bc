package us.zoom.component.businessline.meeting.di.feature.scene.shareviewer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.ZmShareViewerPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Scene container for the share viewer scene. It holds the dependencies of this scene
 * and creates the page controller of the scene on first access.
 */
class ZmShareViewerDIContainer(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val sceneManager: SceneManager,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    // Page Controller of the scene, created lazily from the dependencies passed in.
    val pageController: ZmShareViewerPageController
        get() = pageControllerLazy.value

    /**
     * The default lazy mode is synchronized, so concurrent first reads of pageController still
     * build exactly one controller. Every later read returns that same instance.
     */
    private val pageControllerLazy = lazy {
        // The argument order must match the controller's constructor: context, sdkApi,
        // sceneManager, meetingApi, scope.
        ZmShareViewerPageController(
            context,
            sdkApi,
            sceneManager,
            meetingApi,
            scope
        )
    }

    companion object {
        private const val TAG = "ZmGalleryDIContainer"
    }

}
