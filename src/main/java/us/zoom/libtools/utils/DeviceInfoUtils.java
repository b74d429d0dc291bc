package us.zoom.libtools.utils;

import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;

import us.zoom.core.helper.AppContextProvider;

/** Device capability checks that depend on what a feature needs. */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * Whether screen sharing may draw its overlay: always when the share needs no overlay,
     * otherwise only with the draw-over-other-apps permission.
     */
    public static boolean canShareDrawOverlays(Context context, boolean needDrawOverlaysPermission) {
        return !needDrawOverlaysPermission || PermissionUtils.hasDrawOverlaysPermission(context);
    }

    /** The screen size in pixels as "widthxheight", or "" when there is no context. */
    public static String getDisplaySize() {
        Point size = UiUtils.getScreenSize(AppContextProvider.getAppContext());
        return size == null ? "" : size.x + "x" + size.y;
    }

    /** The device's country code (the network's, the SIM's, else the locale's), or "". */
    public static String getCountry() {
        String iso = CountryCodeUtils.getDefaultIsoCode(AppContextProvider.getAppContext());
        return iso == null ? "" : iso;
    }

    /** The network operator's mobile country code and network code; each is "" when unknown. */
    public static String[] getMccMnc() {
        Context context = AppContextProvider.getAppContext();
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = manager == null ? null : manager.getNetworkOperator();
        if (op == null || op.length() < 4) {
            return new String[] {"", ""};
        }
        return new String[] {op.substring(0, 3), op.substring(3)};
    }
}
