/*
 * Bridges the meeting SDK to the join-flow component. It builds five API implementations, exposes
 * them through one JoinFlowApi object and registers that object with the JoinFlowManager
 * singleton. createDisplayPage starts the observers for one flow type and then asks the manager
 * for a page; release stops them again. The four isInit flags together track which flow types are
 * live: the manager is registered and initialized only when no flag is set, and released once
 * release leaves none set. The waiting-room flow also installs a conference UI event handler that
 * forwards incoming chat messages to its callback.
 */
package com.belrozo.videobox.confapp.joinflow

import android.content.Context
import us.zoom.component.businessline.meeting.feature.joinflow.avpreview.AvPreviewProvider
import com.belrozo.videobox.confapp.joinflow.callIn.ZmCallInApiImplOld
import com.belrozo.videobox.confapp.joinflow.callout.ZmCallOutApiImplOld
import com.belrozo.videobox.confapp.joinflow.videopreview.ZmVideoPreviewApiImplOld
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomApiImpl
import com.belrozo.videobox.conference.context.eventmodule.UserEventData
import com.belrozo.videobox.conference.model.data.ChatMessageData
import com.belrozo.videobox.conference.model.handler.EventHandler
import com.belrozo.videobox.conference.model.message.ConfUiCommand
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.joinflow.callin.CallInCallback
import us.zoom.component.businessline.meeting.feature.joinflow.callout.CallOutCallback
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.VideoPreviewCallback
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomCallback
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.features.joinflow.JoinFlowApi
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper

/**
 * 本类用于实现所有对 JoinFlowApi 的访问
 */
class ZmJoinFlowDependencyMgrOld internal constructor(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: MeetingEventHandlerApi,
    private val sdk: MeetingSdkApi,
) {

    companion object {
        private const val TAG = "ZmJoinFlowDependencyMgrOld"
    }

    /**
     * One flag per flow type. A flag is true between that type's init and its release. Taken
     * together, the flags decide when the shared manager is set up and torn down.
     */
    private var isInitCallIn: Boolean = false
    private var isInitCallOut: Boolean = false
    private var isInitVideoPreview: Boolean = false
    private var isInitWaitingRoom: Boolean = false

    /**
     * Observers created in the init methods and dropped to null in release; the waiting-room one
     * is also reached from the chat event handler and from updateDisplayPage.
     */
    private var waitingRoomCallback: ZmWaitingRoomCallback? = null
    private var videoPreviewCallback: VideoPreviewCallback? = null
    private var callInCallback: CallInCallback? = null
    private var callOutCallback: CallOutCallback? = null

    /**
     * LazyThreadSafetyMode.NONE adds no synchronization, so the first access to each of these
     * delegates must not race between threads.
     */
    private val avPreviewApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        AvPreviewProvider(appCtx, sdk)
    }
    private val videoPreviewApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmVideoPreviewApiImplOld(sdk)
    }
    private val waitingRoomApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmWaitingRoomApiImpl(
            appCtx,
            mainScope,
            eventBus,
            sdk,
        )
    }
    private val callInApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmCallInApiImplOld(sdk)
    }
    private val callOutApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmCallOutApiImplOld(sdk)
    }

    /**
     * Declared after the lazy delegates on purpose. Its private vals read them when this object is
     * built during construction, so all five implementations are created as soon as this manager
     * exists. Moving this above the delegates would make those reads run before the delegates are
     * set.
     */
    private val api = object : JoinFlowApi {

        override fun getAvPreviewApi(): AvPreviewProvider {
            return avPreviewApi
        }

        override fun getCallInApi(): ZmCallInApiImplOld {
            return callInApi
        }

        override fun getCallOutApi(): ZmCallOutApiImplOld {
            return callOutApi
        }

        override fun getVideoPreviewApi(): ZmVideoPreviewApiImplOld {
            return videoPreviewApi
        }

        override fun getWaitingRoomApi(): ZmWaitingRoomApiImpl {
            return waitingRoomApi
        }

        private val avPreviewApi = avPreviewApiImpl
        private val videoPreviewApi = videoPreviewApiImpl
        private val waitingRoomApi = waitingRoomApiImpl
        private val callInApi = callInApiImpl
        private val callOutApi = callOutApiImpl

    }

    /**
     * Every callback returns true; only chat-message events do anything, and the handler is active
     * only between initWaitingRoom and release(WAITING_ROOM).
     */
    private val callBackConfUIEventHandler = object : EventHandler {

        override fun onUserStatusChanged(
            event: Int,
            status: Int,
            userId: Long,
            userStatus: Int,
        ): Boolean {
            return true
        }

        override fun onUsersStatusChanged(
            instType: Int,
            flag: Boolean,
            eventType: Int,
            userIds: List<Long>,
        ): Boolean {
            return true
        }

        override fun onUserEvents(
            instType: Int,
            flag: Boolean,
            eventType: Int,
            events: List<UserEventData>,
        ): Boolean {
            return true
        }

        override fun <T> handleUICommand(command: ConfUiCommand<T>): Boolean {
            return true
        }

        override fun onChatMessagesReceived(
            instType: Int,
            flag: Boolean,
            messages: List<ChatMessageData>,
        ): Boolean {
            // Safe-call, because the handler can still receive events after the callback has been
            // set to null.
            waitingRoomCallback?.notifyChatMessageUpdated()
            return true
        }

    }

    /**
     * Wraps whatever call-in listener the manager returns in a CallInCallback and starts it. If
     * the manager returns null, the callback stays null, but the flag is still set, so later calls
     * skip this setup until release(CALL_IN). The call-out and video-preview init methods follow
     * the same pattern.
     */
    private fun initCallIn() {
        if (isInitCallIn) {
            return
        }
        JoinFlowManager.INSTANCE.getCallInApi()?.let {
            callInCallback = CallInCallback(
                meetingSdk = sdk,
                listener = it,
            )
        }
        callInCallback?.startObserving()
        isInitCallIn = true
    }

    private fun initCallOut() {
        if (isInitCallOut) {
            return
        }
        JoinFlowManager.INSTANCE.getCallOutApi()?.let {
            callOutCallback = CallOutCallback(
                meetingSdk = sdk,
                listener = it,
            )
        }
        callOutCallback?.startObserving()
        isInitCallOut = true
    }

    private fun initVideoPreview() {
        if (isInitVideoPreview) {
            return
        }
        JoinFlowManager.INSTANCE.getVideoPreviewApi()?.let {
            videoPreviewCallback = VideoPreviewCallback(
                meetingSdk = sdk,
                listener = it,
            )
        }
        videoPreviewCallback?.startObserving()
        isInitVideoPreview = true
    }

    private fun initWaitingRoom() {
        if (isInitWaitingRoom) {
            return
        }
        JoinFlowManager.INSTANCE.getWaitingRoomApi()?.let {
            waitingRoomCallback = ZmWaitingRoomCallback(
                scope = mainScope,
                meetingSdk = sdk,
                waitingRoomApi = it,
            )
        }
        waitingRoomCallback?.startListening()
        // Registered under the class name as key; release(WAITING_ROOM) removes it by the same
        // key, so the two calls must stay paired.
        ConfViewModelProvider.getInstance().addEventHandler(
            ZmJoinFlowDependencyMgrOld::class.java.name,
            callBackConfUIEventHandler,
        )
        isInitWaitingRoom = true
    }

    /**
     * Called from createDisplayPage before any page exists, so the API is registered before the
     * manager builds a page.
     */
    private fun initialize(type: JOIN_FLOW_TYPE) {
        LogHelper.log(
            "ZmJoinFlowDependencyMgrOld",
            "initialize called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom, isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )
        // Runs only on first use. For example, createDisplayPage(VIDEO_PREVIEW) registers and
        // initializes the manager, and a later createDisplayPage(WAITING_ROOM) skips this step. A
        // type outside the four below sets no flag, so the next call with all flags still false
        // registers and initializes again.
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            JoinFlowManager.INSTANCE.registerApi(api)
            JoinFlowManager.INSTANCE.initialize()
        }
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                initVideoPreview()
            }
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                initWaitingRoom()
            }
            JOIN_FLOW_TYPE.CALL_IN -> {
                initCallIn()
            }
            JOIN_FLOW_TYPE.CALL_OUT -> {
                initCallOut()
            }
            else -> {}
        }
    }

    /**
     * Initializes the observers for the type, then returns the page built by the manager. Calling
     * it again for a live type reuses the existing observers.
     */
    fun createDisplayPage(
        type: JOIN_FLOW_TYPE,
        host: ComposePageHost,
    ): ZmAbsComposePage {
        initialize(type)
        return JoinFlowManager.INSTANCE.createPage(
            type,
            host,
            null,
        )
    }

    /**
     * Stops and clears only the given type's observers. The manager itself stays up while any
     * other type is still live.
     */
    fun release(type: JOIN_FLOW_TYPE) {
        LogHelper.log(
            "ZmJoinFlowDependencyMgrOld",
            "release called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom, isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                videoPreviewCallback?.stopObserving()
                videoPreviewCallback = null
                isInitVideoPreview = false
            }
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                waitingRoomCallback?.stopListening()
                waitingRoomCallback = null
                isInitWaitingRoom = false
                // Removes the chat event handler added in initWaitingRoom; without this, chat
                // events would keep reaching the handler after the waiting room closes.
                ConfViewModelProvider.getInstance().removeEventHandler(
                    ZmJoinFlowDependencyMgrOld::class.java.name,
                )
            }
            JOIN_FLOW_TYPE.CALL_IN -> {
                callInCallback?.stopObserving()
                callInCallback = null
                isInitCallIn = false
            }
            JOIN_FLOW_TYPE.CALL_OUT -> {
                callOutCallback?.stopObserving()
                callOutCallback = null
                isInitCallOut = false
            }
            else -> {}
        }
        // Example: with preview and waiting room live, release(VIDEO_PREVIEW) keeps the manager,
        // and the following release(WAITING_ROOM) releases it. A release while no flag is set also
        // reaches this call.
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            JoinFlowManager.INSTANCE.release()
        }
    }

    fun updateDisplayPage(type: JOIN_FLOW_TYPE) {
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                TODO("Not yet implemented")
            }
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                // The guard makes this a no-op before createDisplayPage(WAITING_ROOM) or after
                // release(WAITING_ROOM).
                if (isInitWaitingRoom) {
                    waitingRoomCallback?.notifyChatMessageUpdated()
                }
            }
            JOIN_FLOW_TYPE.CALL_IN -> {
                TODO("Not yet implemented")
            }
            JOIN_FLOW_TYPE.CALL_OUT -> {
                TODO("Not yet implemented")
            }
            else -> {}
        }
    }

}
