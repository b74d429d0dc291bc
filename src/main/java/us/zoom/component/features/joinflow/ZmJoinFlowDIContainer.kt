/*
 * Builds and caches the join-flow object graph: each page's sink dispatcher, business listener and
 * page controller, wired so a page's controller and its listener share one dispatcher, and every
 * dispatcher shares one main-thread coroutine scope. All members are lazy, so nothing is built
 * until first read; reading a controller or listener builds its dispatcher and, through it, the
 * scope. Controllers snapshot sub-APIs from the join-flow manager at first access, while joinFlow
 * and context read through to the manager on every access.
 */
package us.zoom.component.features.joinflow

import android.content.Context
import kotlinx.coroutines.MainScope
import us.zoom.component.features.joinflow.callin.api.CallInListener
import us.zoom.component.features.joinflow.callin.business.CallInSinkDispatcher
import us.zoom.component.features.joinflow.callin.business.JoinFlowCallinBusiness
import us.zoom.component.features.joinflow.callin.controller.ZmCallInPageController
import us.zoom.component.features.joinflow.callout.api.CallOutListener
import us.zoom.component.features.joinflow.callout.business.CallOutSinkDispatcher
import us.zoom.component.features.joinflow.callout.business.JoinFlowCalloutBusiness
import us.zoom.component.features.joinflow.callout.controller.ZmCallOutPageController
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewListener
import us.zoom.component.features.joinflow.videopreview.business.VideoPreviewSinkDispatcher
import us.zoom.component.features.joinflow.videopreview.business.ZmVideoPreviewInterface
import us.zoom.component.features.joinflow.videopreview.controller.ZmVideoPreviewPageController
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomListener
import us.zoom.component.features.joinflow.waitingroom.business.ZmWaitingRoomInterfaceImpl
import us.zoom.component.features.joinflow.waitingroom.business.ZmWaitingRoomSinkDispatcher
import us.zoom.component.features.joinflow.waitingroom.controller.ZmWaitingRoomPageController

class ZmJoinFlowDIContainer {

    companion object {
        private const val TAG = "ZmJoinFlowDIContainer"
    }

    // This is a lazy initialized CoroutineScope to make sure all coroutines run on the Main thread.
    val mainScope by lazy { MainScope() }

    /**
     * Re-read from the manager on each access, unlike the controllers' captured sub-APIs, so it
     * can be null before the API is set up and non-null later.
     */
    val joinFlow: JoinFlowApi? get() = JoinFlowManager.INSTANCE.api

    // Get the application context
    val context: Context
        get() = JoinFlowManager.INSTANCE.getAppContext()

    // SinkDispatcher
    val callInDispatcher by lazy {
        // Each dispatcher is handed the same mainScope instance, so all four share one scope.
        CallInSinkDispatcher(mainScope)
    }
    val waitingRoomDispatcher by lazy {
        ZmWaitingRoomSinkDispatcher(mainScope)
    }
    val videoPreviewDispatcher by lazy {
        VideoPreviewSinkDispatcher(mainScope)
    }
    val callOutDispatcher by lazy {
        CallOutSinkDispatcher(mainScope)
    }

    // Business Layer
    val callInInterface: CallInListener by lazy {
        // The business object gets the same dispatcher instance that the call-in controller uses,
        // which links the listener side and the controller side of the page.
        JoinFlowCallinBusiness(callInDispatcher)
    }

    val waitingRoomInterface: WaitingRoomListener by lazy {
        ZmWaitingRoomInterfaceImpl(waitingRoomDispatcher)
    }

    val videoPreviewInterface: JoinFlowVideoPreviewListener by lazy {
        ZmVideoPreviewInterface(videoPreviewDispatcher)
    }

    val callOutInterface: CallOutListener by lazy {
        JoinFlowCalloutBusiness(callOutDispatcher)
    }

    /**
     * Each controller reads JoinFlowManager.INSTANCE.api only on its first access and then keeps it.
     * If the API is null at that moment, the controller receives null sub-APIs and keeps them,
     * even if the API becomes available later.
     */
    val callInController by lazy {
        // Each api?. access reads the manager again, so the two sub-APIs come from separate reads
        // of the same property.
        ZmCallInPageController(
            JoinFlowManager.INSTANCE.api?.callInApi,
            JoinFlowManager.INSTANCE.api?.avPreviewApi,
            callInDispatcher,
            this.context
        )
    }

    val callOutController by lazy {
        ZmCallOutPageController(
            JoinFlowManager.INSTANCE.api?.callOutApi,
            JoinFlowManager.INSTANCE.api?.avPreviewApi,
            callOutDispatcher,
            this.context
        )
    }

    /**
     * Unlike the other controllers, this one takes no avPreviewApi and passes context without the
     * explicit this qualifier, which reads the same property.
     */
    val videoPreviewController by lazy {
        ZmVideoPreviewPageController(
            JoinFlowManager.INSTANCE.api?.videoPreviewApi,
            videoPreviewDispatcher,
            context,
        )
    }

    val waitingRoomController by lazy {
        ZmWaitingRoomPageController(
            JoinFlowManager.INSTANCE.api?.waitingRoomApi,
            JoinFlowManager.INSTANCE.api?.avPreviewApi,
            waitingRoomDispatcher,
            this.context
        )
    }
}
