/*
 * Notification contract whose dismissAll, refresh and show take a Continuation and return Object,
 * the Java-side shape of Kotlin suspend functions. getCurrent returns a ShareContentSizeInfo
 * without suspending.
 */
package us.zoom.meeting.sharesource.notification;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import us.zoom.meeting.sharesource.data.ShareContentSizeInfo;

public interface ShareNotificationController {
    Object dismissAll(Continuation<? super Unit> continuation);
    
    Object refresh(Continuation<? super Unit> continuation);
    
    Object show(ShareContentSizeInfo info, Continuation<? super Unit> continuation);
    
    ShareContentSizeInfo getCurrent();
}
