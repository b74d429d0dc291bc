package us.zoom.meeting.sharesource.notification;

import unnamed.jv0;
import unnamed.q86;

import us.zoom.meeting.sharesource.data.ShareContentSizeInfo;

/**
 * Methods other than getCurrent take a jv0 continuation and return Object; getCurrent takes none.
 */
public interface ShareNotificationController {
    Object dismissAll(jv0<? super q86> continuation);
    
    Object refresh(jv0<? super q86> continuation);
    
    Object show(ShareContentSizeInfo info, jv0<? super q86> continuation);
    
    ShareContentSizeInfo getCurrent();
}
