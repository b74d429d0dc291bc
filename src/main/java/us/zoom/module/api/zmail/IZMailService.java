package us.zoom.module.api.zmail;

import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * The mail module's service, handed out by the service bridge: the mail page, its unread count and
 * badge, and handing mail links and send requests to the mail client.
 */
public interface IZMailService extends BridgeTemplate {

    /** Whether the link can be opened in the mail client. */
    boolean isLinkCanJumpToMailClient(String link);

    /** The router path of the mail main page. */
    String getMailMainUIPath();

    /** Opens the mail client for the send information. */
    void jumpToMailClient(String mailSendInfo);

    /** Device management finished its first setup after sign-in. */
    void onInitDeviceManagementFinished(boolean isZmailAdmin, FirstStatus firstStatus);

    /** The class name of the mail main fragment; also its fragment tag. */
    String getMailMainFragmentClass();

    long getUnreadCount();

    /** A new mail main page. */
    Fragment getMailFragment();

    /** Shows the send window for the send information; false when it can't be shown. */
    boolean showMailSendWindow(String sendWindowInfo);

    boolean isZmailLoggedIn();

    /** How the unread count is shown on the mail tab's badge. */
    int getUnreadCountShowType();

    /** Opens the detail of a new mail, from a notification on the phone. */
    void showNewMailDetailFromMobile(String uid, String account);
}
