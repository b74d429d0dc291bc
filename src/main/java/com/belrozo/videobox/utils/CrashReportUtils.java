/*
 * Turns native crash artifacts into compressed archives in the crash dump folder and removes the
 * source files once they are packed. packageNativeCrashLogs builds one zip from a memory log, the
 * first dump file and a device info text. packageTombstones gzips each tombstone file into its own
 * archive. Both methods name their archives from a vendor or crash prefix,
 * CrashInfoHelper.getCrashFileTag() and a time or log-derived part. startDeviceInfoCheck
 * separately retries filling device, CPU and GPU info on a timer.
 */
package com.belrozo.videobox.utils;

import android.content.Context;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.util.CrashInfoHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.crashreport.CrashReportManager;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.PlatformUtils;
import us.zoom.libtools.utils.RootCheckUtils;
import us.zoom.libtools.utils.StringUtils;

public class CrashReportUtils {
    public static final String DB_SDK_NAME = "dbSDK";
    private static final String TAG = "ZmSundriesUtils";

    // Packs the PBX crash memory log, the first native dump and the device info into one archive in the dump folder.
    public static void packageNativeCrashLogs() {
        // Nothing is written when the dump folder path is empty or null, or does not name a
        // directory.
        String PbxCrashGetDumpFolderPath = CrashInfoHelper.getDumpFolderPath();
        if (!StringUtils.isEmptyOrNull(PbxCrashGetDumpFolderPath)) {
            File dumpDir = new File(PbxCrashGetDumpFolderPath);
            if (dumpDir.isDirectory()) {
                File[] memLogFiles = dumpDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.contains("pbx_crash_mem_log_ANDROID_");
                    }
                });
                File[] tombstonesFiles = dumpDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith("dmp");
                    }
                });
                ZipOutputStream outputStream = null;
                InputStream fileInputStream = null;
                try {
                    byte[] buffer = new byte[8192];
                    // The prefix depends on the configured vendor. Together with the crash tag it
                    // starts every archive name built below.
                    String crashFileName = (VendorUtils.isVendor(VendorUtils.VENDOR_INTUNE) ? "crash-intune-breakpad-" : "crash-native-breakpad-") + CrashInfoHelper.getCrashFileTag();
                    String crashZipFileName;
                    if (memLogFiles != null && memLogFiles.length != 0) {
                        File crashFile = memLogFiles[0];
                        // The memory log name must split on "-" into exactly two parts, or the
                        // method returns with nothing written. For example, "a-b" gives the
                        // archive crashFileName + "a.dump.gz" with a first entry named "b".
                        String[] split = crashFile.getName().split("-");
                        if (split.length != 2) {
                            return;
                        }
                        crashZipFileName = crashFileName + split[0] + ".dump";
                        File crashZipFile = new File(dumpDir, crashZipFileName + ".gz");
                        if (!crashZipFile.exists()) {
                            crashZipFile.createNewFile();
                        }
                        outputStream = new ZipOutputStream(new FileOutputStream(crashZipFile));
                        outputStream.putNextEntry(new ZipEntry(split[1]));
                        fileInputStream = new FileInputStream(crashFile);
                        while (true) {
                            int length = fileInputStream.read(buffer);
                            if (length <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.closeEntry();
                        fileInputStream.close();
                        fileInputStream = null;
                    } else if (tombstonesFiles == null || tombstonesFiles.length == 0) {
                        return;
                    } else {
                        // Without a memory log, the archive name uses the current time in
                        // milliseconds instead of the log-derived part.
                        crashZipFileName = crashFileName + System.currentTimeMillis() + ".dump";
                        File crashZipFile2 = new File(dumpDir, crashZipFileName + ".gz");
                        if (!crashZipFile2.exists()) {
                            crashZipFile2.createNewFile();
                        }
                        outputStream = new ZipOutputStream(new FileOutputStream(crashZipFile2));
                    }
                    // Only the first dump file is copied, under the archive's own name. A crash
                    // record is still saved and a file deleted for every dump file found. For
                    // example, three .dmp files give one entry, three saved records and three
                    // deletions.
                    if (tombstonesFiles != null && tombstonesFiles.length > 0) {
                        outputStream.putNextEntry(new ZipEntry(crashZipFileName));
                        fileInputStream = new FileInputStream(tombstonesFiles[0]);
                        while (true) {
                            int length2 = fileInputStream.read(buffer);
                            if (length2 <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, length2);
                        }
                        outputStream.closeEntry();
                        fileInputStream.close();
                        fileInputStream = null;
                        int length3 = tombstonesFiles.length;
                        for (int i = 0; i < length3; i++) {
                            CrashReportManager.saveCrashFreezeInfo(true, "Zoom", "native");
                        }
                        for (File tombstoneFile : tombstonesFiles) {
                            tombstoneFile.delete();
                        }
                    }
                    // The device info entry is always written last into the same archive. The
                    // hardware line is left out when AppContext.BAASecurity_IsEnabled() returns
                    // true.
                    outputStream.putNextEntry(new ZipEntry("deviceInfo.txt"));
                    StringBuilder builder = new StringBuilder();
                    builder.append("version: ");
                    builder.append("6.5.6 (31810)");
                    builder.append("\nversion: ");
                    String versionName = "6.5.6 (31810)";
                    builder.append(versionName);
                    builder.append("\nOS: ");
                    builder.append(SystemInfoHelper.getOSInfo());
                    String builds = AppContext.BAASecurity_IsEnabled() ? "" : "\nHardware: " + SystemInfoHelper.getHardwareInfo();
                    builder.append(builds);
                    builder.append("\nIsRooted: ");
                    builder.append(RootCheckUtils.isRooted());
                    String deviceInfoString = builder.toString();
                    byte[] bytes = deviceInfoString.getBytes();
                    outputStream.write(bytes, 0, bytes.length);
                    outputStream.close();
                    // Memory logs are recorded and deleted only after the archive has closed
                    // without error. An earlier exception leaves them on disk, while dump files
                    // may already be gone.
                    if (memLogFiles != null) {
                        int length4 = memLogFiles.length;
                        for (int i = 0; i < length4; i++) {
                            CrashReportManager.saveCrashFreezeInfo(true, "Zoom", "native");
                        }
                        for (File memLogFile : memLogFiles) {
                            memLogFile.delete();
                        }
                    }
                } catch (Exception e) {
                    LogHelper.logException(TAG, e, "prepareNativeCrash failed", new Object[0]);
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Gzips each file in the app's tombstones folder whose name starts with "tombstone_" and ends
     * with ".native.xcrash" into its own archive in the dump folder, then deletes the source. The
     * context must be non-null because its files directory is read first.
     */
    public static void packageTombstones(Context context) {
        String logPath = context.getFilesDir() + "/tombstones";
        File file = new File(logPath);
        if (file.exists()) {
            File[] listFiles = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith("tombstone_") && filename.endsWith(".native.xcrash");
                }
            });
            if (listFiles != null) {
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                GZIPOutputStream gzipOutputStream = null;
                try {
                    for (int i = 0; i < listFiles.length; i++) {
                        File tombstoneFile = listFiles[i];
                        // Archive names are prefix + milliseconds + ".dump.gz". If that name
                        // exists, the stamp is raised by one until it is free, for example 1000
                        // taken gives 1001.
                        String zipPrefix = CrashInfoHelper.getDumpFolderPath() + "/crash-native-xCrash-" + CrashInfoHelper.getCrashFileTag();
                        long stamp = System.currentTimeMillis();
                        String zipPath = zipPrefix + stamp + ".dump.gz";
                        while (new File(zipPath).exists()) {
                            zipPath = zipPrefix + (++stamp) + ".dump.gz";
                        }
                        fileInputStream = new FileInputStream(tombstoneFile);
                        fileOutputStream = new FileOutputStream(zipPath);
                        gzipOutputStream = new GZIPOutputStream(fileOutputStream);
                        byte[] bytes = new byte[4096];
                        while (true) {
                            int read = fileInputStream.read(bytes);
                            if (read == -1) {
                                break;
                            }
                            gzipOutputStream.write(bytes, 0, read);
                        }
                        // finish writes the gzip trailer. Closing the gzip stream also closes the
                        // file stream beneath it.
                        gzipOutputStream.finish();
                        fileInputStream.close();
                        gzipOutputStream.close();
                        LogHelper.debug(TAG, "package success: " + zipPath, new Object[0]);
                        tombstoneFile.delete();
                    }
                } catch (Exception e) {
                    LogHelper.error(TAG, "log path: " + logPath);
                } finally {
                    closeQuietly(fileInputStream);
                    closeQuietly(fileOutputStream);
                    closeQuietly(gzipOutputStream);
                }
            }
        }
    }

    public static void warmUp(Context context) {
    }

    /**
     * Close errors are logged at debug level and swallowed, so cleanup goes on with the next
     * stream.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                LogHelper.debug(TAG, "close error:", e.getMessage());
            }
        }
    }

    private static void deleteFileQuietly(File file) {
        FileUtils.delete(file.getAbsolutePath());
    }

    private static void deleteFileQuietly2(File file) {
        FileUtils.delete(file.getAbsolutePath());
    }

    private static void deleteFileQuietly3(File file) {
        FileUtils.delete(file.getAbsolutePath());
    }

    /**
     * Schedules a timer that runs at once and then every 2000 ms to fill device model, CPU and GPU
     * info. The first run that completes without throwing cancels the timer.
     */
    public static void startDeviceInfoCheck(final Context context) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            private int RETRY = 5;
            int count = 0;

            @Override
            public void run() {
                try {
                    this.count++;
                    PlatformUtils.initDeviceModel(context, false);
                    PlatformUtils.initCpuInfo(context, false);
                    PlatformUtils.initGpuInfo(context, false);
                    timer.cancel();
                    LogHelper.info(CrashReportUtils.TAG, "checkDeviceInfo finish", new Object[0]);
                } catch (Exception e) {
                    // After the fifth failed run, about 8000 ms after start, the timer is
                    // cancelled, so at most five attempts are made.
                    if (this.count >= this.RETRY) {
                        timer.cancel();
                    }
                }
            }
        }, 0L, 2000L);
    }
}
