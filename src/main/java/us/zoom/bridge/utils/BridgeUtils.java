/*
 * Small static checks for the bridge: route validity, blank strings, empty collections, and
 * whether the caller is on the main looper.
 */
package us.zoom.bridge.utils;

import android.net.Uri;
import android.os.Looper;

import java.util.Collection;
import java.util.regex.Pattern;

public class BridgeUtils {
    private static final Pattern IDENTIFIER_PATTERN = Pattern.compile("^[_a-zA-Z0-9]+$");

    public static boolean isValidRoute(String path, String allStartsWith) {
        if (isNullOrBlank(path)) {
            return false;
        }

        // The path's first segment is checked only when allStartsWith is null or fails the
        // identifier pattern. For example, "/mail/home" gives endIndex 5 and the segment "mail",
        // which passes. "/home" has no second slash, so substring(1, -1) throws and the route is
        // rejected.
        if (allStartsWith == null || !IDENTIFIER_PATTERN.matcher(allStartsWith).find()) {
            boolean hasApt = true;
            try {
                int endIndex = path.indexOf("/", 1);
                hasApt = IDENTIFIER_PATTERN.matcher(path.substring(1, endIndex)).find();
            } catch (Exception ex) {
                return false;
            }

            if (!hasApt) {
                return false;
            }
        }

        return true;
    }

    public static boolean isValidUri(Uri uri) {
        return true;
    }

    public static boolean isNullOrBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
