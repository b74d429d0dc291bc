package us.zoom.zmsg.view.mm.onlinefileviewer;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

/**
 * Load timing of the online file viewer's document: reset starts a load, markStep records the time
 * (ms) since the previous step for each stage, report logs them with the total.
 */
public final class ZmOnlineFileViewerLoadTimeTracker {
    private static final String TAG = "ZmOnlineFileViewer";
    private static final LinkedHashMap<String, Long> steps = new LinkedHashMap<>();
    private static long startTimeMillis = System.currentTimeMillis();
    private static long lastTimeMillis = startTimeMillis;

    private ZmOnlineFileViewerLoadTimeTracker() {
    }

    public static synchronized void markStep(String step) {
        long now = System.currentTimeMillis();
        steps.put(step, now - lastTimeMillis);
        lastTimeMillis = now;
    }

    public static synchronized void report() {
        StringBuilder text = new StringBuilder("load time:");
        for (Map.Entry<String, Long> step : steps.entrySet()) {
            text.append(' ').append(step.getKey()).append('=').append(step.getValue()).append("ms");
        }
        text.append(" all=").append(lastTimeMillis - startTimeMillis).append("ms");
        LogHelper.info(TAG, text.toString());
    }

    public static synchronized void reset() {
        steps.clear();
        startTimeMillis = System.currentTimeMillis();
        lastTimeMillis = startTimeMillis;
    }
}
