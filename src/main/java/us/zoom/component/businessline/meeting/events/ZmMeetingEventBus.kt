/*
 * Routes meeting events through five in-memory shared flows, one for each event type. Subscribers
 * call a launch method that takes a block, and that block then collects its flow in the given
 * scope until the returned Job is cancelled. Publishers either suspend in a handle method or start
 * a coroutine through a launch method that takes an event. The flows keep no replay, so an event
 * reaches only collectors that were already subscribed when it was emitted.
 */
package us.zoom.component.businessline.meeting.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi

class ZmMeetingEventBus : MeetingEventHandlerApi {
    public companion object {
        private const val TAG = "ZmMeetingEventBus"
    }

    /**
     * Each subscriber runs its block once per event, in order. A slow block holds up emitters,
     * since the flows have no buffer.
     */
    override fun launchTask(
        scope: CoroutineScope,
        block: suspend (ZmFeatureDisplayEvent) -> Unit
    ): Job {
        return featureDisplayEvents.onEach(block).launchIn(scope)
    }

    override fun launchObserver(
        scope: CoroutineScope,
        block: suspend (TipEvent) -> Unit
    ): Job {
        return tipEvents.onEach(block).launchIn(scope)
    }

    override fun launchWorker(
        scope: CoroutineScope,
        block: suspend (ZmMeetingPopupEvent) -> Unit
    ): Job {
        return popupEvents.onEach(block).launchIn(scope)
    }

    override fun launchJob(
        scope: CoroutineScope,
        block: suspend (CustomEvent) -> Unit
    ): Job {
        return customEvents.onEach(block).launchIn(scope)
    }

    override fun launchTimer(
        scope: CoroutineScope,
        block: suspend (ZmMeetingDialogEvent) -> Unit
    ): Job {
        return dialogEvents.onEach(block).launchIn(scope)
    }


    /**
     * Publishes from a new coroutine, so the caller does not suspend. The Job ends once every
     * current subscriber has taken the event.
     */
    override fun launchCommandEvent(scope: CoroutineScope, event: CustomEvent): Job {
        return scope.launch {
            customEvents.emit(event)
        }
    }

    override fun launchDialog(scope: CoroutineScope, event: ZmMeetingDialogEvent): Job {
        return scope.launch {
            dialogEvents.emit(event)
        }
    }

    override fun launchPopup(scope: CoroutineScope, event: ZmMeetingPopupEvent): Job {
        return scope.launch {
            popupEvents.emit(event)
        }
    }

    override fun launchFeatureDisplay(
        scope: CoroutineScope,
        event: ZmFeatureDisplayEvent
    ): Job {
        return scope.launch {
            featureDisplayEvents.emit(event)
        }
    }

    override fun launchLifecycleEvent(scope: CoroutineScope, event: TipEvent): Job {
        return scope.launch {
            tipEvents.emit(event)
        }
    }

    /**
     * Suspends the caller until every current subscriber has taken the event. With no subscribers
     * it returns at once and the event is lost.
     */
    override suspend fun handleCommandEvent(event: CustomEvent) {
        customEvents.emit(event)
    }

    override suspend fun handleDialogEvent(event: ZmMeetingDialogEvent) {
        dialogEvents.emit(event)
    }

    override suspend fun handlePopupEvent(event: ZmMeetingPopupEvent) {
        popupEvents.emit(event)
    }

    override suspend fun handleFeatureDisplayEvent(event: ZmFeatureDisplayEvent) {
        featureDisplayEvents.emit(event)
    }

    override suspend fun handleLifecycleEvent(event: TipEvent) {
        tipEvents.emit(event)
    }

    // One shared flow per event type
    private val customEvents = MutableSharedFlow<CustomEvent>()
    private val dialogEvents = MutableSharedFlow<ZmMeetingDialogEvent>()
    private val popupEvents = MutableSharedFlow<ZmMeetingPopupEvent>()
    private val featureDisplayEvents = MutableSharedFlow<ZmFeatureDisplayEvent>()
    private val tipEvents = MutableSharedFlow<TipEvent>()
}
