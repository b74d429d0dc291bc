package com.belrozo.videobox.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.StringUtils;

/**
 * Where crash dumps and logs are kept and how their files are named. Crash files are written to
 * the dump folder and then saved into the log folder.
 */
public final class CrashInfoHelper {

    private static final String TAG = "CrashInfoHelper";
    /** How many saved files of one kind (prefix) the log folder keeps. */
    private static final int MAX_SAVED_FILES = 5;

    private CrashInfoHelper() {
    }

    /** Accepts the log files of the log folder (names ending in ".log"). */
    public static class LogFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name != null && name.endsWith(".log");
        }
    }

    /** The log folder, under the app's log parent folder, or null before the app has a context. */
    @Nullable
    public static String getLogDir() {
        return subFolder("logs");
    }

    /** The folder crash dumps are written to, created if missing; null before the app has a context. */
    @Nullable
    public static String getDumpFolderPath() {
        return subFolder("dumps");
    }

    /** Names this build in file names: its version name with anything but letters, digits, '.' and '_' as '_'. */
    @NonNull
    public static String getFileNameTag() {
        return AppVersionUtil.getVersionName().replaceAll("[^A-Za-z0-9._]", "_");
    }

    /** The file name tag followed by '-', put between a crash file's prefix and its time or id. */
    @NonNull
    public static String getCrashFileTag() {
        return getFileNameTag() + "-";
    }

    /**
     * Creates an empty file PREFIX + tag + time + SUFFIX in the dump folder, first deleting the
     * oldest files with that prefix so that at most maxCount remain with the new one. Null when the
     * folder is missing or the file can't be created.
     */
    @Nullable
    public static File createCrashFile(@NonNull String prefix, @NonNull String suffix, int maxCount, long time) {
        String dumpDir = getDumpFolderPath();
        if (StringUtils.isEmptyOrNull(dumpDir)) {
            return null;
        }
        File dir = new File(dumpDir);
        trimFiles(dir, prefix, maxCount - 1);
        File file = new File(dir, prefix + getCrashFileTag() + time + suffix);
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            LogHelper.error(TAG, "createCrashFile failed: " + file.getAbsolutePath());
        }
        return null;
    }

    /**
     * Copies file into dir (created if missing) under its own name, keeping at most
     * {@link #MAX_SAVED_FILES} files with prefix there. Returns whether the copy was written.
     */
    public static boolean saveCrashFile(@NonNull String dir, @NonNull File file, @NonNull String prefix) {
        File targetDir = new File(dir);
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            return false;
        }
        trimFiles(targetDir, prefix, MAX_SAVED_FILES - 1);
        File target = new File(targetDir, file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            LogHelper.error(TAG, "saveCrashFile failed: " + target.getAbsolutePath());
            return false;
        }
    }

    @Nullable
    private static String subFolder(@NonNull String name) {
        String parent = AppUtil.getLogParentPath();
        if (StringUtils.isEmptyOrNull(parent)) {
            return null;
        }
        File dir = new File(parent, name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes the oldest files in dir whose name starts with prefix until at most keep remain. */
    private static void trimFiles(@NonNull File dir, @NonNull final String prefix, int keep) {
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix));
        if (files == null || files.length <= Math.max(keep, 0)) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - Math.max(keep, 0); i++) {
            files[i].delete();
        }
    }
}
