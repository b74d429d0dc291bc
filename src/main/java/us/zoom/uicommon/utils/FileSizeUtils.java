package us.zoom.uicommon.utils;

import android.content.Context;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * File sizes as shown to the user.
 */
public final class FileSizeUtils {

    private FileSizeUtils() {
    }

    /** The size in bytes, short form in the device's units (such as "1.2 MB"); "" without a context. */
    @NonNull
    public static String formatSize(@Nullable Context context, long sizeBytes) {
        return Formatter.formatShortFileSize(context, sizeBytes);
    }
}
