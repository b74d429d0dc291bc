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

    public static boolean isSmallIconSupported() {
        return isModernPlatform();
    }

    public static boolean useNotificationSmallIcon() {
        return isModernPlatform();
    }

    public static boolean supportsSmallNotificationIcon() {
        return isModernPlatform();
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
