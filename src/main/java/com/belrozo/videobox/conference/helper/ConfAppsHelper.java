package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppInfo;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's apps with real-time access to its content, as rows of the apps sheet.
 */
public final class ConfAppsHelper {

    private ConfAppsHelper() {
    }

    /** One row: the app, the icon shown for it, and whether its learn-more page is being fetched. */
    public static class AppItem {
        @NonNull
        private final ConfAppInfo app;
        @Nullable
        private String iconPath;
        private boolean learnMoreLoading;

        public AppItem(@NonNull ConfAppInfo app) {
            this.app = app;
            this.iconPath = app.getIconPath();
        }

        @NonNull
        public ConfAppInfo getApp() {
            return app;
        }

        @Nullable
        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(@Nullable String iconPath) {
            this.iconPath = iconPath;
        }

        public boolean isLearnMoreLoading() {
            return learnMoreLoading;
        }

        public void setLearnMoreLoading(boolean learnMoreLoading) {
            this.learnMoreLoading = learnMoreLoading;
        }

        /** The app's avatar: its icon, or its name's initial while it has no icon. */
        @NonNull
        public AvatarView.ParamsBuilder getAvatarParams() {
            return new AvatarView.ParamsBuilder(0, false).setName(app.getName(), app.getId()).setPath(iconPath);
        }

        /** The meeting's users who run the app, as the engine names them, in its order. */
        @NonNull
        public List<AppsHelper.AppUser> getUsers() {
            List<AppsHelper.AppUser> users = new ArrayList<>();
            IConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
            CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null || app.getId() == null) {
                return users;
            }
            for (Long userId : confAppMgr.getAppUserIds(app.getId())) {
                CmmUser user = userId == null ? null : confInst.getUserById(userId);
                if (user != null) {
                    users.add(new AppsHelper.AppUser(user));
                }
            }
            return users;
        }
    }

    /** The rows of the apps with real-time access, in the engine's order. */
    @NonNull
    public static List<AppItem> getAppsWithRealTimeAccess() {
        List<AppItem> items = new ArrayList<>();
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return items;
        }
        for (ConfAppInfo app : confAppMgr.getAppsWithRealTimeAccess()) {
            if (app != null && app.getId() != null) {
                items.add(new AppItem(app));
            }
        }
        return items;
    }

    /** Asks for the app's learn-more page; true when the request went out. */
    public static boolean requestLearnMoreLink(@NonNull String appId) {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        return confAppMgr != null && confAppMgr.requestLearnMoreLink(appId);
    }
}
