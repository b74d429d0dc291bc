/*
 * Prepares attachment files before sending. Images and videos are copied from content URIs or
 * local paths into temporary files, and images are either compressed or copied unchanged according
 * to each item's compression flag. The class also builds send parameters with an optional video
 * thumbnail, renames a file to a unique name in its directory, and strips GPS tags from image EXIF
 * data. Items whose copy or compression fails are dropped from the returned lists rather than
 * failing the whole batch.
 */
package us.zoom.zmsg.message.send;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;
import android.media.ExifInterface;
import unnamed.ListUtils;
import kotlin.text.StringsKt;

import us.zoom.business.utils.ImageCompressUtils;
import us.zoom.core.data.FileInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.zmsg.mediaplayer.ZmVideoThumbnailUtils;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.message.send.model.MsgSendParams;

public final class FileUtilsKt {
    private static final String TAG = "FileUtilsKt";

    /**
     * Returns a new list with one entry per successfully processed item. Items with an empty path,
     * and items whose copy or compression fails, are left out. Rebuilt items carry the new
     * temporary path plus the original type, name and compression flag, with every other field
     * null, 0 or false. A null context or a null list throws NullPointerException.
     */
    public static final List<FileItem> copyAndCompressImages(Context context, String sourceFileName, List<FileItem> fileItems, int quality) {
        context.getClass();
        fileItems.getClass();
        ArrayList<FileItem> result = new ArrayList<>();

        for (FileItem outItem1 : fileItems) {
            String filePath = outItem1.getFilePath();
            if (StringUtils.isEmptyOrNull(filePath)) {
                continue;
            }

            // Logged once per item, not once per call.
            LogHelper.info("FileUtilsKt", "[copyAndCompressImagesFromUri]start to copy and compress images.", new Object[0]);
            filePath.getClass();
            // Content URIs are read through the content resolver; anything else is treated as a
            // local file path.
            if (StringsKt.startsWith(filePath, "content://", false)) {
                Uri uri = Uri.parse(filePath);
                String mimeType = FileUtils.getMimeType(context, uri);
                if (!StringUtils.isEmptyOrNull(mimeType)) {
                    mimeType.getClass();
                    // Videos are copied to a temporary path and never compressed. If the copy
                    // fails the item is dropped without a log entry, and continue skips the image
                    // branches.
                    if (StringsKt.startsWith(mimeType, "video/", false)) {
                        String destFilePath = FileUtils.createTempPathForUri(context, uri, sourceFileName);
                        destFilePath.getClass();
                        if (FileUtils.copyFileFromUri(context, uri, destFilePath)) {
                            result.add(new FileItem(destFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                        }
                        continue;
                    }
                }

                // A GIF is always copied unchanged to a .gif temporary file, even when compression
                // is enabled.
                if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif".equals(mimeType)) {
                    String destFilePath = FileUtils.createTempFile(context, "pic", sourceFileName, "gif");
                    destFilePath.getClass();
                    if (FileUtils.copyFileFromUri(context, uri, destFilePath)) {
                        result.add(new FileItem(destFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                    } else {
                        LogHelper.info("FileUtilsKt", "[copyAndCompressImagsFromUri] gif copyFileFromUri failed!", new Object[0]);
                    }
                } else if (!outItem1.getEnableCompression()) {
                    // The extension is png only for image/png. Every other type, including an
                    // empty or unknown MIME type, gets jpg even though the bytes are copied
                    // unchanged.
                    String destFilePath = FileUtils.createTempFile(context, "pic", sourceFileName, "image/png".equals(mimeType) ? "png" : "jpg");
                    destFilePath.getClass();
                    if (FileUtils.copyFileFromUri(context, uri, destFilePath)) {
                        result.add(new FileItem(destFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                    } else {
                        LogHelper.info("FileUtilsKt", "[copyAndCompressImagesFromUri] copyFile failed when disabling compression!", new Object[0]);
                    }
                } else {
                    // Returns the compressed file's path, or null on failure, in which case the
                    // item is dropped.
                    String outFilePath = ImageCompressUtils.compressImageFromUri(context, uri, "pic", sourceFileName, quality);
                    if (outFilePath != null) {
                        result.add(new FileItem(outFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                    } else {
                        LogHelper.info("FileUtilsKt", "[copyAndCompressImagsFromUri] compressImageFromUri failed!", new Object[0]);
                    }
                }
            } else {
                String mimeType = BitmapUtils.getMimeType(filePath);
                // Throws NullPointerException if no MIME type could be determined for the local
                // path.
                mimeType.getClass();
                // Checked before the MIME type: such paths are kept as the original item with no
                // copy, compression or new temporary file.
                if (StringsKt.contains(filePath, "giphy", false)) {
                    result.add(outItem1);
                } else if ("image/gif".equals(mimeType)) {
                    String destFilePath = FileUtils.createTempFile(context, "pic", sourceFileName, "gif");
                    destFilePath.getClass();
                    if (FileUtils.copyFile(filePath, destFilePath, true)) {
                        result.add(new FileItem(destFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                    } else {
                        LogHelper.info("FileUtilsKt", "[copyAndCompressImagesFromUri] copyFile failed!", new Object[0]);
                    }
                } else if (!outItem1.getEnableCompression()) {
                    // Same extension rule as the content-URI branch: png only for image/png, jpg
                    // otherwise.
                    String destFilePath = FileUtils.createTempFile(context, "pic", sourceFileName, "image/png".equals(mimeType) ? "png" : "jpg");
                    destFilePath.getClass();
                    if (FileUtils.copyFile(filePath, destFilePath, true)) {
                        result.add(new FileItem(destFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                    } else {
                        LogHelper.info("FileUtilsKt", "[copyAndCompressImagesFromUri] copyFile failed when disabling compression!", new Object[0]);
                    }
                } else {
                    String destFilePath = FileUtils.createTempFile(context, "pic", sourceFileName, "image/png".equals(mimeType) ? "png" : "jpg");
                    destFilePath.getClass();
                    // The local file is wrapped as a file URI so the same compressor reads it,
                    // writing to destFilePath at the requested quality.
                    if (BitmapUtils.compressImage(context, Uri.fromFile(new File(filePath)), destFilePath, quality)) {
                        result.add(new FileItem(destFilePath, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                    } else {
                        LogHelper.info("FileUtilsKt", "preprocessImages, compressImage failed!", new Object[0]);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns 0 for a null or empty path. Any exception from the file lookup is swallowed and also
     * yields 0, and File.lastModified itself returns 0 for a missing file, so 0 cannot tell these
     * cases apart.
     */
    public static final long getLastModified(String filePath) {
        long lastModified = 0L;
        if (filePath != null && filePath.length() != 0) {
            try {
                lastModified = (new File(filePath)).lastModified();
            } catch (Exception e) {
            }
            return lastModified;
        } else {
            return 0L;
        }
    }

    /**
     * Only content URIs are copied, into a destination built from tempName and the source's
     * display name and MIME type. Local paths are returned as the same item, and empty paths are
     * dropped. A URI with no file info is dropped without logging; a failed copy is dropped with a
     * log entry.
     */
    public static final List<FileItem> copyFilesFromUri(Context context, String tempName, List<FileItem> fileItems) {
        context.getClass();
        fileItems.getClass();
        ArrayList<FileItem> result = new ArrayList<>();

        for (FileItem outItem1 : fileItems) {
            String filePath = outItem1.getFilePath();
            if (!StringUtils.isEmptyOrNull(filePath)) {
                filePath.getClass();
                if (StringsKt.startsWith(filePath, "content://", false)) {
                    Uri uri = Uri.parse(filePath);
                    // Returns null when the provider cannot describe the URI, which skips the
                    // item.
                    FileInfo info = ZmMimeTypeUtils.getFileInfo(context, uri);
                    if (info != null) {
                        String destFileName = FileUtils.createDestPath(context, tempName, info.getDisplayName(), info.getMimeType());
                        destFileName.getClass();
                        boolean ret = FileUtils.copyFileFromUri(context, uri, destFileName);
                        if (ret) {
                            result.add(new FileItem(destFileName, outItem1.getFileType(), null, 0, 0L, outItem1.getFileName(), null, outItem1.getEnableCompression(), false, null, null));
                        } else {
                            LogHelper.info("FileUtilsKt", "[copyFileFromUri] file copyFileFromUri failed!", new Object[0]);
                        }
                    }
                } else {
                    result.add(outItem1);
                }
            }
        }

        return result;
    }

    public static final MsgSendParams createAttachment(String key, String filePath, String fileName, long fileSize, boolean needGenPreview) {
        key.getClass();
        // Returns null when the key or path is empty, or when the size is 2147483647
        // (Integer.MAX_VALUE) or more.
        if (!StringUtils.isEmptyOrNull(key) && !StringUtils.isEmptyOrNull(filePath) && fileSize < 2147483647L) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                File file = new File(Objects.requireNonNull(filePath));
                // The file must already exist as a regular file and a name must be given,
                // otherwise the method returns null.
                if (!StringUtils.isEmptyOrNull(fileName) && file.exists() && file.isFile()) {
                    // Side effect: the file on disk may be renamed to fileName or a numbered
                    // variant, and all later steps use the new path.
                    String uniquePath = resolveUniqueFile(filePath, fileName);
                    String previewPath;
                    int previewHeight;
                    int previewWidth;
                    if (needGenPreview) {
                        // MIME type is resolved from the renamed path, so it follows the new
                        // name's extension.
                        ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(uniquePath);
                        if (mimeTypeInfo != null && !StringUtils.isEmptyOrNull(mimeTypeInfo.mimeType)) {
                            String mimeType = mimeTypeInfo.mimeType;
                            mimeType.getClass();
                            // Video previews are only generated for files up to 30 MB.
                            if (StringsKt.startsWith(mimeType, "video/", false) && new File(uniquePath).length() <= 31457280L) {
                                // The temporary file is created before the thumbnail attempt. If
                                // generation fails the path is still returned, but with width and
                                // height 0.
                                previewPath = FileUtils.createTempFile(context, "preview", null, "jpg");
                                previewPath.getClass();
                                if (ZmVideoThumbnailUtils.createVideoThumbnail(uniquePath, previewPath, 420, 320, 80)) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Decodes only the image bounds, so the thumbnail's real size
                                    // is read without loading its pixels.
                                    options.inJustDecodeBounds = true;
                                    options.inSampleSize = 1;
                                    BitmapFactory.decodeFile(previewPath, options);
                                    previewWidth = options.outWidth;
                                    previewHeight = options.outHeight;
                                } else {
                                    previewWidth = 0;
                                    previewHeight = 0;
                                }
                            } else {
                                previewPath = "";
                                previewWidth = 0;
                                previewHeight = 0;
                            }
                        } else {
                            previewPath = "";
                            previewWidth = 0;
                            previewHeight = 0;
                        }
                    } else {
                        previewPath = "";
                        previewWidth = 0;
                        previewHeight = 0;
                    }
                    // Non-video files, larger videos and sends without a preview request all get
                    // an empty preview path and zero dimensions.
                    return new MsgSendParams(uniquePath, Objects.requireNonNull(fileName == null ? file.getName() : fileName), fileSize, previewPath, previewWidth, previewHeight, false);
                }
            }
        }
        return null;
    }

    /**
     * Renames filePath to uniqueFileName in the same directory and returns the new absolute path.
     * The path comes back unchanged if the name is empty, the file is missing or not a regular
     * file, the file already has that name, or the rename fails.
     */
    public static final String resolveUniqueFile(String filePath, String uniqueFileName) {

        // Throws NullPointerException for a null path.
        filePath.getClass();
        File file = new File(filePath);
        if (!StringUtils.isEmptyOrNull(uniqueFileName) && file.exists() && file.isFile()) {
            String oldName = file.getName();
            oldName.getClass();
            if (!StringUtils.isSameString(uniqueFileName, oldName)) {
                // The target is built in the source file's own directory, so the rename never
                // moves the file elsewhere.
                File targetFile = new File(file.getParentFile(), Objects.requireNonNull(uniqueFileName));
                if (targetFile.exists()) {
                    File parentDir = targetFile.getParentFile();
                    String originalFileName = targetFile.getName();
                    originalFileName.getClass();
                    // Splits at the last dot. For example "a.tar.gz" becomes "a.tar" and ".gz",
                    // giving "a.tar(2).gz"; "notes" has no dot and gives "notes(2)"; ".env" splits
                    // at index 0 and gives "(2).env".
                    int lastIndex = originalFileName.lastIndexOf(".");
                    String nameWithoutExt;
                    String extension;
                    if (lastIndex >= 0) {
                        nameWithoutExt = originalFileName.substring(0, lastIndex);
                        extension = originalFileName.substring(lastIndex);
                    } else {
                        extension = "";
                        nameWithoutExt = originalFileName;
                    }

                    // Append "(n)" before the extension until an unused name is found.
                    int dupNum = 2;
                    while (true) {
                        targetFile = new File(parentDir, String.format("%s(%d)%s", Arrays.copyOf(new Object[]{nameWithoutExt, Integer.valueOf(dupNum), extension}, 3)));
                        if (!targetFile.exists()) {
                            break;
                        }
                        dupNum++;
                    }
                }

                if (file.renameTo(targetFile)) {
                    // On success the absolute path of the renamed file is returned; on failure the
                    // original path is kept.
                    filePath = targetFile.getAbsolutePath();
                    filePath.getClass();
                }
            }

            return filePath;
        } else {
            return filePath;
        }
    }

    public static final void eraseExifMetadata(String filePath) {
        filePath.getClass();
        // Files whose format has no EXIF support are left untouched.
        if (!BitmapUtils.isExifSupported(filePath)) {
            return;
        } else {
            try {
                ExifInterface exifReader = new ExifInterface(filePath);
                // Setting an attribute to null removes that tag, so all eight GPS tags are cleared
                // before one write.
                exifReader.setAttribute("GPSAltitude", (String)null);
                exifReader.setAttribute("GPSLatitude", (String)null);
                exifReader.setAttribute("GPSLongitude", (String)null);
                exifReader.setAttribute("GPSAltitudeRef", (String)null);
                exifReader.setAttribute("GPSLatitudeRef", (String)null);
                exifReader.setAttribute("GPSLongitudeRef", (String)null);
                exifReader.setAttribute("GPSTimeStamp", (String)null);
                exifReader.setAttribute("GPSProcessingMethod", (String)null);
                // Rewrites the file in place. Any exception here or in the constructor is only
                // logged, so the file may keep its tags.
                exifReader.saveAttributes();
            } catch (Exception e) {
                LogHelper.error("FileUtilsKt", ListUtils.concat("[eraseExifMetaInformation] error: ", e));
            }

        }
    }

    /**
     * Throws NullPointerException for a null list, or for an item whose MIME type cannot be
     * determined.
     */
    public static final void eraseExifMetadataFromList(List<FileItem> fileItemList) {
        fileItemList.getClass();
        Iterator<FileItem> iterator = fileItemList.iterator();

        while(iterator.hasNext()) {
            FileItem item = iterator.next();
            String mimeType = BitmapUtils.getMimeType(item.getFilePath());
            mimeType.getClass();
            // Only items sent without compression and typed as PNG, GIF or JPEG are stripped;
            // compressed items are skipped here.
            if (!item.getEnableCompression() && ("image/png".equals(mimeType) || "image/gif".equals(mimeType) || "image/jpeg".equals(mimeType))) {
                String path = item.getFilePath();
                path.getClass();
                eraseExifMetadata(path);
            }
        }

    }
}
