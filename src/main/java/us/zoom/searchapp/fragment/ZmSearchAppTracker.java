/*
 * Times the search app's load steps in static state shared across calls. reset clears it,
 * startTracking stamps the start, each recordStep stores the milliseconds since the previous
 * stamp, recordTotalDuration stores the time since start under "all", and logDuration writes the
 * map in insertion order. It also logs memory figures per process and asks a WebView for its page
 * timing object.
 */
package us.zoom.searchapp.fragment;

import android.app.ActivityManager;
import android.os.Debug;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import unnamed.MessageFormatter;
import unnamed.SearchAppCallback;

import us.zoom.core.helper.LogHelper;

public final class ZmSearchAppTracker {
    public static final ZmSearchAppTracker INSTANCE = new ZmSearchAppTracker();
    public static final String TAG = "ZmSearchAppTracker";
    private static long lastTimeMillis = 0;
    public static final int MAX_RECORDS = 8;
    public static final String VIEW_CREATED_KEY = "view_created";
    public static final String WEB_START_KEY = "web_start";
    public static final String WEB_FINISH_KEY = "web_finish";
    public static final String ALL_KEY = "all";
    private static long startTimeMillis = 0;
    /**
     * LinkedHashMap keeps first-insertion order, so recording a key again replaces its value
     * without moving it.
     */
    private static final LinkedHashMap<String, Long> durations = new LinkedHashMap<>();

    private ZmSearchAppTracker() {
    }

    public static final void logMemoryUsage(FragmentActivity fragmentActivity) {
        fragmentActivity.getClass();
        Object systemService = fragmentActivity.getSystemService("activity");
        if (systemService instanceof ActivityManager) {
            ActivityManager activityManager = (ActivityManager) systemService;
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null) {
                return;
            }
            Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo next = it.next();
                String str = next.processName;
                str.getClass();
                // Only processes whose name starts with this package prefix are measured, with one
                // memory query per matching pid.
                if (StringsKt.startsWith(str, "us.zoom.videomeetings", false)) {
                    Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{next.pid});
                    processMemoryInfo.getClass();
                    LogHelper.log(TAG, MessageFormatter.format(processMemoryInfo[0].getTotalPss(), "ZOOM PSS: ", " KB"), new Object[0]);
                    LogHelper.log(TAG, MessageFormatter.format(processMemoryInfo[0].getTotalPrivateDirty(), "ZOOM RSS: ", " KB"), new Object[0]);
                }
            }
        }
    }

    /**
     * Example: startTracking at 1000, then recordStep("view_created") at 1300 stores 300, and
     * recordStep("web_start") at 1450 stores 150. If it is called after reset without
     * startTracking, lastTimeMillis is 0 and the stored value is the whole epoch time.
     */
    public static final void recordStep(String str) {
        // getClass() here only throws NullPointerException for a null step name.
        str.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        durations.put(str, Long.valueOf(currentTimeMillis - lastTimeMillis));
        lastTimeMillis = currentTimeMillis;
    }

    public static final void startTracking() {
        long currentTimeMillis = System.currentTimeMillis();
        startTimeMillis = currentTimeMillis;
        lastTimeMillis = currentTimeMillis;
    }

    public static final void reset() {
        startTimeMillis = 0L;
        lastTimeMillis = 0L;
        durations.clear();
    }

    public static void reportTiming(String str) {
        logPerformanceTiming(str);
    }

    public static final void recordTotalDuration() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike recordStep, this measures from startTimeMillis and leaves lastTimeMillis
        // untouched; with the start of 1000 from the example, a call at 2000 stores all=1000.
        durations.put(ALL_KEY, Long.valueOf(currentTimeMillis - startTimeMillis));
    }

    public static final void captureWebTiming(WebView webView) {
        webView.getClass();
        // The script serializes window.performance.timing to a JSON string, which is delivered to
        // the callback asynchronously.
        webView.evaluateJavascript("(function() { return JSON.stringify(window.performance.timing); })();", new SearchAppCallback());
    }

    private static final void logPerformanceTiming(String str) {
        LogHelper.log(TAG, "Performance Timing: " + str, new Object[0]);
    }

    public static final void logDuration() {
        // The entries are joined with a limit of -1, meaning no truncation, so the "..." marker
        // never appears.
        Set<Map.Entry<String, Long>> entrySet = durations.entrySet();
        entrySet.getClass();
        // Each entry is written as "key=value", one per line.
        LogHelper.log(TAG, "WebView load tracker:\n ".concat(CollectionsKt.joinToString(entrySet, "\n", "", "", -1, "...",
                (Function1<Map.Entry<String, Long>, CharSequence>) entry -> entry.getKey() + "=" + entry.getValue())), new Object[0]);
    }
}
