/*
 * Copies an app raw resource to a file, either at a given path or under the app data directory,
 * and deletes such data files. copyRawResourceToDataDir builds the target path from AppUtil's data
 * path and hands off to copyRawResource. deleteDataFile resolves the file name the same way.
 */
package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;


import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public class RawFileUtil {

    private static final String TAG = "RawFileUtil";

    /**
     * Returns true only when bytes were written. Bad arguments, an existing non-empty target with
     * onlyCopyIfNotExists set, an exception or an empty read all give false. The buffer is sized
     * from available() and filled by a single read call, and the output stream replaces any
     * existing file content.
     */
    public static boolean copyRawResource(@Nullable Context context, int resId,
            @Nullable String targetFilePath, boolean onlyCopyIfNotExists) {
        if (context == null || resId == 0 || targetFilePath == null) {
            return false;
        }

        File bmpFile = new File(targetFilePath);
        if (onlyCopyIfNotExists && bmpFile.exists() && bmpFile.length() > 0) {
            return false;
        }

        try (InputStream is = context.getResources().openRawResource(resId);
                FileOutputStream stream = new FileOutputStream(bmpFile)
        ) {
            int count = is.available();
            byte[] buffer = new byte[count];
            count = is.read(buffer);
            if (count > 0) {
                stream.write(buffer, 0, count);
                LogHelper.info(TAG, "copyFromRawTo, release %s success", targetFilePath);
                return true;
            }
        } catch (Exception e) {
            LogHelper.error(TAG, e, "copyFromRawTo, release %s failed", targetFilePath);
        }
        return false;
    }

    public static boolean copyRawResourceToDataDir(@Nullable Context context, int resId,
            @Nullable String targetFileName, boolean onlyCopyIfNotExists) {
        if (context == null) {
            return false;
        }
        String rootPath = AppUtil.getDataPath(true, true);
        // An empty or null data path stops the copy with false.
        if (StringUtils.isEmptyOrNull(rootPath)) {
            return false;
        }
        String bmpFilePath = rootPath + File.separator + targetFileName;
        return copyRawResource(context, resId, bmpFilePath, onlyCopyIfNotExists);
    }

    public static boolean deleteDataFile(@Nullable Context context, @Nullable String targetFileName) {
        if (context == null || targetFileName == null) {
            return false;
        }
        String rootPath = AppUtil.getDataPath(true, true);
        if (StringUtils.isEmptyOrNull(rootPath)) {
            return false;
        }
        String bmpFilePath = rootPath + File.separator + targetFileName;
        File bmpFile = new File(bmpFilePath);
        // A missing or zero-length file is left in place and reported as false.
        return bmpFile.exists() && bmpFile.length() > 0 && bmpFile.delete();
    }
}
