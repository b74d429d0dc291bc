package us.zoom.sdk;

/**
 * Shares this device's screen to a room system outside a meeting.
 */
public interface IDirectShareServiceHelper {

    void setEvent(IDirectShareServiceHelperEvent event);

    boolean canStartDirectShare();

    MobileRTCSDKError startDirectShare();

    MobileRTCSDKError stopDirectShare();

    boolean isDirectShareInProgress();
}
