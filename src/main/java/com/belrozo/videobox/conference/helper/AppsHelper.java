package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.AvatarView;

/** The apps the meeting runs. */
public final class AppsHelper {

    private AppsHelper() {
    }

    /**
     * Asks for the list of the meeting's apps; the answer comes with ON_REQUEST_CONF_APP_LIST.
     * Returns whether the request went out. force asks even when a list came already; the apps
     * manager asks again on every request, so both ask.
     */
    public static boolean loadAppList(boolean force) {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        return confAppMgr != null && confAppMgr.requestConfAppList();
    }

    /** A user of the meeting who runs one of its apps: the name and picture the users sheet shows. */
    public static class AppUser {
        @NonNull
        private final String name;
        @NonNull
        private final AvatarView.ParamsBuilder avatarParams;

        public AppUser(@NonNull CmmUser user) {
            this.name = user.getScreenName();
            this.avatarParams = new AvatarView.ParamsBuilder(0, true)
                    .setName(user.getScreenName(), user.getUserGUID())
                    .setPath(user.getSmallPicPath());
        }

        @NonNull
        public String getName() {
            return name;
        }

        @NonNull
        public AvatarView.ParamsBuilder getAvatarParams() {
            return avatarParams;
        }
    }
}
