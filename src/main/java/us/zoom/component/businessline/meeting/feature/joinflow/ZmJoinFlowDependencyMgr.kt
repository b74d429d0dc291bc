/*
 * Connects the join-flow features (video preview, waiting room, call in, call out) to the shared
 * JoinFlowManager singleton and tracks which ones are active. createComposePage starts the
 * requested feature before asking the manager for a page. The first feature to start registers
 * this object's JoinFlowApi and initializes the manager, and releasing the last active feature
 * releases the manager again. Each feature has a flag plus a callback object that links the SDK to
 * the API the manager hands back. Starting a feature is skipped while its flag is set, and release
 * stops the callback and clears the flag. None of this state is synchronized.
 */
package us.zoom.component.businessline.meeting.feature.joinflow

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.joinflow.avpreview.AvPreviewProvider
import us.zoom.component.businessline.meeting.feature.joinflow.callin.CallInCallback
import us.zoom.component.businessline.meeting.feature.joinflow.callin.ZmCallInApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.callout.CallOutCallback
import us.zoom.component.businessline.meeting.feature.joinflow.callout.ZmCallOutApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.VideoPreviewCallback
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.ZmVideoPreviewAPI
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomCallback
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.features.joinflow.JoinFlowApi
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper

class ZmJoinFlowDependencyMgr(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdk: MeetingSdkApi,
) {

    companion object {

        private const val TAG = "ZmJoinFlowDependencyMgr"
    }

    /**
     * Each flag is true from the feature's start until its release, and together the flags decide
     * when the manager is registered and released. A flag is set even when the manager returned no
     * API and no callback was created.
     */
    private var isInitVideoPreview = false
    private var isInitWaitingRoom = false
    private var isInitCallIn = false
    private var isInitCallOut = false


    /**
     * These are null before start, after release, or when the manager returned no API for that
     * feature.
     */
    private var videoPreviewFeature: VideoPreviewCallback? = null
    private var waitingRoomCallback: ZmWaitingRoomCallback? = null
    private var callInFeature: CallInCallback? = null
    private var callOutFeature: CallOutCallback? = null

    /**
     * These must stay declared above joinFlowApi. Property initializers run in order, so
     * joinFlowApi reading them earlier would touch delegates not yet assigned.
     */
    private val avPreviewApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        AvPreviewProvider(context, meetingSdk)
    }
    private val videoPreviewApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmVideoPreviewAPI(context, scope, meetingApi, meetingSdk)
    }
    private val waitingRoomApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmWaitingRoomApiImpl(context, scope, meetingApi, meetingSdk)
    }
    private val callInApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmCallInApiImpl(context, scope, meetingApi, meetingSdk)
    }
    private val callOutApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmCallOutApiImpl(context, scope, meetingApi, meetingSdk)
    }

    // The API implementations are resolved once, when this object is created.
    private val joinFlowApi = object : JoinFlowApi {
        private val avPreviewApi = avPreviewApiImpl
        private val videoPreviewApi = videoPreviewApiImpl
        private val waitingRoomApi = waitingRoomApiImpl
        private val callInApi = callInApiImpl
        private val callOutApi = callOutApiImpl

        override fun getAvPreviewApi() = avPreviewApi
        override fun getCallInApi() = callInApi
        override fun getCallOutApi() = callOutApi
        override fun getVideoPreviewApi() = videoPreviewApi
        override fun getWaitingRoomApi() = waitingRoomApi
    }

    /**
     * For example, with video preview and waiting room both active, releasing VIDEO_PREVIEW keeps
     * the manager because the waiting room flag is still set. Releasing WAITING_ROOM afterwards
     * releases the manager.
     */
    fun release(type: JOIN_FLOW_TYPE) {
        LogHelper.log(
            TAG,
            "release called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom, isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                videoPreviewFeature?.stopObserving()
                videoPreviewFeature = null
                isInitVideoPreview = false
            }

            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                waitingRoomCallback?.stopListening()
                waitingRoomCallback = null
                isInitWaitingRoom = false
            }

            JOIN_FLOW_TYPE.CALL_IN -> {
                callInFeature?.stopObserving()
                callInFeature = null
                isInitCallIn = false
            }

            JOIN_FLOW_TYPE.CALL_OUT -> {
                callOutFeature?.stopObserving()
                callOutFeature = null
                isInitCallOut = false
            }

            else -> {}
        }
        // This check also runs for a type outside the four handled ones, or for a type never
        // started, so such a call releases the manager whenever no feature is active.
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            JoinFlowManager.INSTANCE.release()
        }
    }

    private fun initialize(type: JOIN_FLOW_TYPE) {
        LogHelper.log(
            TAG,
            "initialize called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom, isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )
        // All flags are false only before the first feature of a cycle, so after a full release
        // the next start registers joinFlowApi and initializes the manager again.
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            JoinFlowManager.INSTANCE.registerApi(joinFlowApi)
            JoinFlowManager.INSTANCE.initialize()
        }
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> startVideoPreview()
            JOIN_FLOW_TYPE.WAITING_ROOM -> startWaitingRoom()
            JOIN_FLOW_TYPE.CALL_IN -> startCallIn()
            JOIN_FLOW_TYPE.CALL_OUT -> startCallOut()
            else -> {}
        }
    }

    /**
     * The API comes from the manager, which serves the joinFlowApi registered in initialize, so
     * that call must come first. If the manager returns null, the flag is still set, and later
     * starts do not retry until this type is released.
     */
    private fun startVideoPreview() {
        if (!isInitVideoPreview) {
            JoinFlowManager.INSTANCE.getVideoPreviewApi()?.let {
                videoPreviewFeature = VideoPreviewCallback(meetingSdk, it)
            }
            videoPreviewFeature?.startObserving()
            isInitVideoPreview = true
        }
    }

    /**
     * Unlike the other three, this callback also receives the coroutine scope and uses
     * startListening/stopListening instead of startObserving/stopObserving.
     */
    private fun startWaitingRoom() {
        if (!isInitWaitingRoom) {
            JoinFlowManager.INSTANCE.getWaitingRoomApi()?.let {
                waitingRoomCallback = ZmWaitingRoomCallback(scope, meetingSdk, it)
            }
            waitingRoomCallback?.startListening()
            isInitWaitingRoom = true
        }
    }

    private fun startCallIn() {
        if (!isInitCallIn) {
            JoinFlowManager.INSTANCE.getCallInApi()?.let {
                callInFeature = CallInCallback(meetingSdk, it)
            }
            callInFeature?.startObserving()
            isInitCallIn = true
        }
    }

    private fun startCallOut() {
        if (!isInitCallOut) {
            JoinFlowManager.INSTANCE.getCallOutApi()?.let {
                callOutFeature = CallOutCallback(meetingSdk, it)
            }
            callOutFeature?.startObserving()
            isInitCallOut = true
        }
    }

    /**
     * initialize runs first so the manager is registered and the feature's callback is active
     * before the page is built. A repeated call for a type already started only creates another
     * page.
     */
    fun createComposePage(
        type: JOIN_FLOW_TYPE,
        host: ComposePageHost,
        page: ZmAbsComposePage,
    ): ZmAbsComposePage? {
        initialize(type)
        return JoinFlowManager.INSTANCE.createPage(type, host, page)
    }
}
