package us.zoom.libtools.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;

/** Files and paths: names and extensions, existence, copying, deleting, unzipping, and files behind content uris. */
public final class FileUtils {

    /** Closes closeable if it is not null; an IOException on closing is ignored. */
    public static void closeQuietly(@Nullable java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with either way
        }
    }

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    // ---- names

    /** The extension of a file name or path with its dot (".pdf"), lower case; null when it has none. */
    @Nullable
    public static String getFileExtension(@Nullable String name) {
        if (name == null) {
            return null;
        }
        String base = getFileName(name);
        int dot = base.lastIndexOf('.');
        if (dot < 0 || dot == base.length() - 1) {
            return null;
        }
        return base.substring(dot).toLowerCase(Locale.US);
    }

    /** The last part of path, "" for null. */
    @NonNull
    public static String getFileName(@Nullable String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** The directory part of path, "" when it has none. */
    @NonNull
    public static String getParentPath(@Nullable String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "" : path.substring(0, slash);
    }

    /** name cut to at most maxLength characters, keeping its extension, with "..." where it was cut. */
    @NonNull
    public static String shortenFileName(@Nullable String name, int maxLength) {
        if (name == null) {
            return "";
        }
        if (name.length() <= maxLength) {
            return name;
        }
        String ext = getFileExtension(name);
        String tail = ext == null ? "" : ext;
        int keep = Math.max(1, maxLength - tail.length() - 3);
        return name.substring(0, Math.min(keep, name.length())) + "..." + tail;
    }

    /** The canonical form of path (no "..", no symbolic links), or path itself when that cannot be had. */
    @Nullable
    public static String resolvePath(@Nullable String path) {
        if (path == null) {
            return null;
        }
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(".mp4", ".3gp", ".mkv", ".webm", ".mov", ".m4v", ".avi", ".ts");

    public static boolean isVideoExtension(@Nullable String ext) {
        return ext != null && VIDEO_EXTENSIONS.contains(ext.toLowerCase(Locale.US));
    }

    public static boolean isVideoFile(@Nullable String path) {
        return isVideoExtension(getFileExtension(path));
    }

    /** True for an extension (".pdf") the system knows a MIME type for. */
    public static boolean isSupportedFileExtension(@Nullable String ext) {
        return ext != null && MimeTypeMap.getSingleton().hasExtension(ext.substring(1).toLowerCase(Locale.US));
    }

    /** True when name can stand as one file name: not empty, no path separators, not "." or "..". */
    public static boolean isValidFile(@Nullable String name) {
        return name != null && !name.isEmpty() && name.indexOf('/') < 0 && name.indexOf('\0') < 0 && !name.equals(".")
                && !name.equals("..");
    }

    // ---- existence and size

    public static boolean exists(@Nullable String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean isFileExist(@Nullable String path) {
        return exists(path) && new File(path).isFile();
    }

    /** The size in bytes of the file at path, 0 when there is none. */
    public static long getFileSize(@Nullable String path) {
        return exists(path) ? new File(path).length() : 0;
    }

    @NonNull
    public static List<File> listFiles(@Nullable File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        return files == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(files));
    }

    // ---- creating and deleting

    /** Creates the directory (isDirectory) or the empty file at path, with its parents; true when it exists after. */
    public static boolean createFile(@Nullable String path, boolean isDirectory) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        if (isDirectory) {
            return f.isDirectory() || f.mkdirs();
        }
        File parent = f.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return f.exists() || f.createNewFile();
        } catch (IOException e) {
            LogHelper.e(TAG, e, "createFile failed: %s", path);
            return false;
        }
    }

    /** Makes path's parent directories and, when deleteExisting is set, removes what is at path; true when ready. */
    public static boolean prepareFile(@Nullable String path, boolean deleteExisting) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        return !deleteExisting || !f.exists() || delete(f);
    }

    /** Deletes the file or the directory with all it holds; true when nothing is left at path. */
    public static boolean delete(@Nullable String path) {
        return path == null || delete(new File(path));
    }

    public static boolean delete(@Nullable File f) {
        if (f == null || !f.exists()) {
            return true;
        }
        File[] children = f.isDirectory() ? f.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete() || !f.exists();
    }

    // ---- copying

    /** Copies the file at from to to (replacing it when overwrite is set); true on success. */
    public static boolean copyFile(@Nullable String from, @Nullable String to, boolean overwrite) {
        if (from == null || to == null || !isFileExist(from)) {
            return false;
        }
        File dst = new File(to);
        if (dst.exists() && !overwrite) {
            return false;
        }
        try (InputStream in = new java.io.FileInputStream(from)) {
            return write(in, dst);
        } catch (IOException e) {
            LogHelper.e(TAG, e, "copyFile failed: %s -> %s", from, to);
            return false;
        }
    }

    /** Copies what uri holds to the file destPath; true on success. */
    public static boolean copyFileFromUri(@Nullable Context context, @Nullable Uri uri, @Nullable String destPath) {
        if (context == null || uri == null || destPath == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && write(in, new File(destPath));
        } catch (IOException | SecurityException e) {
            LogHelper.e(TAG, e, "copyFileFromUri failed: %s", uri);
            return false;
        }
    }

    /** Copies what uri holds into destDir under the file's name (its provider's, else the uri's); the copy's path, or null when it failed. */
    @Nullable
    public static String copyUriToFile(@Nullable Context context, @Nullable Uri uri, @Nullable String destDir) {
        if (context == null || uri == null || destDir == null) {
            return null;
        }
        us.zoom.core.data.FileInfo info = ZmMimeTypeUtils.getFileInfo(context, uri);
        String name = info != null && info.getDisplayName() != null ? info.getDisplayName() : uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "share_" + System.currentTimeMillis();
        }
        String destPath = new File(destDir, new File(name).getName()).getAbsolutePath();
        return copyFileFromUri(context, uri, destPath) ? destPath : null;
    }

    /**
     * Copies the file at srcPath into the shared folder destFolder as fileName: from Android Q through
     * the media store (destFolder is then relative to the storage root, such as "DCIM/..."), before Q
     * as a plain file copy (destFolder is an absolute path). True when the copy was made.
     */
    public static boolean copyToPublicFolder(@Nullable Context context, @Nullable String srcPath,
            @Nullable String destFolder, @Nullable String fileName) {
        if (context == null || srcPath == null || destFolder == null || fileName == null) {
            return false;
        }
        if (!ZmOsUtils.isAtLeastQ()) {
            return copyFile(srcPath, new File(destFolder, fileName).getAbsolutePath(), true);
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, destFolder);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new java.io.FileInputStream(srcPath);
             OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            copy(in, out);
            return true;
        } catch (IOException | SecurityException e) {
            LogHelper.e(TAG, e, "copyToPublicFolder failed: %s", srcPath);
            resolver.delete(uri, null, null);
            return false;
        }
    }

    private static boolean write(@NonNull InputStream in, @NonNull File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        }
        return true;
    }

    /** Copies all that in holds to out; neither is closed. */
    public static void copy(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /** Unzips the archive at zipPath into destDir; entries that would land outside destDir are refused. */
    public static boolean unzip(@Nullable Context context, @Nullable String zipPath, @Nullable String destDir) {
        if (zipPath == null || destDir == null || !isFileExist(zipPath)) {
            return false;
        }
        try (ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zipPath))) {
            String root = new File(destDir).getCanonicalPath() + File.separator;
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                File out = new File(destDir, e.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    LogHelper.e(TAG, "unzip: entry outside the target refused: %s", e.getName());
                    return false;
                }
                if (e.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        return false;
                    }
                } else if (!write(zin, out)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            LogHelper.e(TAG, e, "unzip failed: %s", zipPath);
            return false;
        }
    }

    /** Downloads url into the cache directory; the local path, or null when it failed. */
    @Nullable
    public static String cacheUrl(@Nullable Context context, @Nullable URL url) {
        if (context == null || url == null) {
            return null;
        }
        String name = getFileName(url.getPath());
        File dst = new File(context.getCacheDir(), "url_" + Integer.toHexString(url.toString().hashCode())
                + (name.isEmpty() ? "" : "_" + name));
        try (InputStream in = url.openStream()) {
            return write(in, dst) ? dst.getAbsolutePath() : null;
        } catch (IOException e) {
            LogHelper.e(TAG, e, "cacheUrl failed: %s", url);
            return null;
        }
    }

    // ---- directories

    @NonNull
    public static String getCachePath(@NonNull Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** The app's cache directory, the external one when preferExternal and there is one; made when create is set. */
    @NonNull
    public static String getCachePath(@NonNull Context context, boolean preferExternal, boolean create) {
        File dir = preferExternal && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Makes a new empty file named prefix + a unique part + "." + ext in dirPath (the app's cache
     * directory when null); its path, or null when it can't be made.
     */
    @Nullable
    public static String createTempFile(@NonNull Context context, @NonNull String prefix, @Nullable String dirPath,
            @NonNull String ext) {
        File dir = dirPath != null ? new File(dirPath) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return File.createTempFile(prefix, "." + ext, dir).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A path for a copy of a file named fileName in dirPath (the app's cache directory when null):
     * the extension of mimeType is added when the name has none, and "(2)", "(3)", ... before the
     * extension while a file of that name exists. Null when the directory can't be made.
     */
    @Nullable
    public static String createDestPath(@NonNull Context context, @Nullable String dirPath, @Nullable String fileName,
            @Nullable String mimeType) {
        File dir = dirPath != null ? new File(dirPath) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = fileName == null || fileName.isEmpty() ? "file" : new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        if (ext.isEmpty() && mimeType != null) {
            String mimeExt = ZmMimeTypeUtils.getExtensionFromMimeType(mimeType);
            if (mimeExt != null && !mimeExt.isEmpty()) {
                ext = "." + mimeExt;
            }
        }
        File dest = new File(dir, base + ext);
        for (int n = 2; dest.exists(); n++) {
            dest = new File(dir, base + "(" + n + ")" + ext);
        }
        return dest.getAbsolutePath();
    }

    /** A path in dirPath for a copy of the file at uri, named as the uri's file (see createDestPath). */
    @Nullable
    public static String createTempPathForUri(@NonNull Context context, @NonNull Uri uri, @Nullable String dirPath) {
        us.zoom.core.data.FileInfo info = ZmMimeTypeUtils.getFileInfo(context, uri);
        return createDestPath(context, dirPath, info != null ? info.getDisplayName() : null,
                info != null ? info.getMimeType() : getMimeType(context, uri));
    }

    /** The authority of the app's file provider: the package name + ".fileprovider". */
    @NonNull
    public static String getAuthority(@NonNull Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** The app's files directory for data it keeps, the external one when preferExternal and there is one; made when create is set. */
    @NonNull
    public static String getStoragePath(@NonNull Context context, boolean preferExternal, boolean create) {
        File external = preferExternal ? context.getExternalFilesDir(null) : null;
        File dir = external != null ? external : context.getFilesDir();
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A path for the file name.extension of the session sessionId in the app's files directory (parents made);
     * extension comes with its dot (getFileExtension) or without (a MIME type's).
     */
    @NonNull
    public static String createSessionFilePath(@NonNull Context context, @Nullable String sessionId, @Nullable String name,
            @Nullable String extension) {
        File dir = new File(context.getFilesDir(), "sessions/" + (isValidFile(sessionId) ? sessionId : "default"));
        dir.mkdirs();
        String file = isValidFile(name) ? name : "file";
        String tail = extension == null || extension.startsWith(".") ? extension : "." + extension;
        if (tail != null && tail.length() > 1 && !file.endsWith(tail)) {
            file = file + tail;
        }
        return new File(dir, file).getAbsolutePath();
    }

    // ---- content uris

    /** The MIME type of uri: the content resolver's, else the one of its extension; null when unknown. */
    @Nullable
    public static String getMimeType(@Nullable Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(uri.getLastPathSegment());
        return info == null ? null : info.mimeType;
    }

    /** The file path behind uri: its path for a file uri, the provider's data column for a content uri; or null. */
    @Nullable
    public static String getPathFromUri(@Nullable Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            LogHelper.w(TAG, "getPathFromUri: no data column for %s", uri);
        }
        return null;
    }

    /** True when uri's authority is the string resource resId (e.g. the app's own file provider). */
    public static boolean matchesStringResource(@Nullable Uri uri, int resId) {
        Context c = AppContextProvider.getAppContext();
        return uri != null && c != null && c.getString(resId).equals(uri.getAuthority());
    }

    /** Tells the media scanner about file, so galleries show it. */
    public static void scanFile(@Nullable Context context, @Nullable File file) {
        if (context != null && file != null) {
            MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()}, null, null);
        }
    }

    /**
     * A recording's length as the chat shows it: minutes and two-digit seconds ("0:42", "12:05"),
     * hours in front from one hour on ("1:02:03"). Negative lengths count as 0.
     */
    public static String convertTimerSummary(long seconds) {
        long s = Math.max(seconds, 0);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(java.util.Locale.US, "%d:%02d", minutes, secs);
    }

    /** When the file was last changed (ms since 1970); 0 for no path, a missing file or an error. */
    public static long getLastModified(@Nullable String path) {
        if (path == null || path.isEmpty()) {
            return 0L;
        }
        try {
            return new File(path).lastModified();
        } catch (Exception e) {
            return 0L;
        }
    }
}
