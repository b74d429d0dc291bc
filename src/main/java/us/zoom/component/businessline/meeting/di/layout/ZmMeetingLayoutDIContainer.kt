package us.zoom.component.businessline.meeting.di.layout

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.layout.common.controller.ZmBlankPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupContentPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneLayoutController
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneRootPageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.AslScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.DriverScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.GalleryScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.MeetingScenePageController
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.PrimaryScenePageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRightSidePageController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Holds the page controllers of the meeting layout, tablet and phone, each built on first read and
 * then kept for the container's life. The scene manager and the lifecycle API go to the controllers
 * that switch scenes or follow the meeting state.
 */
class ZmMeetingLayoutDIContainer(
    private val context: Context,
    private val sdkApi: MeetingSdkApi,
    private val sceneManager: SceneManager,
    private val lifecycleApi: MeetingStateProvider,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope
) {

    val tabletLayoutController by lazy {
        ZmTabletLayoutController(sdkApi, meetingApi, context)
    }

    /**
     * Its scene flow is the tablet layout's current route, which SceneManager reads.
     */
    val tabletRootPageController by lazy {
        ZmTabletRootPageController(lifecycleApi, sdkApi, sceneManager, meetingApi, context)
    }

    val tabletRightSidePageController by lazy {
        ZmTabletRightSidePageController(sdkApi, meetingApi, context)
    }

    val phoneLayoutController by lazy {
        PhoneLayoutController(sdkApi, meetingApi, context)
    }

    val phoneRootPageController by lazy {
        PhoneRootPageController(sdkApi, meetingApi, context)
    }

    val sceneController by lazy {
        MeetingScenePageController(sdkApi, meetingApi, context)
    }

    val primaryScenePageController by lazy {
        PrimaryScenePageController(sdkApi, meetingApi, context)
    }

    val driverScenePageController by lazy {
        DriverScenePageController(sdkApi, meetingApi, context)
    }

    val aslScenePageController by lazy {
        AslScenePageController(sdkApi, meetingApi, context)
    }

    val galleryScenePageController by lazy {
        GalleryScenePageController(sdkApi, meetingApi, context)
    }

    val blankPageController by lazy {
        ZmBlankPageController(context)
    }

    val meetingControlPageController by lazy {
        ZmMeetingControlPageController(sdkApi, meetingApi, context)
    }

    val meetingTipPageController by lazy {
        ZmMeetingTipPageController(lifecycleApi, sdkApi, meetingApi, context)
    }

    val meetingAlertPageController by lazy {
        ZmMeetingAlertPageController(sdkApi, meetingApi, context)
    }

    val meetingPopupPageController by lazy {
        ZmMeetingPopupPageController(sdkApi, meetingApi, context)
    }

    val meetingPopupContentPageController by lazy {
        ZmMeetingPopupContentPageController(sdkApi, meetingApi, context)
    }

    companion object {
        private const val TAG = "ZmMeetingLayoutDIContainer"
    }
}
