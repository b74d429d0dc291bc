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
}
