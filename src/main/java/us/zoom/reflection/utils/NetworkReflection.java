/*
 * Static network helpers that log each call at error level and then either ask the app context for
 * the connectivity system service or pass the work to AudioTypeUtils (IP address list, proxy
 * settings for a URI, IPv6 check).
 */
package us.zoom.reflection.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.AudioTypeUtils;

public class NetworkReflection {

    private static final String TAG = "NetworkReflection";

    @Nullable
    private static Object getConnectivityManager() {
        LogHelper.e(TAG, "[getConnectivityManager] is called");
        Context context = AppContextProvider.getAppContext();
        // With no application context there is nothing to query, so callers get null and must
        // handle it.
        if (context == null) {
            return null;
        }
        // The "connectivity" name asks for the ConnectivityManager, but it comes back as a plain
        // Object, so callers must cast it.
        return context.getSystemService("connectivity");
    }

    @Nullable
    private static List<String> getIpv4Ipv6Address() {
        LogHelper.e(TAG, "[getIpv4Ipv6Address] is called");
        return AudioTypeUtils.getIpv4Ipv6Address();
    }

    public static String getProxyConfigsStringForUri(String uri) {
        LogHelper.e(TAG, "[getProxyConfigsStringForUri] is called, uri=%s", uri);
        // The application context is passed without a null check, unlike getConnectivityManager.
        return AudioTypeUtils.getProxyConfigsStringForUri(AppContextProvider.getAppContext(), uri);
    }

    private static boolean isValidIpv6Address(String address) {
        LogHelper.e(TAG, "[isValidIpv6Address] is called");
        return AudioTypeUtils.isValidIpv6Address(address);
    }
}
