package us.zoom.sdk;

/**
 * Services for a signed-in user outside a meeting. Handed out by ZoomSDK.getPreMeetingService()
 * while the SDK is initialized and the user is signed in.
 */
public interface PreMeetingService {

    IDirectShareServiceHelper getDirectShareService();
}
