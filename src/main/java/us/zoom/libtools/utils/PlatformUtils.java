package us.zoom.libtools.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import us.zoom.core.helper.LogHelper;

/**
 * What the code needs to know about the device's vendor ROM, and a way to run a shell command.
 */
public final class PlatformUtils {

    private static final String TAG = "PlatformUtils";

    /** The outcome of {@link #execCommand}: the exit code (-1 if the command could not run) and its output. */
    public static final class CommandResult {
        public int result = -1;
        @NonNull
        public String successMsg = "";
        @NonNull
        public String errorMsg = "";
    }

    private PlatformUtils() {
    }

    /** The MIUI version code read from the system properties, or -1 on other ROMs. */
    public static int getMiuiVersion() {
        String code = getSystemProperty("ro.miui.ui.version.code");
        if (StringUtils.isEmptyOrNull(code)) {
            return -1;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the device runs Meizu's Flyme. */
    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER) || Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** Whether the device runs a vendor ROM with its own settings screens (MIUI or Flyme). */
    public static boolean isCustomRom(Context context) {
        return getMiuiVersion() >= 0 || isMeizu();
    }

    /** Whether notifications use the flat small icon that Android 5.0 and later draw in the status bar. */
    public static boolean isModernPlatform() {
        return ZmOsUtils.isAtLeastL();
    }

    /** Runs command through sh and waits for it, collecting its standard output and error. */
    @NonNull
    public static CommandResult execCommand(@NonNull String command) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[] {"sh", "-c", command});
            commandResult.successMsg = readAll(process.getInputStream());
            commandResult.errorMsg = readAll(process.getErrorStream());
            commandResult.result = process.waitFor();
        } catch (IOException e) {
            LogHelper.e(TAG, e, "execCommand failed");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return commandResult;
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        }
        return sb.toString();
    }

    private static volatile String sDeviceModel;
    private static volatile String sCpuInfo;
    private static volatile String sGpuInfo;

    /**
     * Reads the device's maker and model once (again when force is set). Throws when they can't
     * be read, so the caller may retry.
     */
    public static void initDeviceModel(@NonNull Context context, boolean force) {
        if (sDeviceModel != null && !force) {
            return;
        }
        if (StringUtils.isEmptyOrNull(Build.MODEL)) {
            throw new IllegalStateException("device model not available");
        }
        sDeviceModel = Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Reads the CPU's name (the "Hardware" line of /proc/cpuinfo, else the board name), its ABI
     * and its core count once (again when force is set). Throws when /proc/cpuinfo can't be read.
     */
    public static void initCpuInfo(@NonNull Context context, boolean force) {
        if (sCpuInfo != null && !force) {
            return;
        }
        String hardware = null;
        try (BufferedReader reader = new BufferedReader(new java.io.FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    hardware = line.substring(line.indexOf(':') + 1).trim();
                    break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cpuinfo not readable", e);
        }
        if (StringUtils.isEmptyOrNull(hardware)) {
            hardware = Build.HARDWARE;
        }
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        sCpuInfo = hardware + " " + abi + " x" + Runtime.getRuntime().availableProcessors();
    }

    /**
     * Reads the OpenGL ES version the device supports once (again when force is set). Throws when
     * the activity service doesn't answer.
     */
    public static void initGpuInfo(@NonNull Context context, boolean force) {
        if (sGpuInfo != null && !force) {
            return;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            throw new IllegalStateException("activity service not available");
        }
        sGpuInfo = "OpenGL ES " + am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    /** The maker and model read by {@link #initDeviceModel}, or null before it succeeded. */
    public static String getDeviceModel() {
        return sDeviceModel;
    }

    /** The CPU description read by {@link #initCpuInfo}, or null before it succeeded. */
    public static String getCpuInfo() {
        return sCpuInfo;
    }

    /** The GPU description read by {@link #initGpuInfo}, or null before it succeeded. */
    public static String getGpuInfo() {
        return sGpuInfo;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
