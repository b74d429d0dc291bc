package com.belrozo.videobox.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting client's settings kept for the installed version code: the names of the raw
 * resources already copied to the data directory. Read with readCurrentConfig, written with save;
 * a new version code starts with no names, so its resources are copied again.
 */
public class ConfigForVCode {

    private static final String PREFS_NAME = "zm_config_for_vcode";
    private static final String KEY_INSTALL_RES_FILE_NAMES = "install_res_file_names_";
    private static final String SEPARATOR = "\n";

    private final Context context;
    private final long versionCode;
    private List<String> mInstallResFileNameList;

    private ConfigForVCode(Context context, long versionCode) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.versionCode = versionCode;
    }

    public static ConfigForVCode readCurrentConfig(Context context) {
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // The own package is always found; 0 keeps one config for an unknown version.
        }
        ConfigForVCode config = new ConfigForVCode(context, versionCode);
        String names = config.prefs().getString(KEY_INSTALL_RES_FILE_NAMES + versionCode, null);
        if (names != null) {
            List<String> list = new ArrayList<>();
            for (String name : names.split(SEPARATOR)) {
                if (!name.isEmpty()) {
                    list.add(name);
                }
            }
            config.mInstallResFileNameList = list;
        }
        return config;
    }

    /** Null when no names are kept for this version code yet. */
    public List<String> getmInstallResFileNameList() {
        return mInstallResFileNameList;
    }

    public void setmInstallResFileNameList(List<String> list) {
        mInstallResFileNameList = list;
    }

    public boolean save() {
        SharedPreferences.Editor editor = prefs().edit();
        if (mInstallResFileNameList == null) {
            editor.remove(KEY_INSTALL_RES_FILE_NAMES + versionCode);
        } else {
            editor.putString(KEY_INSTALL_RES_FILE_NAMES + versionCode, String.join(SEPARATOR, mInstallResFileNameList));
        }
        return editor.commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
