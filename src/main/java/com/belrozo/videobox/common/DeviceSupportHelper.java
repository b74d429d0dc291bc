package com.belrozo.videobox.common;

/**
 * Whether the device is strong enough for the heavy video features (the 3D avatar): enough CPU
 * cores and memory, and a GPU that gives an OpenGL ES context.
 */
public final class DeviceSupportHelper {
    private static final int MIN_CPU_CORES = 4;
    /** 3 GB, in kilobytes as DeviceInfoHelper reports memory. */
    private static final int MIN_MEMORY_KB = 3 * 1024 * 1024;

    private DeviceSupportHelper() {
    }

    public static boolean isSupportedDevice() {
        return DeviceInfoHelper.getCpuCoreCount() >= MIN_CPU_CORES
                && DeviceInfoHelper.getTotalMemory() >= MIN_MEMORY_KB
                && DeviceInfoHelper.getGlRenderer() != null;
    }

    /** Animated reactions are drawn with OpenGL ES: a device whose GPU gives a context. */
    public static boolean isReactionSupported() {
        return DeviceInfoHelper.getGlRenderer() != null;
    }
}
