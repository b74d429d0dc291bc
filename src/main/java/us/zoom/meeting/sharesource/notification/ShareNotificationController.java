package us.zoom.meeting.sharesource.notification;

import unnamed.jv0;
import kotlin.Unit;

import us.zoom.meeting.sharesource.data.ShareContentSizeInfo;

/**
 * Methods other than getCurrent take a jv0 continuation and return Object; getCurrent takes none.
 */
public interface ShareNotificationController {
    Object dismissAll(jv0<? super Unit> continuation);
    
    Object refresh(jv0<? super Unit> continuation);
    
    Object show(ShareContentSizeInfo info, jv0<? super Unit> continuation);
    
    ShareContentSizeInfo getCurrent();
}
