package us.zoom.sdk;

/**
 * Told about the notification service's offline notification and meeting transfer results.
 */
public interface INotificationServiceEvent {

    void onOfflineNotificationPubKeyReceived(String pubKey);

    void onTransferMeetingStatus(boolean success);
}
