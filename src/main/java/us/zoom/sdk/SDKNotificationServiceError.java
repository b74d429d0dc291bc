package us.zoom.sdk;

/**
 * Why the notification service stopped or failed to start.
 */
public enum SDKNotificationServiceError {

    SDK_Notification_Service_Error_Success,
    SDK_Notification_Service_Error_Unknown
}
