package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

/**
 * Receives the results of signing in and out, the expiry of the signed-in identity and the state
 * of the notification service.
 */
public interface ZoomSDKAuthenticationListener extends IListener {

    void onZoomSDKLoginResult(long result);

    void onZoomSDKLogoutResult(long result);

    void onZoomIdentityExpired();

    void onZoomAuthIdentityExpired();

    void onNotificationServiceStatus(SDKNotificationServiceStatus status, SDKNotificationServiceError error);

    enum SDKNotificationServiceStatus {
        SDK_Notification_Service_None,
        SDK_Notification_Service_Starting,
        SDK_Notification_Service_Started,
        SDK_Notification_Service_StartFailed,
        SDK_Notification_Service_Closed
    }
}
