package us.zoom.libtools.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import us.zoom.core.helper.LogHelper;

/**
 * Stream helpers for copying files into content the media store hands out.
 */
public final class IoUtils {
    private static final String TAG = "IoUtils";

    private IoUtils() {
    }

    /** Copies file into what uri names; true when all of it was written. */
    public static boolean copyFileToUri(@Nullable Context context, @Nullable File file, @Nullable Uri uri) {
        if (context == null || file == null || uri == null || !file.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            FileUtils.copy(in, out);
            return true;
        } catch (IOException | SecurityException e) {
            LogHelper.e(TAG, e, "copyFileToUri failed: %s", uri);
            return false;
        }
    }
}
