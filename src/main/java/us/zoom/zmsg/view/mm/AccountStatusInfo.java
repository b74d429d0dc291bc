package us.zoom.zmsg.view.mm;

/**
 * What a chat's title row marks about its contact: a room system, a bot, someone outside the
 * organization (and whether the screens mark them so), and their account's status.
 */
public class AccountStatusInfo {
    private final boolean zoomRoomContact;
    private final boolean robot;
    private final boolean externalUser;
    private final boolean externalUserForUi;
    private final int accountStatus;

    public AccountStatusInfo(boolean zoomRoomContact, boolean robot, boolean externalUser, boolean externalUserForUi,
            int accountStatus) {
        this.zoomRoomContact = zoomRoomContact;
        this.robot = robot;
        this.externalUser = externalUser;
        this.externalUserForUi = externalUserForUi;
        this.accountStatus = accountStatus;
    }

    /** The title row marks the contact as external. */
    public boolean isExternalUserForUi() {
        return externalUser && externalUserForUi && !zoomRoomContact && !robot;
    }

    /** The contact is a room system. */
    public boolean isZoomRoom() {
        return zoomRoomContact;
    }

    public boolean isRobot() {
        return robot;
    }

    /** The contact is outside the organization. */
    public boolean isExternal() {
        return externalUser;
    }

    /** The contact's account state (0 active; 1 and 2 deactivated or deleted). */
    public int getAccountStatus() {
        return accountStatus;
    }
}
