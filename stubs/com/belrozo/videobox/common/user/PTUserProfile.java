/*
 * Stand-in for the native client engine's profile of the signed-in user (JNI; the engine and the
 * account servers can't be had). It keeps the user's name as the sign-in gave it.
 */
package com.belrozo.videobox.common.user;

public class PTUserProfile {

    private String userName = "";

    /** The signed-in user's display name; "" until the sign-in gives one. */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    /** The token a common-area device signs in again with; the stand-in's login is no common-area one, so none. */
    public String getCommonAreaToken() {
        return "";
    }

    private String email = "";

    /** The signed-in user's email; "" until the sign-in gives one. */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    private String avatar = "";

    /** The local path of the signed-in user's picture; "" until the sign-in gives one. */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    private String userID = "";

    /** The signed-in user's id; "" until the sign-in gives one. */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID == null ? "" : userID;
    }

    /** The key per-user settings are filed under; the stand-in's account has no other key than its id. */
    public String getUserKey() {
        return userID;
    }

    /** Whether the account has clinical notes; the stand-in's account has not. */
    public boolean isClinicalNotesEnabled() {
        return false;
    }

    /**
     * Whether the profile's features (docs, events, notes) are on for the given user: the stand-in's account
     * has them on, so for the signed-in user (this profile's id) they are.
     */
    public boolean isEnabledForUser(String userId) {
        return userId != null && userId.equals(userID);
    }

    /**
     * The meeting templates the given user may schedule with (id, type and name each). The
     * stand-in's account has none: empty.
     */
    public java.util.List<com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingTemplate> getMeetingTemplates(String userId) {
        return new java.util.ArrayList<>();
    }

    /**
     * Whether the account keeps instant meetings off the user's personal meeting ID; the stand-in's
     * account gives its users no personal meeting ID, so it does.
     */
    public boolean isPMIDisabled() {
        return true;
    }

    /** The user's personal meeting ID; the stand-in's account gives its users none: 0. */
    public long getPMI() {
        return 0;
    }

    /** Whether the account may use a Kubi stand; the stand-in's account may not. */
    public boolean hasKubiFeature() {
        return false;
    }

    /** A cloud contacts account (Google, Outlook) is linked to the user; none is in the stand-in. */
    public boolean hasCloudContacts() {
        return false;
    }

    /** The kind of cloud contacts account linked: 1 Google, 2 to 4 Outlook, 0 none (the stand-in's). */
    public int getCloudContactType() {
        return 0;
    }
}
