package us.zoom.component.businessline.meeting.api;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlin.Unit;

import us.zoom.component.businessline.meeting.events.CustomEvent;
import us.zoom.component.businessline.meeting.events.TipEvent;
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent;
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent;

/**
 * Each handle method takes a Continuation and returns Object, so it is a suspending call. Each
 * launch method starts its work in the given scope and returns the Job so the caller can cancel
 * it.
 */
public interface MeetingEventHandlerApi {
    Object handleFeatureDisplayEvent(ZmFeatureDisplayEvent event, Continuation<? super Unit> continuation);

    Object handleDialogEvent(ZmMeetingDialogEvent event, Continuation<? super Unit> continuation);

    Object handlePopupEvent(ZmMeetingPopupEvent event, Continuation<? super Unit> continuation);

    Object handleCommandEvent(CustomEvent event, Continuation<? super Unit> continuation);

    Object handleLifecycleEvent(TipEvent event, Continuation<? super Unit> continuation);

    Job launchTask(CoroutineScope scope, Function2 function2);

    Job launchFeatureDisplay(CoroutineScope coroutineScope, ZmFeatureDisplayEvent event);

    Job launchDialog(CoroutineScope coroutineScope, ZmMeetingDialogEvent dialogEvent);

    Job launchPopup(CoroutineScope coroutineScope, ZmMeetingPopupEvent popupEvent);

    Job launchCommandEvent(CoroutineScope coroutineScope, CustomEvent customEvent);

    Job launchLifecycleEvent(CoroutineScope coroutineScope, TipEvent lifecycleEvent);

    Job launchObserver(CoroutineScope scope, Function2 function2);

    Job launchWorker(CoroutineScope scope, Function2 function2);

    Job launchJob(CoroutineScope coroutineScope, Function2 function2);

    Job launchTimer(CoroutineScope scope, Function2 function2);
}
