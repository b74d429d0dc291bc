/*
 * Handlers for share status alerts, external execution data and a bare share event. Each takes a
 * Continuation and returns Object, which is how a Kotlin suspend function appears when called from
 * Java.
 */
package us.zoom.feature.shareout.notification;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import us.zoom.feature.shareout.data.ExternalExecution;
import us.zoom.feature.shareout.data.SharePresenterAlert;

public interface ShareNotificationHandler {
    Object handleShareStatus(SharePresenterAlert sharePresenterAlert, Continuation<? super Unit> continuation);
    Object handleShareData(ExternalExecution externalExecution, Continuation<? super Unit> continuation);
    Object handleShareEvent(Continuation<? super Unit> continuation);
}
