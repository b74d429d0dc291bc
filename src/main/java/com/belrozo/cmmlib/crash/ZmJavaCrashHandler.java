/*
 * Acts as an uncaught-exception handler: it writes a per-process crash log and then passes the
 * throwable on to the next handler. The log holds build and OS lines, the caller-supplied extra
 * key/value pairs, the stack trace and a count and list of open file descriptors.
 * UnsatisfiedLinkError and SQLiteDiskIOException skip the log and go straight to the next handler.
 * setCrashFileName and setExtraInfo only take effect if called before the crash. A written log is
 * handed to CrashInfoHelper.saveCrashFile and, if that succeeds, renamed with a ".sent" suffix.
 */
package com.belrozo.cmmlib.crash;

import android.database.sqlite.SQLiteDiskIOException;
import android.os.Build;
import android.os.Process;

import com.belrozo.cmmlib.AppContext;
import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.util.CrashInfoHelper;

import java.io.File;
import java.io.PrintStream;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.crashreport.CrashReportManager;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.StringUtils;

public class ZmJavaCrashHandler implements UncaughtExceptionHandler {
    private static final String TAG = "ZmJavaCrashHandler";
    /**
     * The no-argument constructor captures whatever default handler exists at construction time.
     * If this is null, the throwable goes no further than this handler.
     */
    private UncaughtExceptionHandler mNextHandler;
    private HashMap<String, String> mExtraInfo;
    /**
     * Part of the log file suffix: with "main" and pid 1234 the suffix is "-main-1234.log", and
     * with the empty default it is "--1234.log".
     */
    private String mCrashFileName;

    public ZmJavaCrashHandler() {
        this.mCrashFileName = "";
        this.mExtraInfo = new HashMap();
        this.mNextHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public ZmJavaCrashHandler(UncaughtExceptionHandler nextHandler) {
        this.mCrashFileName = "";
        this.mExtraInfo = new HashMap();
        this.mNextHandler = nextHandler;
    }

    public void setCrashFileName(String fileName) {
        this.mCrashFileName = fileName;
    }

    /**
     * The map itself is kept, so later changes by the caller show up in the dump. A null map makes
     * the write throw inside the try, so the log file is deleted.
     */
    public void setExtraInfo(HashMap<String, String> info) {
        this.mExtraInfo = info;
    }

    public void uncaughtException(Thread t, Throwable e) {
        // Both branches forward to the next handler; they differ only in whether a crash log is
        // written first.
        if (!(e instanceof UnsatisfiedLinkError) && !(e instanceof SQLiteDiskIOException)) {
            this.dumpCrash(t, e);
            if (this.mNextHandler != null) {
                this.mNextHandler.uncaughtException(t, e);
            }
        } else if (this.mNextHandler != null) {
            this.mNextHandler.uncaughtException(t, e);
        }

    }

    private void dumpCrash(Thread t, Throwable e) {
        File kinfoFile = null;
        int pid = Process.myPid();
        kinfoFile = CrashInfoHelper.createCrashFile("crash-java-", "-" + this.mCrashFileName + "-" + pid + ".log", 5, System.currentTimeMillis());
        // A null file means no log could be created, so the crash is only reported through
        // LogHelper.
        if (kinfoFile == null) {
            LogHelper.logCrash("ZmJavaCrashHandler", e, "Uncaught exception!!! Cannot to write exception to a separated log file.", new Object[0]);

        } else {
            LogHelper.logCrash("ZmJavaCrashHandler", e, "Uncaught exception!!! Check log file: " + kinfoFile.getAbsolutePath(), new Object[0]);
            PrintStream stream = null;

            boolean kinfoGenerated;
            try {
                boolean baaSecurityEnabled = AppContext.BAASecurity_IsEnabled();
                stream = new PrintStream(kinfoFile);
                stream.println("version: 6.5.6 (31810)");
                stream.println("Kernel Version: 6.5.6.31810");
                stream.println("OS: " + SystemInfoHelper.getOSInfo());
                stream.println("Build.ID: " + StringUtils.safeString(Build.ID));
                // When the security mode is on, the hardware line is left out of the log.
                if (!baaSecurityEnabled) {
                    stream.println("Hardware: " + SystemInfoHelper.getHardwareInfo());
                }

                Iterator keyIterator = this.mExtraInfo.keySet().iterator();

                String value;
                while(keyIterator.hasNext()) {
                    String key = (String)keyIterator.next();
                    value = (String)this.mExtraInfo.get(key);
                    // Keys whose value is null are skipped rather than printed as "null".
                    if (value != null) {
                        stream.println(key + ": " + value);
                    }
                }

                stream.println();
                e.printStackTrace(stream);
                // List the file descriptors currently open in this process
                List<String> fdDetail = AppVersionUtil.getFdList(pid, true);
                StringBuffer sbFdDetails = new StringBuffer();
                sbFdDetails.append("getFdDetails:\r\n");
                sbFdDetails.append("fdNum:");
                sbFdDetails.append(fdDetail.size());
                sbFdDetails.append("\r\n");
                int index = 0;
                Iterator fdIterator = fdDetail.iterator();

                while(fdIterator.hasNext()) {
                    value = (String)fdIterator.next();
                    // Produces one line per descriptor, for example "index =0: path=/dev/null",
                    // counting from zero.
                    sbFdDetails.append(String.format("index =%d: path=%s", index++, StringUtils.safeString(value)));
                    sbFdDetails.append("\r\n");
                }

                stream.println("fdDetails: " + sbFdDetails);
                CrashReportManager.saveCrashFreezeInfo(true, this.mCrashFileName, "");
                stream.flush();
                kinfoGenerated = true;
            } catch (Exception ex) {
                LogHelper.logError("ZmJavaCrashHandler", ex, "write log file failed. file=%s", kinfoFile.getAbsolutePath());
                kinfoFile.delete();
                kinfoGenerated = false;
            } finally {
                if (stream != null) {
                    // Close failures are swallowed so the handler can still forward the throwable
                    // to the next handler.
                    try {
                        stream.flush();
                        stream.close();
                    } catch (Exception ignored) {
                    }
                }

            }

            // The ".sent" rename happens only when the file was fully written and saveCrashFile
            // returned true.
            if (kinfoGenerated && CrashInfoHelper.saveCrashFile(AppUtil.getLogParentPath() + "/logs", kinfoFile, "crash-java-")) {
                kinfoFile.renameTo(new File(kinfoFile.getAbsolutePath() + ".sent"));
            }

        }
    }
}
