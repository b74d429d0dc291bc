package us.zoom.biz_interface_protocol;

/**
 * Listener that BizManager.addConfStatusListener takes for the conference lifecycle of each
 * conference instance type: joining, status changes, users coming and going, leaving, and the
 * notices the meeting shows.
 */
public interface ConfStatusListener {
    /** Returns true when the listener handled the change. */
    boolean onConfStatusChanged(int confInstType, int state);

    /** Returns true when the listener handled the change. */
    boolean onConfStatusChanged2(int confInstType, int state, long reason);

    void onConfUserInfoUpdate(int confInstType, long userId, int cmd);

    void onConfBeginJoin(int confInstType);

    void onConfEndJoin(int confInstType);

    void onConfCreated(int confInstType);

    void onConfDestroying(int confInstType);

    void onConfBeginLeave(int confInstType);

    void onConfEndLeave(int confInstType);

    /** userIds may be null. */
    void onConfUserJoin(int confInstType, long[] userIds);

    /** userIds may be null. */
    void onConfUserLeave(int confInstType, long[] userIds);

    void onShowSpeakerVolumeReminder(int confInstType, Boolean show);

    void onConfTosPrivacyNotification(int confInstType, String title, String describe);

    void onConfAutoStartVideoNotification(int confInstType);
}
