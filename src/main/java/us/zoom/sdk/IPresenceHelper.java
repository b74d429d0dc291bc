package us.zoom.sdk;

/**
 * The presence of the signed-in user's contacts. Handed out by
 * INotificationServiceHelper.getPresenceHelper().
 */
public interface IPresenceHelper {
}
