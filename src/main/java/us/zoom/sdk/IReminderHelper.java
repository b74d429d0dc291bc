package us.zoom.sdk;

/**
 * Shows the meeting's disclaimers and reminders. Handed out by ZoomSDK.getReminderHelper() while
 * the SDK is initialized.
 */
public interface IReminderHelper {
}
