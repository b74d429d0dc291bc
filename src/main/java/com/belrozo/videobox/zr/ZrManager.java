package com.belrozo.videobox.zr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import us.zoom.core.helper.AppContextProvider;

/**
 * Pairing with a meeting room: what the room pairing of this app may do.
 */
public class ZrManager {

    private static final ZrManager INSTANCE = new ZrManager();

    private ZrManager() {
    }

    public static ZrManager getInstance() {
        return INSTANCE;
    }

    /**
     * Room pairing goes on without asking for the microphone (the room is then found without its
     * ultrasound): the app does not declare the microphone permission, so it can't be asked for.
     */
    public boolean shouldSkipAudioPermission() {
        Context context = AppContextProvider.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        return false;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return true;
    }
}
