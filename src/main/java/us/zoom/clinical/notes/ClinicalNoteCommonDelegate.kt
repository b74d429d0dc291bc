/*
 * Turns selected app-wide events into JS bridge notifications for a callback. registerPtEvents
 * stores a list of event ids and attaches ptListener to the main service. The listener acts only
 * on ids in that list: event 1 sends a force-end-meeting notification, and event 144 sends the
 * current clinical-notes entrance state. unregisterPtEvents detaches the same listener instance.
 * The events list is shared state between registration and the listener.
 */
package us.zoom.clinical.notes

import unnamed.AppHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.business.interfaces.PTAppEventListener
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.module.api.IMainService

internal class ClinicalNoteCommonDelegate(var mCallback: CommonDelegateCallback) {

    companion object {
        private const val TAG = "ZmCNoteCommonDelegate"
    }

    interface CommonDelegateCallback {
        fun onDataReady(notification: JsResponse)
        fun onEntranceReset() {}
    }

    /**
     * Filter checked by ptListener. An id outside this list is ignored. An id that is in the list
     * but is neither 1 nor 144 also does nothing.
     */
    private val events = arrayListOf<Int>()
    private val ptListener = object : PTAppEventListener {
        override fun onPTAppEvent(eventId: Int, eventParam: Long) {
            if (events.contains(eventId)) {
                when (eventId) {
                    1 -> {
                        handleLogout()
                    }

                    144 -> {
                        syncEntranceState()
                    }
                }
            }
        }
    }

    /**
     * 读取当前入口状态并回调
     */
    private fun syncEntranceState() {
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        // A missing main service is treated as disabled, so the callback gets a disabled-state
        // notification and then an entrance reset.
        val enable = mainService?.isClinicalNotesEnable() ?: false
        LogHelper.e(TAG, "checkAndSendOnEntranceChanged enable=$enable")
        // 发送新的状态
        val notification =
            JsBridgeNotificationBuilder.NotificationCommonBuilder.buildEntranceChanged(enable)
        mCallback.onDataReady(notification)
        // 不可用时通知重置入口
        if (!enable) {
            // This runs after onDataReady, so the page receives the disabled state before the
            // reset hook fires. The hook's default implementation is empty.
            mCallback.onEntranceReset()
        }
    }

    /**
     * 处理用户登出
     */
    private fun handleLogout() {
        val notification =
            JsBridgeNotificationBuilder.NotificationToMiniBuilder.buildForceEndMeeting()
        LogHelper.e(TAG, "onLogout")
        mCallback.onDataReady(notification)
    }

    fun unregisterPtEvents() {
        val service = AppHelper.getBridgeInstance(
            TAG, "unRegisterPtEvent events=$events", arrayOf<Any>(), IMainService::class.java
        ) as IMainService?
        service?.removePTUIListener(ptListener)
    }

    fun registerPtEvents(events: ArrayList<Int>) {
        LogHelper.e(TAG, "registerPtEvent events=$events")
        // Clearing first makes each call replace the earlier list rather than extend it. For
        // example, registering [1] and then [144] leaves only 144 handled.
        this.events.clear()
        this.events.addAll(events)
        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        service?.addPTUIListener(this.ptListener)
    }

}
