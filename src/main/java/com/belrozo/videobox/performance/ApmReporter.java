/*
 * Receives performance issues through an APM listener hook and turns each into a JSON report for
 * upload. ANR issues are built, written together with their attachments into a gzip archive in the
 * log directory, and uploaded at once on the calling thread. Other issues are posted to
 * ThreadHelper, sampled by the clock, saved as JSON text files under a per-type directory, and a
 * delayed report is scheduled. The delayed run uploads the cached files as one gzip archive, at
 * most once per report interval as tracked by a timestamp in shared preferences, and then deletes
 * the cache directory. The pendingReport field keeps a second delayed run from being posted while
 * one is pending.
 */
package com.belrozo.videobox.performance;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.stabilility.StabilityInfoHelper;
import com.belrozo.videobox.util.CrashInfoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import unnamed.MdmPolicyHolder;

import us.zoom.apm.apis.ApmIssue;
import us.zoom.apm.apis.ApmListener;
import us.zoom.apm.apis.IssueType;
import us.zoom.core.data.preference.PreferenceUtil;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.ThreadHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.GzipUtils;
import us.zoom.libtools.utils.ProcessUtils;
import us.zoom.libtools.utils.RootCheckUtils;
import us.zoom.libtools.utils.DigestUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ApmReporter implements ApmListener {
    private static final String TAG = "ZmApmReporter";
    private static final String SP_NAME = "sp_apm_report";
    private static final String KEY_LAST_REPORT = "apm_last_report";
    private static final String DIR_APM_ISSUE = "apm_issue";
    /**
     * Minimum gap between uploads; it is compared against a difference of System.currentTimeMillis
     * values, so it is ten minutes.
     */
    private static final long REPORT_INTERVAL = 600000;
    /**
     * Delay handed to ThreadHelper.postDelayed before a scheduled report runs.
     */
    private static final long REPORT_DELAY = 10000;
    /**
     * Modulus applied to the current millisecond clock in sampleIssue.
     */
    private static final int SAMPLE_RATE = 5;

    /**
     * Non-null while a delayed report is posted; scheduleReport checks it to avoid posting a
     * second one, and scheduledRun clears it.
     */
    @Nullable
    private Runnable pendingReport;

    /**
     * Writes the issue's JSON as UTF-8 text to a new file named from the process name and the
     * current time, so process com.app:push at 12345 ms gives com.app-push-12345.txt in the
     * per-type issue directory. Returns false if the JSON could not be built, the file could not
     * be created, or the write threw.
     */
    private boolean saveIssue(ApmIssue apmIssue) {
        JSONObject json = buildIssueJson(apmIssue);
        if (json == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        // Colons in secondary process names are replaced with dashes before the name is used in
        // the file name.
        sb.append(ProcessUtils.getCurrentProcessName(AppContextProvider.getAppContext()).replace(":", "-"));
        sb.append("-");
        sb.append(System.currentTimeMillis());
        sb.append(".txt");
        File file = new File(getIssueDir(apmIssue), sb.toString());
        FileUtils.createFile(file.getAbsolutePath(), false);
        // The outcome of createFile is checked through exists() rather than through a return
        // value.
        if (!file.exists()) {
            LogHelper.error(TAG, "apm report failed to create file " + file.getAbsolutePath());
            return false;
        }
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(json.toString().getBytes(StandardCharsets.UTF_8));
                fileOutputStream.flush();
            }
            return true;
        } catch (Exception e) {
            LogHelper.error(TAG, "apm report failed to write to " + file.getAbsolutePath(), new Object[]{e});
            return false;
        }
    }

    /**
     * Collects device, app and issue fields into one JSON object, then copies every key of the
     * issue's own content as a string value, so a content key with the same name as a base field
     * replaces it. Booleans are stored as 1 or 0 through toInt. Returns null on JSONException.
     */
    private JSONObject buildIssueJson(ApmIssue apmIssue) {
        try {
            JSONObject json = new JSONObject();
            json.put("version", "6.5.6.31810");
            json.put("OS", SystemInfoHelper.getOSInfo());
            json.put("isRooted", toInt(RootCheckUtils.isRooted()));
            json.put("profileOwner", MdmPolicyHolder.getProfileOwner());
            Object frontActivity = ZMActivity.getFrontActivity();
            json.put("activity", "" + (frontActivity != null ? frontActivity : ""));
            json.put("extraInfo", StabilityInfoHelper.getInstance().getExtraInfo());
            json.put("isProcessAtFront", toInt(VideoBoxApplication.getNonNullSelfInstance().isAppInFront()));
            json.put("isTablet", toInt(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())));
            json.put("incidentID", UUID.randomUUID().toString());
            json.put("hardwareType", Build.BOARD);
            json.put("hardwareModel", Build.MODEL);
            json.put("bundleId", AppContextProvider.getAppContext().getPackageName());
            // This second put replaces the version stored above, so the saved value is this one.
            json.put("version", "6.5.6 (31810)");
            json.put("build", "6.5.6.31810");
            // crashTime carries the issue's duration, not a clock time.
            json.put("crashTime", apmIssue.getDuration());
            json.put("crashTimeZone", "");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("osBuild", Build.FINGERPRINT);
            json.put("crashDeviceKey", SystemInfoHelper.getDeviceId());
            json.put("crashDeviceName", "");
            json.put("arch", ZmDeviceUtils.getPreferredCpuABI());
            // Records the main thread's id; the ANR path in onIssue writes 0 here instead.
            json.put("crashedThread", Looper.getMainLooper().getThread().getId());
            json.put("crashInfo", "");
            json.put("ts", "" + System.currentTimeMillis());
            json.put("platform", "android");
            json.put("metricType", apmIssue.getIssueType().toString().toLowerCase());
            JSONObject content = apmIssue.getContent();
            Iterator<String> keys = content.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                json.put(next, "" + content.get(next));
            }
            String callStackInfo = apmIssue.getCallStackInfo();
            if (callStackInfo != null) {
                // callStackHash is the MD5 hex digest of the UTF-8 call stack text, and it is left
                // out when the issue has no call stack.
                json.put("callStackHash", DigestUtils.md5Hex(callStackInfo.getBytes(StandardCharsets.UTF_8)));
            }
            return json;
        } catch (JSONException e) {
            LogHelper.error(TAG, "apm report create json object failed.", e);
            return null;
        }
    }

    @NonNull
    private String getIssueDir(ApmIssue apmIssue) {
        return String.join(File.separator, CrashInfoHelper.getLogDir(), DIR_APM_ISSUE, apmIssue.getIssueType().name().toLowerCase());
    }

    /**
     * Compresses the files listed in the apm_issue directory into a timestamped .gz under
     * getUploadDir, uploads it through the common app, then deletes the archive. The finally block
     * deletes the issue directory whether compression succeeded, failed or threw, so cached issues
     * are not kept for a later attempt.
     */
    private void uploadCachedIssues() {
        StringBuilder sb = new StringBuilder();
        sb.append(CrashInfoHelper.getLogDir());
        String separator = File.separator;
        sb.append(separator);
        sb.append(DIR_APM_ISSUE);
        String issueDir = sb.toString();
        List<File> files = FileUtils.listFiles(new File(issueDir));
        // An empty listing returns early without touching the directory.
        if (files.isEmpty()) {
            LogHelper.info(TAG, "no cached issues in " + issueDir);
            return;
        }
        String archivePath = getUploadDir() + separator + System.currentTimeMillis() + ".gz";
        LogHelper.info(TAG, "compress apm logs from " + issueDir + " to " + archivePath);
        try {
            if (GzipUtils.compress(files, archivePath)) {
                File file = new File(archivePath);
                ZmPTApp.getInstance().getCommonApp().uploadPerformanceLog(archivePath);
                LogHelper.info(TAG, "upload finished");
                // The archive is deleted only after uploadPerformanceLog returns.
                file.delete();
            } else {
                LogHelper.info(TAG, "report file compress failed");
            }
        } finally {
            FileUtils.delete(issueDir);
        }
    }

    private void handleIssue(ApmIssue apmIssue) {
        sampleIssue(apmIssue);
    }

    /**
     * For example, an issue arriving when the clock reads 1000 ms is saved because 1000 % 5 == 0,
     * while one arriving at 1003 ms is dropped.
     */
    private void sampleIssue(ApmIssue apmIssue) {
        // only about one in SAMPLE_RATE issues is saved and reported
        if (System.currentTimeMillis() % SAMPLE_RATE == 0) {
            LogHelper.info(TAG, "ApmIssue found: " + apmIssue);
            saveIssue(apmIssue);
            scheduleReport();
        }
    }

    @Override
    public String getName() {
        return "upload";
    }

    /**
     * Posts scheduledRun once after REPORT_DELAY; further calls while a run is pending do nothing,
     * so a burst of sampled issues leads to a single upload check.
     */
    private void scheduleReport() {
        if (this.pendingReport == null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ApmReporter.this.scheduledRun();
                }
            };
            this.pendingReport = runnable;
            ThreadHelper.postDelayed(REPORT_DELAY, runnable);
        }
    }

    /** Runs the reporter's scheduled check (the posted report task of another dispatcher calls this). */
    public static void triggerScheduledRun(ApmReporter reporter) {
        // Going through scheduledRun also clears pendingReport, but a runnable already posted by
        // scheduleReport still runs later on its own.
        reporter.scheduledRun();
    }

    /**
     * pendingReport is cleared only after checkAndUpload returns, so issues sampled during the
     * check do not post a second run. If the interval has not passed, nothing reposts the run, and
     * the cached files wait until a later sampled issue schedules another.
     */
    private void scheduledRun() {
        checkAndUpload();
        this.pendingReport = null;
    }

    /**
     * Uploads when no report time is stored (default 0) or when at least REPORT_INTERVAL has
     * passed, and saves the new time before uploading. Example: a last report at 1,000,000 ms and
     * a current time of 1,500,000 ms give 500,000 < 600,000, so it only logs and waits.
     */
    private void checkAndUpload() {
        long lastReportTime = PreferenceUtil.readLongValue(AppContextProvider.getAppContext(), SP_NAME, KEY_LAST_REPORT, 0, true);
        long currentTimeMillis = System.currentTimeMillis();
        if (lastReportTime == 0 || currentTimeMillis - lastReportTime >= REPORT_INTERVAL) {
            PreferenceUtil.saveLongValue(AppContextProvider.getAppContext(), SP_NAME, KEY_LAST_REPORT, currentTimeMillis, true);
            uploadCachedIssues();
            return;
        }
        LogHelper.debug(TAG, "wait to report", new Object[0]);
    }

    @NonNull
    private String getUploadDir() {
        // Prefers <external cache>/apm_issue for the archive; without an external cache it falls
        // back to <log dir>/apm_issue, the same directory that uploadCachedIssues deletes in its
        // finally block.
        File externalCacheDir = AppContextProvider.getAppContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            return externalCacheDir.getAbsolutePath() + File.separator + DIR_APM_ISSUE;
        }
        return CrashInfoHelper.getLogDir() + File.separator + DIR_APM_ISSUE;
    }

    private int toInt(boolean z) {
        return z ? 1 : 0;
    }

    @Override // us.zoom.apm.apis.ApmListener
    public void onIssue(ApmIssue apmIssue) {
        if (apmIssue.getIssueType() != IssueType.ANR) {
            ThreadHelper.post(() -> handleIssue(apmIssue));
            return;
        }
        // ANR issues are packed with their attachments and uploaded right away
        JSONObject json = new JSONObject();
        try {
            json.put("version", "6.5.6.31810");
            json.put("OS", SystemInfoHelper.getOSInfo());
            json.put("isRooted", toInt(RootCheckUtils.isRooted()));
            json.put("profileOwner", MdmPolicyHolder.getProfileOwner());
            Object frontActivity = ZMActivity.getFrontActivity();
            json.put("activity", "" + (frontActivity != null ? frontActivity : ""));
            json.put("extraInfo", StabilityInfoHelper.getInstance().getExtraInfo());
            json.put("isProcessAtFront", toInt(VideoBoxApplication.getNonNullSelfInstance().isAppInFront()));
            json.put("isTablet", toInt(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())));
            json.put("incidentID", UUID.randomUUID().toString());
            json.put("hardwareType", Build.BOARD);
            json.put("hardwareModel", Build.MODEL);
            json.put("bundleId", AppContextProvider.getAppContext().getPackageName());
            json.put("version", "6.5.6 (31810)");
            json.put("build", "6.5.6.31810");
            json.put("crashTime", apmIssue.getDuration());
            json.put("crashTimeZone", "");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("osBuild", Build.FINGERPRINT);
            json.put("crashDeviceKey", SystemInfoHelper.getDeviceId());
            json.put("crashDeviceName", "");
            json.put("arch", ZmDeviceUtils.getPreferredCpuABI());
            // crashedThread is 0 here, unlike buildIssueJson, which records the main thread id.
            json.put("crashedThread", 0);
            json.put("crashInfo", "");
            json.put("ts", "" + System.currentTimeMillis());
            json.put("platform", "android");
            json.put("metricType", apmIssue.getIssueType().toString().toLowerCase());
            JSONObject content = apmIssue.getContent();
            Iterator<String> keys = content.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                json.put(next, "" + content.get(next));
            }
            // Without an application context, nothing is written or uploaded.
            Context applicationContext = AppContextProvider.getAppContext();
            if (applicationContext != null) {
                ProcessUtils.getCurrentProcessName(applicationContext);
                StringBuilder sb = new StringBuilder();
                sb.append(apmIssue.getIssueType().name().toLowerCase());
                sb.append("-java-");
                sb.append(apmIssue.getFounder());
                sb.append("-");
                sb.append(CrashInfoHelper.getFileNameTag());
                sb.append("-");
                sb.append(System.currentTimeMillis());
                String fileName = sb.toString();
                File file = new File(CrashInfoHelper.getLogDir(), fileName + ".txt");
                String dumpPath = CrashInfoHelper.getLogDir() + File.separator + fileName + ".dump.gz";
                LogHelper.info(TAG, "compress apm logs to " + dumpPath);
                String jsonText = json.toString();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(jsonText.getBytes(StandardCharsets.UTF_8));
                fileOutputStream.flush();
                File[] attachments = apmIssue.getAttachments();
                // Packs the attachments first and the JSON file last; with 2 attachments, total is
                // 3 and files[2] is the JSON file. A null attachment array leaves just the JSON
                // file.
                int length = attachments == null ? 0 : attachments.length;
                int total = length + 1;
                File[] files = new File[total];
                for (int index = 0; index < length; index++) {
                    files[index] = attachments[index];
                }
                files[length] = file;
                // The inputs, including the JSON file, are deleted only when compression succeeds;
                // the upload is requested either way.
                if (GzipUtils.compress(files, dumpPath)) {
                    for (int index = 0; index < total; index++) {
                        files[index].delete();
                    }
                }
                fileOutputStream.close();
                ZmPTApp.getInstance().getCommonApp().uploadPerformanceLog(dumpPath);
                LogHelper.info(TAG, apmIssue.getIssueType().name() + " logs uploaded!! ");
            }
        } catch (Throwable th) {
            LogHelper.error(TAG, "apm report error.", th);
        }
    }
}
