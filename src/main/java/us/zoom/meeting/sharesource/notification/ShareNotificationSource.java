package us.zoom.meeting.sharesource.notification;

import androidx.lifecycle.LiveData;

import unnamed.a95;

/**
 * Exposes a count as LiveData plus three a95 actions: primary, secondary and tertiary.
 */
public interface ShareNotificationSource {
    LiveData getCountData();
    
    a95 getPrimaryAction();
    
    a95 getSecondaryAction();
    
    a95 getTertiaryAction();
}
