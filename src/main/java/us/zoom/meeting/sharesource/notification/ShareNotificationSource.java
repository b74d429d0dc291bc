/*
 * Exposes a LiveData count and three raw SharedFlow action streams: primary, secondary and
 * tertiary.
 */
package us.zoom.meeting.sharesource.notification;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.SharedFlow;

public interface ShareNotificationSource {
    LiveData getCountData();
    
    SharedFlow getPrimaryAction();
    
    SharedFlow getSecondaryAction();
    
    SharedFlow getTertiaryAction();
}
