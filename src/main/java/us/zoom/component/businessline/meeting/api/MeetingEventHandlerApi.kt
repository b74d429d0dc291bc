package us.zoom.component.businessline.meeting.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent

/**
 * Each handle method is a suspending call. Each launch method starts its work in the given scope
 * and returns the Job so the caller can cancel it.
 */
interface MeetingEventHandlerApi {
    suspend fun handleFeatureDisplayEvent(event: ZmFeatureDisplayEvent)

    suspend fun handleDialogEvent(event: ZmMeetingDialogEvent)

    suspend fun handlePopupEvent(event: ZmMeetingPopupEvent)

    suspend fun handleCommandEvent(event: CustomEvent)

    suspend fun handleLifecycleEvent(event: TipEvent)

    fun launchTask(scope: CoroutineScope, block: suspend (ZmFeatureDisplayEvent) -> Unit): Job

    fun launchFeatureDisplay(coroutineScope: CoroutineScope, event: ZmFeatureDisplayEvent): Job

    fun launchDialog(coroutineScope: CoroutineScope, dialogEvent: ZmMeetingDialogEvent): Job

    fun launchPopup(coroutineScope: CoroutineScope, popupEvent: ZmMeetingPopupEvent): Job

    fun launchCommandEvent(coroutineScope: CoroutineScope, customEvent: CustomEvent): Job

    fun launchLifecycleEvent(coroutineScope: CoroutineScope, lifecycleEvent: TipEvent): Job

    fun launchObserver(scope: CoroutineScope, block: suspend (TipEvent) -> Unit): Job

    fun launchWorker(scope: CoroutineScope, block: suspend (ZmMeetingPopupEvent) -> Unit): Job

    fun launchJob(scope: CoroutineScope, block: suspend (CustomEvent) -> Unit): Job

    fun launchTimer(scope: CoroutineScope, block: suspend (ZmMeetingDialogEvent) -> Unit): Job
}
