package com.belrozo.videobox.ptapp;

import android.os.Build;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.PlatformUtils;

/**
 * Describes the device's system and hardware for crash and issue reports.
 */
public final class SystemInfoHelper {

    private SystemInfoHelper() {
    }

    /** The Android release and API level, e.g. "Android 13 (API 33)". */
    @NonNull
    public static String getOSInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The device model, CPU and GPU as PlatformUtils read them (its init calls run at process
     * start); the build's own values stand in for those not read yet.
     */
    @NonNull
    public static String getHardwareInfo() {
        String model = PlatformUtils.getDeviceModel();
        String cpu = PlatformUtils.getCpuInfo();
        String gpu = PlatformUtils.getGpuInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(model != null ? model : Build.MANUFACTURER + " " + Build.MODEL);
        sb.append(", CPU: ").append(cpu != null ? cpu : Build.HARDWARE);
        if (gpu != null) {
            sb.append(", GPU: ").append(gpu);
        }
        return sb.toString();
    }

    /**
     * The device's id for crash and issue reports: the Android id of the app's context, or an id
     * kept in the app's settings when the system gives none (see SessionPrefs.getDeviceId); ""
     * before the app has a context.
     */
    @NonNull
    public static String getDeviceId() {
        android.content.Context context = us.zoom.core.helper.AppContextProvider.getAppContext();
        return context == null ? "" : unnamed.SessionPrefs.getDeviceId(context);
    }
}
