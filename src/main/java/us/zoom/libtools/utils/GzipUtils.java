package us.zoom.libtools.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files into one archive for upload. As with the crash dumps (CrashReportUtils), the
 * ".gz" archive is written in ZIP format, one entry per file.
 */
public final class GzipUtils {

    private GzipUtils() {
    }

    /** Packs the files into the archive at destPath; see {@link #compress(List, String)}. */
    public static boolean compress(@Nullable File[] files, @Nullable String destPath) {
        return files != null && compress(Arrays.asList(files), destPath);
    }

    /**
     * Packs the files into the archive at destPath, creating its folder; a folder is packed with
     * everything in it, its entries named "folder/name". Missing files are skipped. True when the
     * archive was written with at least one file; a failed or empty archive is deleted.
     */
    public static boolean compress(@NonNull List<File> files, @Nullable String destPath) {
        if (destPath == null || files.isEmpty()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        int packed = 0;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                packed += addEntry(out, file, "", buffer);
            }
        } catch (IOException e) {
            dest.delete();
            return false;
        }
        if (packed == 0) {
            dest.delete();
            return false;
        }
        return true;
    }

    /** Writes the file (or the files under the folder) under prefix; the count of files written. */
    private static int addEntry(@NonNull ZipOutputStream out, @Nullable File file, @NonNull String prefix,
                                @NonNull byte[] buffer) throws IOException {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            int count = 0;
            if (children != null) {
                for (File child : children) {
                    count += addEntry(out, child, prefix + file.getName() + "/", buffer);
                }
            }
            return count;
        }
        out.putNextEntry(new ZipEntry(prefix + file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        out.closeEntry();
        return 1;
    }
}
