/*
 * Commands and queries for a share use case. They take and release control, start, stop, pause,
 * resume and switch a share, and toggle audio, video and the sharing flag. They also read whether
 * control is held, whether a share is active, and the share content and mode.
 */
package us.zoom.meeting.sharesource.usecase;

import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.meeting.sharesource.data.ShareSourceSubscription;

public interface ShareUseCaseActions {
    void releaseControl();
    
    void requestControl();
    
    boolean isControlled();
    
    boolean isShareActive();
    
    void refreshShare();
    
    ShareSourceInfo getShareContent();
    
    ShareSourceInfo.NormalShare getShareMode();
    
    void setShareAudio(boolean enabled);
    
    void setSharing(boolean isSharing);
    
    void setShareVideo(boolean enabled);
    
    void pauseShare();
    
    void resumeShare();
    
    void start();
    
    /**
     * Overload of start that names the subscription to share; the no-argument start leaves that
     * choice to the implementation.
     */
    void start(ShareSourceSubscription subscription);
    
    void stop();
    
    void switchTo(ShareSourceSubscription subscription);
}
