package us.zoom.meeting.sharesource.state;

import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.StateFlow;
import us.zoom.meeting.sharesource.data.ShareSourceSubscription;

/**
 * Exposes state as two LiveData streams plus three StateFlow accessors: primary, secondary
 * and tertiary.
 */
public interface ShareStateSource {
    LiveData getStateData();
    
    LiveData getStateFlowData();
    
    StateFlow getPrimaryState();
    
    StateFlow<ShareSourceSubscription> getSecondaryState();
    
    StateFlow getTertiaryState();
}
