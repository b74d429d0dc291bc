package us.zoom.core.data.preference;

/** The shared settings under the name some callers use; see {@link us.zoom.libtools.storage.PreferenceUtil}. */
public final class PreferenceUtil extends us.zoom.libtools.storage.PreferenceUtil {

    private PreferenceUtil() {
    }

    /**
     * The int under key in the named settings file of context's app, or defValue. multiProcess opens
     * the file so that values written by another process are read.
     */
    public static int readIntValue(android.content.Context context, String fileName, String key, int defValue,
            boolean multiProcess) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(fileName, mode(multiProcess)).getInt(key, defValue);
    }

    /** Writes the int under key in the named settings file of context's app. */
    public static void saveIntValue(android.content.Context context, String fileName, String key, int value,
            boolean multiProcess) {
        if (context != null) {
            context.getSharedPreferences(fileName, mode(multiProcess)).edit().putInt(key, value).apply();
        }
    }

    /** The boolean under key in the named settings file of context's app, or defValue. */
    public static boolean readBooleanValue(android.content.Context context, String fileName, String key,
            boolean defValue, boolean multiProcess) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(fileName, mode(multiProcess)).getBoolean(key, defValue);
    }

    /** Writes the boolean under key in the named settings file of context's app. */
    public static void saveBooleanValue(android.content.Context context, String fileName, String key, boolean value,
            boolean multiProcess) {
        if (context != null) {
            context.getSharedPreferences(fileName, mode(multiProcess)).edit().putBoolean(key, value).apply();
        }
    }

    /** The long under key in the named settings file of context's app, or defValue. */
    public static long readLongValue(android.content.Context context, String fileName, String key, long defValue,
            boolean multiProcess) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(fileName, mode(multiProcess)).getLong(key, defValue);
    }

    /** Writes the long under key in the named settings file of context's app. */
    public static void saveLongValue(android.content.Context context, String fileName, String key, long value,
            boolean multiProcess) {
        if (context != null) {
            context.getSharedPreferences(fileName, mode(multiProcess)).edit().putLong(key, value).apply();
        }
    }

    @SuppressWarnings("deprecation")
    private static int mode(boolean multiProcess) {
        return multiProcess ? android.content.Context.MODE_MULTI_PROCESS : android.content.Context.MODE_PRIVATE;
    }
}
