package us.zoom.business.buddy.model;

/**
 * A contact as the screens show it, whichever module made it: who it is (JID), its name and its
 * e-mail address.
 */
public interface IZmBuddyMetaInfo {

    String getJid();

    String getScreenName();

    String getAccountEmail();
}
