package com.belrozo.cmmlib;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.core.helper.AppContextProvider;

/**
 * Where the app keeps its files.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** The device is a tablet or a TV (false before the app has a context). */
    public static boolean isTabletOrTV() {
        Context context = AppContextProvider.getAppContext();
        return context != null && us.zoom.libtools.utils.ZmDeviceUtils.isTabletOrTV(context);
    }

    /** The app's cache folder, or null before the app has a context. */
    @Nullable
    public static String getCachePath() {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = context.getCacheDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }

    /** The folder under which the app keeps its logs and crash dumps (the app's files folder), or null before the app has a context. */
    @Nullable
    public static String getLogParentPath() {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = context.getFilesDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }

    /**
     * Makes a new empty file named prefix + a unique part + "." + ext in dirPath (the app's cache folder
     * when null or empty, as the SMS pages' data path is); its path, or null before the app has a context or
     * when it can't be made.
     */
    public static String createTempFile(String prefix, @Nullable String dirPath, String ext) {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        return us.zoom.libtools.utils.FileUtils.createTempFile(context, prefix,
                dirPath == null || dirPath.isEmpty() ? null : dirPath, ext);
    }

    /** The folder where the app keeps its data files (avatars, extracted archives, copied resources), made if absent. */
    @Nullable
    public static String getDataPath() {
        return getDataPath(true, true);
    }

    /**
     * The app's data folder: in the app's private files folder when internal, else in its external files folder
     * (the private one when there is no external storage). With createIfNew a missing folder is made; null when
     * the app has no context yet or the folder can't be made.
     */
    @Nullable
    public static String getDataPath(boolean createIfNew, boolean internal) {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        File root = internal ? null : context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        if (root == null) {
            return null;
        }
        File dir = new File(root, "data");
        if (createIfNew && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** The folder (in the cache folder) where files picked for sharing are copied before they are shared, made if absent; null before the app has a context. */
    @Nullable
    public static String getShareTmpPath() {
        String cache = getCachePath();
        if (cache == null) {
            return null;
        }
        File dir = new File(cache, "share_tmp");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** Deletes a file copied for sharing once it is no longer needed; files outside the share folder are left alone. */
    public static void delShareTmp(@Nullable String path) {
        String tmp = getShareTmpPath();
        if (path == null || tmp == null) {
            return;
        }
        File file = new File(path);
        if (tmp.equals(file.getAbsoluteFile().getParent())) {
            file.delete();
        }
    }
}
