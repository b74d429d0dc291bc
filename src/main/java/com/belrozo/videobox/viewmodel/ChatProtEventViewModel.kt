/*
 * Keeps a chat-protocol event listener registered with the deep link dispatcher from construction
 * until onCleared, and exposes a LiveData of tab navigation results along with a pending flag. An
 * event is taken here when the weakly held activity is still alive and is either inactive or
 * running on a tablet. In that case the listener hands the event's fields to the main service.
 * postResult clears the pending flag and publishes a result. setPending also toggles a main-looper
 * handler that can re-post a stored value.
 */
package com.belrozo.videobox.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.belrozo.videobox.repository.other.LiveDataValue
import java.lang.ref.WeakReference
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.model.FragmentTabNavActionItem
import us.zoom.zmsg.deeplink.ChatProtEventData
import us.zoom.zmsg.deeplink.DeepLinkDispatcher
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.listener.ChatProtEventListener
import us.zoom.zmsg.msgapp.model.ChatProtEventType
import us.zoom.zmsg.msgapp.model.UrlLaunchErrorCode

class ChatProtEventViewModel(application: Application,
                             private val activityRef: WeakReference<ZMActivity>,
                             private val msgApp: MessengerInstance,
                             private val deepLinkDispatcher: DeepLinkDispatcher
) : AndroidViewModel(application) {

    private val liveData = LiveDataCompat<LiveDataValue<FragmentTabNavActionItem>>()

    private val delayedHandler = DelayedPostHandler(false, null, liveData)

    private var pending = false

    /**
     * Returns true to claim the event whenever the activity exists and is inactive or the device
     * is a tablet, even if nothing is forwarded. A collected activity, or an active one on a
     * phone, yields false.
     */
    private val eventListener = object : ChatProtEventListener {
        override fun onChatProtEvent(
            chatProtEventType: ChatProtEventType,
            chatProtEventData: ChatProtEventData?,
            urlLaunchError: UrlLaunchErrorCode?
        ): Boolean {
            val zmActivity = activityRef.get()
            return if (zmActivity != null && (!zmActivity.isActive || ZmDeviceUtils.isTabletNew())) {
                val service = ServiceBridge.getInstance().getService(IMainService::class.java)
                // Forwards only when the service and all three arguments are present. A missing
                // message server time or request type is sent as 0.
                if (service != null && chatProtEventType != null && chatProtEventData != null && urlLaunchError != null) {
                    service.bringChatProtEvent(application,
                        chatProtEventType.chatProtEventType,
                        chatProtEventData.sessionId,
                        chatProtEventData.threadId,
                        chatProtEventData.messageId,
                        chatProtEventData.messageServerTime?.toLong() ?: 0,
                        chatProtEventData.channelName,
                        chatProtEventData.contactJid,
                        chatProtEventData.threadServerTime,
                        chatProtEventData.requestType?.getValue() ?: 0,
                        urlLaunchError.getChatProtEventType(),
                        chatProtEventData.launchUrl,
                        chatProtEventData.extraInfo
                    )
                }
                true
            } else {
                false
            }
        }

        // Tablets report Int.MAX_VALUE and other devices report 0.
        override fun getVersion(): Int =
            if (ZmDeviceUtils.isTabletNew()) {
                Int.MAX_VALUE
            } else {
                0
            }
    }

    init {
        deepLinkDispatcher.addChatProtListener(eventListener)
    }

    /**
     * Pending is cleared before the value is set. setValue delivers synchronously, so this expects
     * to be called on the main thread.
     */
    fun postResult(result: FragmentTabNavActionItem) {
        setPending(false)
        liveData.setValue(LiveDataValue(result))
    }

    fun getLiveData(): LiveDataCompat<LiveDataValue<FragmentTabNavActionItem>> {
        return liveData
    }

    fun getPending(): Boolean {
        return pending
    }

    /**
     * The handler's active flag is set before the message is sent, so dispatchMessage, which runs
     * later on the main looper, reads the new state.
     */
    fun setPending(isPending: Boolean) {
        delayedHandler.active = isPending
        pending = isPending
        delayedHandler.sendEmptyMessage(DelayedPostHandler.MSG_POST_DELAY)
    }

    override fun onCleared() {
        deepLinkDispatcher.removeChatProtListener(eventListener)
    }

    class DelayedPostHandler(
        var active: Boolean,
        var value: FragmentTabNavActionItem?,
        val liveData: MutableLiveData<LiveDataValue<FragmentTabNavActionItem>>) : Handler(Looper.getMainLooper())
    {

        /**
         * Overriding dispatchMessage bypasses handleMessage and message callbacks. A value is
         * posted only for MSG_POST_DELAY while active and with a non-null value, and any remaining
         * queued copies of that message are then removed.
         */
        override fun dispatchMessage(msg: Message) {
            if (msg.what == MSG_POST_DELAY && active) {
                value?.let {
                    liveData.postValue(LiveDataValue(it))
                    removeMessages(MSG_POST_DELAY)
                }
            }
        }

        companion object {
            const val MSG_POST_DELAY = 1024 * 4
        }
    }

    companion object {
        const val CAPACITY = 8
    }
}
