package com.belrozo.videobox.login.model;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

/** The ids of the apps the signed-in account uses. */
public class LoginAppIdProvider {

    /** Whether a user signed in with that login type has an email to show (a signed-in login with one). */
    public static boolean hasUserEmail(int loginType) {
        return loginType != 0 && !getUserEmail(loginType).isEmpty();
    }

    /** The signed-in user's email; "" when the login has none. */
    public static String getUserEmail(int loginType) {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile == null ? "" : profile.getEmail();
    }

    /** The id of the account's workspace mobile portal app; empty when it has none. */
    public static String getWorkspaceMobilePortalAppId() {
        String appId = ZmPTApp.getInstance().getCommonApp().getWorkspaceMobilePortalAppId();
        return appId == null ? "" : appId;
    }
}
