package us.zoom.libtools.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import us.zoom.core.helper.AppContextProvider;

/** What the device is and can do: tablet or phone, features, CPU and memory. */
public final class ZmDeviceUtils {

    /** Screens at least this wide (in dp, the smaller side) get the tablet UI. */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private ZmDeviceUtils() {
    }

    /** True when the application's screen is tablet sized. */
    public static boolean isTabletNew() {
        return isTabletNew(AppContextProvider.getAppContext());
    }

    /** True when context's screen is tablet sized (its smaller side is at least 600dp). */
    public static boolean isTabletNew(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public static boolean isPhone(@Nullable Context context) {
        return context != null && !isTabletNew(context) && isFeatureTelephonySupported(context);
    }

    public static boolean isTabletOrTV(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION || isTabletNew(context);
    }

    /** True when the device declares a hinge (a foldable). */
    public static boolean isFoldable(@Nullable Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static boolean isFeatureTelephonySupported(@Nullable Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isTouchScreenSupported(@Nullable Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isBluetoothLESupported(@Nullable Context context) {
        return context != null && BluetoothAdapter.getDefaultAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** True when GPS or network location is switched on. */
    public static boolean isLocationServiceOpened(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The rotation of the default display (Surface.ROTATION_*). */
    public static int getDisplayRotation(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        return display == null ? 0 : display.getRotation();
    }

    /** Manufacturer and model, e.g. "Google Pixel 7". */
    @NonNull
    public static String getDeviceDefaultName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        if (model.toLowerCase().startsWith(maker.toLowerCase())) {
            return model;
        }
        return (maker + " " + model).trim();
    }

    /** The first ABI the device prefers. */
    @NonNull
    public static String getPreferredCpuABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** True when the CPU has NEON (every 64-bit ARM and armeabi-v7a device this runs on). */
    public static boolean isNeon() {
        String abi = getPreferredCpuABI();
        return abi.startsWith("arm64") || abi.equals("armeabi-v7a");
    }

    public static int getCPUKernalNumbers() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The CPU's hardware name from /proc/cpuinfo, or Build.HARDWARE. */
    @NonNull
    public static String getCPUModelName() {
        String hw = readProcField("/proc/cpuinfo", "Hardware");
        return hw != null ? hw : Build.HARDWARE;
    }

    /** The largest maximum frequency (kHz) of the CPU cores from first to last, or 0. */
    public static long getCPUKernelFrequency(int first, int last) {
        long max = 0;
        for (int i = first; i <= last; i++) {
            try (BufferedReader r = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"))) {
                String line = r.readLine();
                if (line != null) {
                    max = Math.max(max, Long.parseLong(line.trim()));
                }
            } catch (IOException | NumberFormatException e) {
                // this core reports no frequency
            }
        }
        return max;
    }

    /**
     * The device's rank from its CPU cores and memory: High with 8 cores and 6 GB or more, Medium
     * with 4 cores and 3 GB or more, else Low.
     */
    @NonNull
    public static us.zoom.core.data.DeviceModelRank getDeviceModelRank() {
        int cores = getCPUKernalNumbers();
        long memoryGB = getTotalMemorySizeInKB() / (1024 * 1024);
        if (cores >= 8 && memoryGB >= 6) {
            return us.zoom.core.data.DeviceModelRank.High;
        }
        if (cores >= 4 && memoryGB >= 3) {
            return us.zoom.core.data.DeviceModelRank.Medium;
        }
        return us.zoom.core.data.DeviceModelRank.Low;
    }

    /** MemTotal from /proc/meminfo, or 0. */
    public static long getTotalMemorySizeInKB() {
        String v = readProcField("/proc/meminfo", "MemTotal");
        if (v == null) {
            return 0;
        }
        try {
            return Long.parseLong(v.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @NonNull
    public static String concat(@Nullable String prefix, boolean value) {
        return prefix + value;
    }

    @Nullable
    private static String readProcField(String path, String field) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = r.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(field)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /** Whether the device's WebView can run the web apps (a WebView provider is installed). */
    public static boolean isDeviceWebviewSupportWebApp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            return android.webkit.WebView.getCurrentWebViewPackage() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The device's IMEI (GSM) or, when it has none, its MEID (CDMA); null without a context, without
     * telephony or when the system refuses access (phone-state permission missing, or API 29 and later
     * for apps without privileged access).
     */
    @Nullable
    public static String getIMEIOrMEID(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        android.telephony.TelephonyManager tm =
                (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return tm.getDeviceId();
            }
            String imei = tm.getImei();
            return (imei == null || imei.isEmpty()) ? tm.getMeid() : imei;
        } catch (SecurityException e) {
            return null;
        }
    }
}
