package us.zoom.business.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;

/**
 * Compressed copies of pictures picked to be sent.
 */
public final class ImageCompressUtils {

    private ImageCompressUtils() {
    }

    /**
     * Writes the picture at uri as a JPEG of at most maxBytes to a new file named prefix + a unique
     * part in dirPath (the app's cache directory when null): its path, or null when it can't be
     * read or made that small.
     */
    @Nullable
    public static String compressImageFromUri(@NonNull Context context, @NonNull Uri uri, @NonNull String prefix,
            @Nullable String dirPath, long maxBytes) {
        String dest = FileUtils.createTempFile(context, prefix, dirPath, "jpg");
        if (dest == null) {
            return null;
        }
        if (BitmapUtils.compressImage(context, uri, dest, maxBytes)) {
            return dest;
        }
        FileUtils.delete(dest);
        return null;
    }
}
