/*
 * Reads string, integer and boolean resources without throwing. Each Context or View overload
 * takes that object's Resources and delegates to the Resources overload, which logs and returns a
 * fallback when the source is null or the lookup fails.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;

public class ResourcesUtils {

    private static final String TAG = "ZmResourcesUtils";

    /**
     * Uses the application context, so the caller needs none. The other string overloads return
     * null on failure, but this one returns an empty string both when no app context exists and
     * when the lookup throws.
     */
    public static String getString(int stringId) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return "";
        }
        String str = "";
        try {
            str = context.getString(stringId);
        } catch (Exception e) {
            LogHelper.e(TAG, e, "getString");
        }
        return str;
    }

    /**
     * Returns null when context is null, so callers must null-check the result.
     */
    public static String getString(Context context, int stringId) {
        if (context == null) {
            LogHelper.e(TAG, "getString, context is null");
            return null;
        }
        return getString(context.getResources(), stringId);
    }

    public static String getString(View view, int stringId) {
        if (view == null) {
            LogHelper.e(TAG, "getString, view is null");
            return null;
        }
        return getString(view.getResources(), stringId);
    }

    /**
     * Any exception from the lookup, such as an unknown id, is logged and yields null.
     */
    public static String getString(Resources res, int stringId) {
        if (res == null) {
            LogHelper.e(TAG, "getString, res is null");
            return null;
        }
        String str = null;
        try {
            str = res.getString(stringId);
        } catch (Exception e) {
            LogHelper.e(TAG, e, "getString");
        }
        return str;
    }

    /**
     * A null context gives defaultValue before any Resources are read.
     */
    public static int getInteger(Context context, int integerId, int defaultValue) {
        if (context == null) {
            LogHelper.e(TAG, "getInteger, context is null");
            return defaultValue;
        }
        return getInteger(context.getResources(), integerId, defaultValue);
    }

    public static int getInteger(View view, int integerId, int defaultValue) {
        if (view == null) {
            LogHelper.e(TAG, "getInteger, view is null");
            return defaultValue;
        }
        return getInteger(view.getResources(), integerId, defaultValue);
    }

    /**
     * The starting -1 is always overwritten: by the resource on success, or by defaultValue when
     * getInteger throws. So -1 comes back only if it is the resource's value or the default.
     */
    public static int getInteger(Resources res, int integerId, int defaultValue) {
        if (res == null) {
            LogHelper.e(TAG, "getInteger, res is null");
            return defaultValue;
        }

        int integerValue = -1;
        try {
            integerValue = res.getInteger(integerId);
        } catch (Exception e) {
            LogHelper.e(TAG, e, "getInteger");
            integerValue = defaultValue;
        }
        return integerValue;
    }

    public static boolean getBoolean(Context context, int boolId, boolean defaultValue) {
        if (context == null) {
            LogHelper.e(TAG, "getBoolean, context is null");
            return defaultValue;
        }
        return getBoolean(context.getResources(), boolId, defaultValue);
    }

    public static boolean getBoolean(View view, int boolId, boolean defaultValue) {
        if (view == null) {
            LogHelper.e(TAG, "getBoolean, view is null");
            return defaultValue;
        }
        return getBoolean(view.getResources(), boolId, defaultValue);
    }

    /**
     * As with integers, defaultValue covers both a null Resources and a failed lookup, and the
     * starting false is always replaced.
     */
    public static boolean getBoolean(Resources res, int boolId, boolean defaultValue) {
        if (res == null) {
            LogHelper.e(TAG, "getBoolean, res is null");
            return defaultValue;
        }

        boolean boolValue = false;
        try {
            boolValue = res.getBoolean(boolId);
        } catch (Exception e) {
            LogHelper.e(TAG, e, "getBoolean");
            boolValue = defaultValue;
        }
        return boolValue;
    }
}
