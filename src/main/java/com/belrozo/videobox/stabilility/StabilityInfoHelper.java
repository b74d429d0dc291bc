package com.belrozo.videobox.stabilility;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.core.helper.AppContextProvider;

/**
 * The process's state at the time of an issue, sent with APM issue reports as "extraInfo".
 */
public class StabilityInfoHelper {

    private static final StabilityInfoHelper INSTANCE = new StabilityInfoHelper();

    private StabilityInfoHelper() {
    }

    @NonNull
    public static StabilityInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The Java heap in use and its limit, the live threads and, with a context, the device's free
     * memory and whether it is low, e.g. "heapUsed=12MB;heapMax=256MB;threads=40;availMem=900MB;lowMemory=false".
     */
    @NonNull
    public String getExtraInfo() {
        Runtime runtime = Runtime.getRuntime();
        long heapUsed = runtime.totalMemory() - runtime.freeMemory();
        StringBuilder sb = new StringBuilder();
        sb.append("heapUsed=").append(heapUsed / 1048576).append("MB");
        sb.append(";heapMax=").append(runtime.maxMemory() / 1048576).append("MB");
        sb.append(";threads=").append(Thread.activeCount());
        Context context = AppContextProvider.getAppContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            sb.append(";availMem=").append(memoryInfo.availMem / 1048576).append("MB");
            sb.append(";lowMemory=").append(memoryInfo.lowMemory);
        }
        return sb.toString();
    }
}
