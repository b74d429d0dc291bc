package us.zoom.meeting.sharesource.state;

import androidx.lifecycle.LiveData;

import unnamed.MediaPlayerState;

/**
 * Exposes state as two LiveData streams plus three MediaPlayerState accessors: primary, secondary
 * and tertiary.
 */
public interface ShareStateSource {
    LiveData getStateData();
    
    LiveData getStateFlowData();
    
    MediaPlayerState getPrimaryState();
    
    MediaPlayerState getSecondaryState();
    
    MediaPlayerState getTertiaryState();
}
