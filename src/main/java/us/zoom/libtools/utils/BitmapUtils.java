package us.zoom.libtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import us.zoom.core.helper.LogHelper;

/** Image files: whether a path holds a decodable image, its size and type, and saving and scaling bitmaps. */
public final class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /** The bounds and MIME type of the image at path, without decoding its pixels; null when it is not one. */
    @Nullable
    private static BitmapFactory.Options bounds(@Nullable String path) {
        if (!FileUtils.isFileExist(path)) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o.outWidth > 0 && o.outHeight > 0 ? o : null;
    }

    public static boolean isFileExist(@Nullable String path) {
        return FileUtils.isFileExist(path);
    }

    /** True when path holds an image the platform can decode. */
    public static boolean isValidImage(@Nullable String path) {
        return bounds(path) != null;
    }

    /** True when bitmap can be drawn: not null and not recycled. */
    public static boolean isValid(@Nullable Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** True when an image can still be loaded for a view of context: not a finishing or destroyed activity. */
    public static boolean isContextValid(@Nullable Context context) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** The MIME type of the image at path (e.g. "image/png"), or null. */
    @Nullable
    public static String getMimeType(@Nullable String path) {
        BitmapFactory.Options o = bounds(path);
        return o == null ? null : o.outMimeType;
    }

    /** {width, height} of the image at path, {0, 0} when it is not one. */
    @NonNull
    public static int[] getImageSize(@Nullable String path) {
        BitmapFactory.Options o = bounds(path);
        return o == null ? new int[] {0, 0} : new int[] {o.outWidth, o.outHeight};
    }

    /** Writes bitmap to path, as PNG when path ends in .png and as JPEG at quality (0..100) otherwise. */
    public static boolean saveBitmap(@Nullable Bitmap bitmap, @Nullable String path, int quality) {
        if (!isValid(bitmap) || path == null || !FileUtils.prepareFile(path, true)) {
            return false;
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogHelper.e(TAG, e, "saveBitmap failed: %s", path);
            return false;
        }
    }

    /** Writes bitmap to path as JPEG at quality. */
    public static boolean saveJpeg(@Nullable Bitmap bitmap, @Nullable String path, int quality) {
        if (!isValid(bitmap) || path == null || !FileUtils.prepareFile(path, true)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogHelper.e(TAG, e, "saveJpeg failed: %s", path);
            return false;
        }
    }

    /** The image at path can hold EXIF data that can be written back: a JPEG, PNG or WebP file. */
    public static boolean isExifSupported(@Nullable String path) {
        String mimeType = getMimeType(path);
        return "image/jpeg".equals(mimeType) || "image/png".equals(mimeType) || "image/webp".equals(mimeType);
    }

    /**
     * Writes the image at src to dest at quality, as PNG when keepPng and the source is PNG and as JPEG otherwise.
     */
    public static boolean compressImage(@Nullable String src, @Nullable String dest, int quality, boolean keepPng) {
        if (!isValidImage(src) || dest == null) {
            return false;
        }
        Bitmap b = BitmapFactory.decodeFile(src);
        if (b == null) {
            return false;
        }
        try {
            if (keepPng && "image/png".equals(getMimeType(src))) {
                return saveBitmap(b, dest, 100);
            }
            return saveJpeg(b, dest, quality);
        } finally {
            b.recycle();
        }
    }

    /**
     * Writes the image file src to dest as JPEG (as PNG when it is one), lowering the quality until the file is at
     * most maxBytes.
     */
    public static boolean compressImage(@Nullable String src, @Nullable String dest, long maxBytes) {
        if (!isValidImage(src) || dest == null) {
            return false;
        }
        Bitmap b = BitmapFactory.decodeFile(src);
        if (b == null) {
            return false;
        }
        try {
            if ("image/png".equals(getMimeType(src)) && saveBitmap(b, dest, 100) && new File(dest).length() <= maxBytes) {
                return true;
            }
            for (int q = 90; q >= 30; q -= 15) {
                if (!saveJpeg(b, dest, q)) {
                    return false;
                }
                if (new File(dest).length() <= maxBytes) {
                    return true;
                }
            }
            return new File(dest).length() <= maxBytes;
        } finally {
            b.recycle();
        }
    }

    /** Writes the image at uri to dest as JPEG, lowering the quality until the file is at most maxBytes. */
    public static boolean compressImage(@Nullable Context context, @Nullable Uri uri, @Nullable String dest, long maxBytes) {
        Bitmap b = loadBitmap(context, uri, 0, false);
        if (b == null || dest == null) {
            return false;
        }
        try {
            for (int q = 90; q >= 30; q -= 15) {
                if (!saveJpeg(b, dest, q)) {
                    return false;
                }
                if (new File(dest).length() <= maxBytes) {
                    return true;
                }
            }
            return new File(dest).length() <= maxBytes;
        } finally {
            b.recycle();
        }
    }

    /**
     * Decodes the image at uri, scaled down by powers of two until neither side exceeds maxSize (no limit when 0);
     * null when it cannot be read.
     */
    @Nullable
    public static Bitmap loadBitmap(@Nullable Context context, @Nullable Uri uri, int maxSize, boolean mutable) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (maxSize > 0 && (o.outWidth / sample > maxSize || o.outHeight / sample > maxSize)) {
                sample *= 2;
            }
            BitmapFactory.Options d = new BitmapFactory.Options();
            d.inSampleSize = sample;
            d.inMutable = mutable;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, d);
            }
        } catch (IOException | SecurityException e) {
            LogHelper.e(TAG, e, "loadBitmap failed: %s", uri);
            return null;
        }
    }

    /** True when either path holds a valid image. */
    public static boolean checkImagePaths(@Nullable String path, @Nullable String otherPath) {
        return isValidImage(path) || isValidImage(otherPath);
    }

    /** A new entry in the shared pictures collection for a camera capture, or null (no app context / refused). */
    @Nullable
    public static Uri getMediaStoreUri() {
        Context context = us.zoom.core.helper.AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        try {
            return context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LogHelper.e(TAG, e, "getMediaStoreUri failed");
            return null;
        }
    }

    /** A new file path under the app's pictures folder for a camera capture. */
    @NonNull
    public static String getCameraFilePath() {
        Context context = us.zoom.core.helper.AppContextProvider.getAppContext();
        File dir = context == null ? null : context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        return dir == null ? name : new File(dir, name).getAbsolutePath();
    }

    /** The shared pictures folder (DCIM/Camera), made when missing; null when it can't be made. */
    @Nullable
    public static File getGalleryDir() {
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
