package com.belrozo.videobox.login.model;

import com.belrozo.videobox.ptapp.ZmPTApp;

/** The ids of the apps the signed-in account uses. */
public class LoginAppIdProvider {

    /** The id of the account's workspace mobile portal app; empty when it has none. */
    public static String getWorkspaceMobilePortalAppId() {
        String appId = ZmPTApp.getInstance().getCommonApp().getWorkspaceMobilePortalAppId();
        return appId == null ? "" : appId;
    }
}
