package us.zoom.libtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import unnamed.FileHelper;
import unnamed.BundleFactory;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.BitmapCache;
import us.zoom.libtools.services.ExceptionReporter;
import us.zoom.libtools.services.ServiceRegistry;

public class ZmBitmapUtils {
    private static final String TAG = "ZMBitmapFactory";

    /**
     * Same as the five-argument overload with isCrop false, so the result keeps the source aspect
     * ratio.
     */
    public static Bitmap decodeScaledBitmap(
        @Nullable Context context,
        @NonNull Uri uri,
        int targetBound,
        boolean limitBound
    ) {
        return decodeScaledBitmap(context, uri, targetBound, limitBound, false);
    }

    /**
     * Opens the image once with inJustDecodeBounds to learn its width and height without
     * allocating pixels, then passes those sizes and a possibly rewritten URI to the private
     * decoder, which opens the source again. Returns null for a null context or URI, a targetBound
     * of zero or less, an http(s) URL that cannot be cached, or any exception, which is logged and
     * reported with the URI.
     */
    public static Bitmap decodeScaledBitmap(
        @Nullable Context context,
        @NonNull Uri image,
        int targetBound,
        boolean limitBound,
        boolean isCrop
    ) {

        if (context == null || image == null) {
            return null;
        }

        if (targetBound <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        InputStream inputStream = null;
        Uri imageUri = image;
        try {
            //first decode Bitmap info
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            String scheme = image.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String url = FileUtils.cacheUrl(context, new URL(imageUri.toString()));
                if(url == null) return null;
                inputStream = new FileInputStream(url);
                imageUri = Uri.parse("file://" + url);
            } else if (!StringUtils.isEmptyOrNull(scheme)) {
                // Any other scheme, such as content or file, is opened through the
                // ContentResolver.
                inputStream = context.getContentResolver().openInputStream(imageUri);
            } else {// default scheme is File
                inputStream = new FileInputStream(imageUri.toString());
                imageUri = Uri.parse("file://" + imageUri.toString());
            }
            // With inJustDecodeBounds set this allocates no pixels and only fills outWidth and
            // outHeight; the stream is then consumed, which is why the private decoder opens its
            // own.
            BitmapFactory.decodeStream(inputStream, null, o);
            bitmap = decodeScaledBitmap(context, imageUri, o.outWidth, o.outHeight, targetBound, limitBound, isCrop);
        } catch (Exception e) {
            LogHelper.error("ZMBitmapFactory", e, "decode bitmap failure");
            ExceptionReporter reporter = ServiceRegistry.getInstance().getService(ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactory decode bitmap failure=%s", imageUri.toString());
            }
        } finally {
            // Closes the bounds-only stream whether the decode succeeded, failed or returned
            // early.
            FileUtils.closeQuietly(inputStream);
        }
        return bitmap;
    }

    /**
     * Same as the five-argument overload with isCrop false.
     */
    public static Bitmap decodeScaledFile(
        @Nullable Context context,
        @NonNull String path,
        int targetBound,
        boolean limitBound
    ) {
        return decodeScaledFile(context, path, targetBound, limitBound, false);
    }

    /**
     * File-path counterpart of decodeScaledBitmap: the bounds come from BitmapFactory.decodeFile,
     * and the path must pass FileUtils.isFileExist or the result is null. Exceptions are reported
     * with the path and also give null.
     */
    public static Bitmap decodeScaledFile(
        @Nullable Context context,
        @NonNull String filePath,
        int targetBound,
        boolean limitBound,
        boolean isCrop
    ) {
        if (context == null || filePath == null || !FileUtils.isFileExist(filePath)) {
            return null;
        }
        if (targetBound <= 0) {
            return null;
        }
        try {
            BitmapFactory.Options imgOptions = new BitmapFactory.Options();
            imgOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, imgOptions);

            return decodeScaledFile(context, filePath, imgOptions.outWidth, imgOptions.outHeight, targetBound, limitBound, isCrop);
        } catch (Exception e) {
            ExceptionReporter reporter = BundleFactory.createService(TAG, e,
                "decode bitmap failure", new Object[]{},
                ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactory translateImageAsSmallBitmap bitmap failure=%s", filePath);
            }
        }
        return null;
    }

    /**
     * Same as the five-argument overload with isCrop false.
     */
    public static Bitmap decodeBitmapInArea(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        boolean limitBound
    ) {
        return decodeBitmapInArea(context, image, maxArea, limitBound, false);
    }

    /**
     * 将图片缩小到指定的面积以下
     */
    public static Bitmap decodeBitmapInArea(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        boolean limitBound,
        boolean isCrop
    ) {

        LogHelper.info("ZMBitmapFactory", "translateImageAsSmallBitmapInArea: start");

        if (context == null || image == null) {
            return null;
        }

        if (maxArea <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        InputStream inputStream = null;
        Uri imageUri = image;
        try {
            //first decode Bitmap info
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            String scheme = image.getScheme();
            // The source is opened the same way as in decodeScaledBitmap, so a remote image is
            // downloaded once and reused as a local file by the private decoder.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String url = FileUtils.cacheUrl(context, new URL(imageUri.toString()));
                if(url == null) return null;
                inputStream = new FileInputStream(url);
                imageUri = Uri.parse("file://" + url);
            } else if (!StringUtils.isEmptyOrNull(scheme)) {
                inputStream = context.getContentResolver().openInputStream(imageUri);
            } else {// default scheme is File
                inputStream = new FileInputStream(imageUri.toString());
                imageUri = Uri.parse("file://" + imageUri.toString());
            }
            LogHelper.info("ZMBitmapFactory", "translateImageAsSmallBitmapInArea: decodeStream");
            BitmapFactory.decodeStream(inputStream, null, o);
            int outputArea = maxArea;
            // Converts the area budget into a bound on the longer side: for a w by h source, the
            // width that keeps the aspect ratio at area maxArea is sqrt(w / h * maxArea), and the
            // height follows from the ratio. Example: 4000x3000 with maxArea 1,000,000 gives width
            // (int) sqrt(1.333 * 1,000,000) = 1154 and height 1154 * 3000 / 4000 = 865.
            int outputWidth = (int) Math.sqrt(
                (float) o.outWidth / o.outHeight * outputArea);
            int outputHeight = outputWidth * o.outHeight / o.outWidth;
            // The larger of the two becomes targetBound, because the private decoder scales the
            // longer side to that bound; in the example 1154 is passed, giving about 1154x865,
            // close to the requested area. With limitBound false and no crop, only the sample-size
            // step limits the size.
            outputHeight = Math.max(outputWidth, outputHeight);
            bitmap = decodeScaledBitmap(context, imageUri, o.outWidth, o.outHeight, outputHeight, limitBound, isCrop);
        } catch (Exception e) {
            LogHelper.error("ZMBitmapFactory", e, "decode bitmap failure");
            ExceptionReporter reporter = ServiceRegistry.getInstance().getService(ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactory translateImageAsSmallBitmapInArea bitmap failure=%s", imageUri.toString());
            }
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return bitmap;
    }

    /**
     * Shared by the public decodeScaledFile; srcWidth and srcHeight are the full image size from
     * the bounds pass. Picks an inSampleSize, decodes, rotates, and then either returns the
     * sampled bitmap as it is or redraws it so its longer side equals targetBound, center-cropping
     * to a square when isCrop is set.
     */
    private static Bitmap decodeScaledFile(
        @Nullable Context context,
        @NonNull String filePath,
        int srcWidth,
        int srcHeight,
        int targetBound,
        boolean limitBound,
        boolean isCrop
    ) {
        if (context == null || filePath == null || !FileUtils.isFileExist(filePath)) {
            return null;
        }
        if (targetBound <= 0) {
            return null;
        }
        try {
            int scale = 1;
            // width and height track the estimated sampled size srcWidth / scale and srcHeight /
            // scale; they drive the loop checks, the out-of-memory cutoff and the bound test
            // before resizing, while the resize itself measures the decoded bitmap.
            int width = srcWidth;
            int height = srcHeight;

            // grow the sample size while the sampled image stays well above the target bound
            if (isCrop) {
                // In crop mode both sides must stay large, because the square is cut to the
                // shorter side: the loop steps up while the next sample keeps both sides at least
                // 3/4 of targetBound and the current one has both sides at least 1.5 times
                // targetBound. Once scale reaches 3 the first test is always true, so only the
                // 1.5x test stops the loop. Example: 4000x3000 with bound 1000 goes 1, then 2
                // (2000x1500), then 3 (1333x1000), and stops since 1333 < 1500.
                while ((scale >= 3 || (srcWidth / (scale + 1) >= (targetBound * 3 / 4)
                    && srcHeight / (scale + 1) >= (targetBound * 3 / 4)))
                    && width >= (targetBound * 3 / 2) && height >= (targetBound * 3 / 2)) {
                    scale++;
                    width = srcWidth / scale;
                    height = srcHeight / scale;
                }
            } else {
                // Without crop either side suffices in both tests, so sampling continues while the
                // longer side stays large; the same 4000x3000 with bound 1000 also stops at scale
                // 3.
                while ((scale >= 3 || srcWidth / (scale + 1) >= (targetBound * 3 / 4)
                    || srcHeight / (scale + 1) >= (targetBound * 3 / 4))
                    && (width >= (targetBound * 3 / 2) || height >= (targetBound * 3 / 2))) {
                    scale++;
                    width = srcWidth / scale;
                    height = srcHeight / scale;
                }
            }

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = scale;

            Bitmap bitmap;
            // Decodes the file, and on OutOfMemoryError raises the sample size by one and tries
            // again, trading resolution for memory until the decode fits.
            for (; ; ) {
                try {
                    bitmap = BitmapFactory.decodeFile(filePath, o);
                    break;
                } catch (OutOfMemoryError oom) {
                    LogHelper.warn(TAG,
                        "out of memory on decodeStream. Reduce size. scale=%d, width=%d, height=%d",
                        scale, width, height);
                    scale++;
                    width = srcWidth / scale;
                    height = srcHeight / scale;
                    o.inSampleSize = scale;

                    // Stops retrying once both estimated sides fall below a quarter of
                    // targetBound; with bound 1000 that is when both are under 250 pixels, and the
                    // result is null.
                    if (width < (targetBound / 4)
                        && height < (targetBound / 4)) {
                        LogHelper.warn(TAG,
                            "giveup loading this bitmap for target size is too small");
                        return null;
                    }
                }
            }
            // decodeFile returns null for data it cannot decode.
            if (bitmap == null) {
                return null;
            }

            // Rotation is only attempted for paths ending in .jpg or .jpeg; other files keep their
            // stored orientation.
            if (isJpegFile(filePath)) {
                try {
                    int rotationInDegrees = getJpegRotation(filePath);
                    // Zero means either no rotation or an EXIF orientation that is a mirror or
                    // transpose, since exifOrientationToDegrees maps only the three pure
                    // rotations.
                    if (rotationInDegrees > 0) {
                        Bitmap tempBitmap = rotateBitmap(bitmap, rotationInDegrees);
                        // rotateBitmap returns null on OutOfMemoryError, in which case the
                        // unrotated bitmap is kept; the identity check keeps the bitmap that is
                        // returned from being recycled.
                        if (tempBitmap != null && tempBitmap != bitmap) {
                            bitmap.recycle();
                            bitmap = tempBitmap;
                        }
                    }
                } catch (Exception e) {
                    // A failure to read EXIF is reported but not fatal; the unrotated bitmap
                    // continues through the rest of the method.
                    LogHelper.error(TAG, e,
                        "get jpeg rotation failure");
                    ExceptionReporter reporter = ServiceRegistry.getInstance()
                        .getService(ExceptionReporter.class);
                    if (reporter != null) {
                        reporter.report(Thread.currentThread(), e,
                            "ZMBitmapFactory get jpeg rotation failure");
                    }
                }
            }

            // Returns the sampled bitmap unchanged when no size limit was asked for or the
            // estimate already fits, and, in crop mode, the estimate is already square. Every
            // other case, including each non-square crop, falls through to the redraw.
            if ((!limitBound || (width <= targetBound && height <= targetBound))
                && (!isCrop || width == height)) {
                return bitmap;
            }

            // need resize?
            int targetWidth;
            int targetHeight;
            // Scales the decoded bitmap, measured after rotation, so its longer side equals
            // targetBound and the other keeps the ratio; this can also enlarge a bitmap smaller
            // than the bound. Example: 1333x1000 with bound 800 gives 800x600.
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                targetWidth = targetBound;
                targetHeight = targetBound * bitmap.getHeight() / bitmap.getWidth();
            } else {
                targetHeight = targetBound;
                targetWidth = targetBound * bitmap.getWidth() / bitmap.getHeight();
            }
            int dstLeft = 0;
            int dstTop = 0;
            int cropLeft = 0;
            int cropTop = 0;
            // For a crop the output becomes a square of the shorter target side, and cropLeft or
            // cropTop records how far the scaled image overhangs each edge; 800x600 gives a
            // 600x600 output with cropLeft 100.
            if (isCrop) {
                if (targetWidth > targetHeight) {
                    cropLeft = (targetWidth - targetHeight) / 2;
                    targetWidth = Math.min(targetWidth, targetHeight);
                    targetHeight = targetWidth;
                } else {
                    cropTop = (targetHeight - targetWidth) / 2;
                    targetHeight = Math.min(targetWidth, targetHeight);
                    targetWidth = targetHeight;
                }
            }

            Bitmap resized;
            try {
                // If the output bitmap cannot be allocated, the sampled and possibly rotated
                // bitmap is returned instead.
                resized = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
            } catch (OutOfMemoryError oom) {
                LogHelper.warn(TAG,
                    "out of memory on translateImageAsSmallBitmap strictly.");
                return bitmap;
            }
            Canvas canvas = new Canvas(resized);
            Paint paint = new Paint();
            // The whole source is drawn into a destination rect widened by the crop offset on both
            // sides, so the canvas clips the overhang and keeps the center; in the example the
            // rect is (-100, 0, 700, 600), an 800x600 image whose middle 600 columns land on the
            // output.
            canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(dstLeft - cropLeft, dstTop - cropTop, dstLeft + targetWidth + cropLeft, dstTop + targetHeight + cropTop),
                paint);
            // The source is recycled only after drawing, because drawBitmap reads its pixels.
            bitmap.recycle();
            bitmap = resized;

            return bitmap;
        } catch (Exception e) {
            ExceptionReporter reporter = BundleFactory.createService(TAG, e,
                "decode bitmap failure", new Object[]{},
                ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactory decode bitmap failure");
            }
        }
        return null;
    }

    /**
     * URI counterpart of the private decodeScaledFile with the same sampling, retry, rotation and
     * resize steps; it opens a new source stream for each decode attempt, since a failed decode
     * has already consumed the stream it read.
     */
    private static Bitmap decodeScaledBitmap(
        @Nullable Context context,
        @NonNull Uri image,
        int srcWidth,
        int srcHeight,
        int targetBound,
        boolean limitBound,
        boolean isCrop
    ) {

        LogHelper.info("ZMBitmapFactory", "translateImageAsSmallBitmap: start");

        if (context == null || image == null) {
            return null;
        }

        if (targetBound <= 0) {
            return null;
        }
        Bitmap bitmap = null;
        Uri imageUri = image;
        try {
            // The filesystem path, when FileUtils can resolve one from the URI, is used only for
            // the .jpg/.jpeg check and for ExifInterface, which reads the file by path.
            String imageFile = resolveFilePath(context, imageUri);
            int scale = 1;
            int width = srcWidth;
            int height = srcHeight;
            // grow the sample size while the sampled image stays well above the target bound
            if (isCrop) {
                while ((scale >= 3 || (srcWidth / (scale + 1) >= (targetBound * 3 / 4)
                    && srcHeight / (scale + 1) >= (targetBound * 3 / 4)))
                    && width >= (targetBound * 3 / 2) && height >= (targetBound * 3 / 2)) {
                    scale++;
                    width = srcWidth / scale;
                    height = srcHeight / scale;
                }
            } else {
                while ((scale >= 3 || srcWidth / (scale + 1) >= (targetBound * 3 / 4)
                    || srcHeight / (scale + 1) >= (targetBound * 3 / 4))
                    && (width >= (targetBound * 3 / 2) || height >= (targetBound * 3 / 2))) {
                    scale++;
                    width = srcWidth / scale;
                    height = srcHeight / scale;
                }
            }

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = scale;
            for (; ; ) {
                InputStream inputStream = null;
                try {
                    String scheme = imageUri.getScheme();
                    String uriToString = imageUri.toString();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        String url = FileUtils.cacheUrl(context, new URL(imageUri.toString()));
                        if(url == null) return null;
                        inputStream = new FileInputStream(url);
                        imageUri = Uri.parse("file://" + url);
                    } else if (!StringUtils.isEmptyOrNull(scheme)) {
                        inputStream = context.getContentResolver().openInputStream(imageUri);
                    } else {// default scheme is File
                        inputStream = new FileInputStream(uriToString);
                        imageUri = Uri.parse("file://" + uriToString);
                    }

                    LogHelper.info("ZMBitmapFactory", "translateImageAsSmallBitmap: decodeStream");

                    bitmap = BitmapFactory.decodeStream(inputStream, null, o);
                    break;
                } catch (OutOfMemoryError oom) {
                    LogHelper.warn(TAG,
                        "out of memory on decodeStream. Reduce size. scale=%d, width=%d, height=%d",
                        scale, width, height);
                    scale++;
                    width = srcWidth / scale;
                    height = srcHeight / scale;
                    o.inSampleSize = scale;

                    // Same cutoff as in the file decoder: give up once both estimated sides are
                    // under a quarter of targetBound.
                    if (width < (targetBound / 4)
                        && height < (targetBound / 4)) {
                        LogHelper.warn(TAG,
                            "giveup loading this bitmap for target size is too small");
                        FileUtils.closeQuietly(inputStream);
                        return null;
                    }
                } finally {
                    // Closes each pass's stream, whether it decoded, ran out of memory or returned
                    // early.
                    FileUtils.closeQuietly(inputStream);
                }
            }

            if (bitmap == null) {
                return null;
            }

            // imageFile is null when no path could be resolved; isJpegFile then returns false and
            // no rotation is applied.
            if (isJpegFile(imageFile)) {
                try {
                    int rotationInDegrees = getJpegRotation(imageFile);
                    if (rotationInDegrees > 0) {
                        LogHelper.info("ZMBitmapFactory", "translateImageAsSmallBitmap: rotateBitmap");
                        Bitmap tempBitmap = rotateBitmap(bitmap, rotationInDegrees);
                        if (tempBitmap != null && tempBitmap != bitmap) {
                            bitmap.recycle();
                            bitmap = tempBitmap;
                        }
                    }
                } catch (Exception e) {
                    LogHelper.error(TAG, e,
                        "get jpeg rotation failure");
                    ExceptionReporter reporter = ServiceRegistry.getInstance()
                        .getService(ExceptionReporter.class);
                    if (reporter != null) {
                        reporter.report(Thread.currentThread(), e,
                            "ZMBitmapFactory get jpeg rotation failure");
                    }
                }
            }

            // Same early-return, resize and crop rules as in the file decoder.
            if ((!limitBound || (width <= targetBound && height <= targetBound))
                && (!isCrop || width == height)) {
                return bitmap;
            }

            // need resize?
            int targetWidth;
            int targetHeight;
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                targetWidth = targetBound;
                targetHeight = targetBound * bitmap.getHeight() / bitmap.getWidth();
            } else {
                targetHeight = targetBound;
                targetWidth = targetBound * bitmap.getWidth() / bitmap.getHeight();
            }
            int dstLeft = 0;
            int dstTop = 0;
            int cropLeft = 0;
            int cropTop = 0;
            if (isCrop) {
                if (targetWidth > targetHeight) {
                    cropLeft = (targetWidth - targetHeight) / 2;
                    targetWidth = Math.min(targetWidth, targetHeight);
                    targetHeight = targetWidth;
                } else {
                    cropTop = (targetHeight - targetWidth) / 2;
                    targetHeight = Math.min(targetWidth, targetHeight);
                    targetWidth = targetHeight;
                }
            }

            Bitmap resized;
            try {
                resized = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
            } catch (OutOfMemoryError oom) {
                LogHelper.warn(TAG,
                    "out of memory on translateImageAsSmallBitmap strictly.");
                return bitmap;
            }
            Canvas canvas = new Canvas(resized);
            Paint paint = new Paint();
            LogHelper.info("ZMBitmapFactory", "translateImageAsSmallBitmap: drawBitmap");
            canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(dstLeft - cropLeft, dstTop - cropTop, dstLeft + targetWidth + cropLeft, dstTop + targetHeight + cropTop),
                paint);
            bitmap.recycle();
            bitmap = resized;

            return bitmap;
        } catch (Exception e) {
            ExceptionReporter reporter = BundleFactory.createService(TAG, e,
                "decode bitmap failure", new Object[]{},
                ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactory decode bitmap failure");
            }
        }
        return null;
    }

    /**
     * Delegates with limitBound false, so the bitmap is sampled down toward targetBound but not
     * redrawn to fit it exactly.
     */
    public static boolean saveAsJpeg(
        @Nullable Context context,
        @NonNull Uri image,
        int targetBound,
        String outputPath
    ) throws FileNotFoundException {
        return saveAsJpeg(context, image, targetBound, false, outputPath);
    }

    /**
     * Opens outputPath, creating or truncating the file, and closes it in finally after encoding;
     * FileNotFoundException from opening it reaches the caller, while a null path returns false.
     */
    public static boolean saveAsJpeg(
        @Nullable Context context,
        @NonNull Uri image,
        int targetBound,
        boolean limitBound,
        String outputPath
    ) throws FileNotFoundException {
        if (outputPath == null) {
            return false;
        }
        FileOutputStream outputStream = new FileOutputStream(outputPath);
        try {
            return saveAsJpeg(context, image, targetBound, limitBound, outputStream);
        } finally {
            FileUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Decodes without cropping, writes JPEG at quality 60 to the caller's stream, which stays
     * open, and recycles the bitmap. Returns the result of compress, or false when decoding gives
     * null or an exception is reported.
     */
    public static boolean saveAsJpeg(
        @Nullable Context context,
        @NonNull Uri image,
        int targetBound,
        boolean limitBound,
        OutputStream outputStream
    ) {

        if (context == null || image == null || outputStream == null) {
            return false;
        }

        if (targetBound <= 0) {
            return false;
        }

        boolean result = false;
        try {
            Bitmap bitmap = decodeScaledBitmap(context, image, targetBound, limitBound, false);
            if (bitmap == null) {
                return false;
            }

            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            bitmap.recycle();

        } catch (Exception e) {
            ExceptionReporter reporter = BundleFactory.createService(TAG, e,
                "decode bitmap failure, imageUri=%s", new Object[]{image.toString()},
                ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactorydecode bitmap failure, imageUri=%s", image.toString());
            }
        }
        return result;
    }

    /**
     * Area-based variant of saveAsJpeg: delegates with limitBound false to the stream overload,
     * which goes through saveWithFormat.
     */
    public static boolean saveAsJpeg2(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        String outputPath
    ) throws FileNotFoundException {
        return saveAsJpeg2(context, image, maxArea, false, outputPath);
    }

    /**
     * Same file handling as saveAsJpeg: the file is opened here and closed in finally, and a null
     * path returns false.
     */
    public static boolean saveAsJpeg2(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        boolean limitBound,
        String outputPath
    ) throws FileNotFoundException {
        if (outputPath == null) {
            return false;
        }
        FileOutputStream outputStream = new FileOutputStream(outputPath);
        try {
            return saveAsJpeg2(context, image, maxArea, limitBound, outputStream);
        } finally {
            FileUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Sizes the image by area through decodeBitmapInArea instead of by a side bound, then writes
     * JPEG.
     */
    public static boolean saveAsJpeg2(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        boolean limitBound,
        OutputStream outputStream
    ) {
        return saveWithFormat(context, image, maxArea, limitBound, outputStream, Bitmap.CompressFormat.JPEG);
    }

    /**
     * targetBound is forwarded to the maxArea parameter of the overloads below, which size the
     * image by area.
     */
    public static boolean saveAsPng(
        @Nullable Context context,
        @NonNull Uri image,
        int targetBound,
        String outputPath
    ) throws FileNotFoundException {
        return saveAsPng(context, image, targetBound, false, outputPath);
    }

    public static boolean saveAsPng(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        boolean limitBound,
        String outputPath
    ) throws FileNotFoundException {
        if (outputPath == null) {
            return false;
        }
        FileOutputStream outputStream = new FileOutputStream(outputPath);
        try {
            return saveAsPng(context, image, maxArea, limitBound, outputStream);
        } finally {
            FileUtils.closeQuietly(outputStream);
        }
    }

    /**
     * PNG counterpart of the saveAsJpeg2 stream overload.
     */
    public static boolean saveAsPng(
        @Nullable Context context,
        @NonNull Uri image,
        int maxArea,
        boolean limitBound,
        OutputStream outputStream
    ) {
        return saveWithFormat(context, image, maxArea, limitBound, outputStream, Bitmap.CompressFormat.PNG);
    }

    /**
     * Shared by saveAsJpeg2 and saveAsPng: decodes within maxArea without cropping, compresses to
     * the caller's stream in the given format and recycles the bitmap. Quality 60 shapes JPEG
     * output; PNG compression is lossless and ignores it.
     */
    private static boolean saveWithFormat(@Nullable Context context,
                                          @NonNull Uri image,
                                          int maxArea,
                                          boolean limitBound,
                                          OutputStream outputStream,
                                          Bitmap.CompressFormat format) {
        LogHelper.info("ZMBitmapFactory", "translateImageAsSmallImageInArea: start");
        if (context == null || image == null || outputStream == null) {
            return false;
        }

        if (maxArea <= 0) {
            return false;
        }

        boolean result = false;
        try {
            Bitmap bitmap = decodeBitmapInArea(context, image, maxArea, limitBound, false);
            if (bitmap == null) {
                return false;
            }

            LogHelper.info("ZMBitmapFactory", "translateImageAsSmallImageInArea: bitmap.compress");
            result = bitmap.compress(format, 60, outputStream);
            bitmap.recycle();

        } catch (Exception e) {
            ExceptionReporter reporter = BundleFactory.createService(TAG, e,
                "decode bitmap failure, imageUri=%s", new Object[]{image.toString()},
                ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(Thread.currentThread(), e,
                    "ZMBitmapFactorydecode bitmap failure, imageUri=%s", image.toString());
            }
        }
        return result;
    }

    /**
     * Only the three pure rotation orientations map to degrees; normal, undefined and the mirrored
     * or transposed orientations all return 0.
     */
    private static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * The bitmap must not be null. createBitmap with the rotation matrix yields a bitmap of the
     * rotated size, with width and height swapped for 90 and 270, and filtering on; running out of
     * memory returns null instead of throwing.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationDegrees) {
        Matrix m = new Matrix();

        m.postRotate(rotationDegrees);

        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError unused) {
            return null;
        }
    }

    /**
     * Reads the EXIF Orientation tag, treating a missing tag as normal, which maps to 0 degrees;
     * an unreadable file makes ExifInterface throw IOException, which the decoders here catch.
     */
    public static int getJpegRotation(String filePath) throws IOException {
        LogHelper.info("ZMBitmapFactory", "getJpegRotation: start");
        ExifInterface exifInterface = new ExifInterface(filePath);
        int orientation =
            exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        return exifOrientationToDegrees(orientation);
    }

    /**
     * Matches on the extension only, in all-lower or all-upper case; a mixed-case name such as
     * .Jpg does not match, and the file contents are not examined.
     */
    public static boolean isJpegFile(String filePath) {
        return filePath != null && (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
            || filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG"));

    }

    /**
     * Uses the cache, with cacheOnly false, no area limit and ARGB_8888.
     */
    public static Bitmap loadBitmap(String file) {
        return loadBitmap(file, false);
    }

    public static Bitmap loadBitmap(String file, Bitmap.Config preferredConfig) {
        // Bypasses the cache and decodes the whole file with the given config.
        return loadBitmap(file, -1, false, false, preferredConfig);
    }

    public static Bitmap loadBitmap(String file, Bitmap.Config preferredConfig, int inSampleSize) {
        // Bypasses the cache and decodes the whole file, starting from the given sample size.
        return loadBitmap(file, -1, false, false, preferredConfig, inSampleSize);
    }

    public static Bitmap loadBitmap(String file, int maxSize) {
        // Uses the cache and limits the area to maxSize when it is positive.
        return loadBitmap(file, maxSize, false);
    }

    public static Bitmap loadBitmap(String file, boolean cacheOnly) {
        return loadBitmap(file, -1, cacheOnly);
    }

    public static Bitmap loadBitmap(String file, int maxSize, boolean cacheOnly) {
        return loadBitmap(file, maxSize, true, cacheOnly);
    }

    /**
     * load bitmap from a file path. note: this function may return null if out of memory.
     *
     * @param file      file path
     * @param maxSize   if greater than 0, the bitmap is scaled down to an area below maxSize;
     *                  otherwise the raw bitmap is loaded.
     * @param useCache  look up the bitmap in the cache and store a loaded bitmap there
     * @param cacheOnly together with useCache, only return a cached bitmap and never decode the file
     * @return bitmap, or null if cannot load file, or out of memory
     */
    public static Bitmap loadBitmap(String file, int maxSize, boolean useCache, boolean cacheOnly) {
        return loadBitmap(file, maxSize, useCache, cacheOnly, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap loadBitmap(String file, int maxSize, boolean useCache, boolean cacheOnly, Bitmap.Config preferredConfig) {
        return loadBitmap(file, maxSize, useCache, cacheOnly, preferredConfig, 1);
    }

    /**
     * Checks that the path exists and an app Context is available, consults the cache, then
     * decodes either the whole file or, when maxSize is positive, an area-limited version through
     * decodeBitmapInArea. A freshly decoded bitmap is cached when useCache is set.
     */
    public static Bitmap loadBitmap(String file, int maxSize, boolean useCache, boolean cacheOnly, Bitmap.Config preferredConfig, int inSampleSize) {
        if (StringUtils.isEmptyOrNull(file)) {
            return null;
        }
        File f = new File(file);
        if(!f.exists()) {
            return null;
        }

        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }

        Bitmap bitmap = null;
        // The modification time is part of the cache key, so editing the file makes the old entry
        // miss instead of returning stale pixels.
        long lastModified = f.lastModified();
        if (useCache) {
            bitmap = getCachedBitmap(file, null, lastModified);
        }
        // cacheOnly has effect only together with useCache; it turns a cache miss into a null
        // result without reading the file.
        if (bitmap != null || (useCache && cacheOnly)) {
            return bitmap;
        }

        Bitmap result;
        if (maxSize <= 0) {
            //load whole file
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A sample size of zero or less falls back to 1, which is full resolution.
            if (inSampleSize <= 0) {
                o.inSampleSize = 1;
            } else {
                o.inSampleSize = inSampleSize;
            }
            if (preferredConfig != null) {
                o.inPreferredConfig = preferredConfig;
            }
            try {
                // Retries with inSampleSize one larger after each OutOfMemoryError and gives up
                // above 32; starting from 1, that allows at most 32 attempts.
                for (; ; ) {
                    try {
                        result = BitmapFactory.decodeFile(file, o);
                        break;
                    } catch (OutOfMemoryError e) {
                        LogHelper.warn(TAG,
                            "out of memory on decodeStream. Reduce size. o.inSampleSize=%d",
                            o.inSampleSize);
                        o.inSampleSize++;
                        if (o.inSampleSize > 32) {
                            LogHelper.warn(TAG,
                                "giveup loading this bitmap for target size is too small");
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                LogHelper.info(TAG,
                    "decodeFile, cannot decode file: %s, %s", file, e.toString());
                return null;
            }
        } else {
            // The area path does not use preferredConfig or inSampleSize, and passes limitBound
            // false.
            result = decodeBitmapInArea(context, Uri.fromFile(f), maxSize, false);
        }
        if (result != null && useCache) {
            cacheBitmap(file, null, result, lastModified);
        }
        return result;
    }

    /**
     * Stores the bitmap under a key of both ids and the timestamp, and does nothing unless the
     * bitmap and at least one id are non-null; loadBitmap passes the file path as groupId and null
     * as contenId.
     */
    public static void cacheBitmap(String groupId, String contenId, Bitmap bitmap, long ts) {
        if ((groupId != null || contenId != null) && bitmap != null) {
            BitmapCache cache = BitmapCache.getInstance();
            BitmapCache.CacheKey key = new BitmapCache.CacheKey(groupId, contenId, ts);
            cache.put(key, bitmap);
        }
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn, so both null and recycled count as invalid.
        return bitmap != null && !bitmap.isRecycled();
    }

    public static String resolveFilePath(Context context, Uri image) {
        // Returns null when either argument is null; otherwise the result is whatever
        // FileUtils.getPathFromUri resolves.
        return context != null && image != null ? FileUtils.getPathFromUri(context, image) : null;
    }

    /**
     * Lookup side of cacheBitmap, built from the same three key fields; returns null when both ids
     * are null or nothing is stored under the key.
     */
    public static Bitmap getCachedBitmap(String groupId, String contentId, long ts) {
        if (groupId == null && contentId == null) {
            return null;
        }
        BitmapCache cache = BitmapCache.getInstance();
        BitmapCache.CacheKey key = BitmapCache.CacheKey.obtain(groupId, contentId, ts);
        return cache.get(key);
    }
}
