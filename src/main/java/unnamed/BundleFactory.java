package unnamed;

/** String building helpers that the compiler lowered from string templates. */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** Returns the text followed by the suffix. */
    public static String concat(String text, String suffix) {
        return text + suffix;
    }

    /** Returns the prefix followed by the value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Returns the first label, the first value, the second label and the second value. */
    public static String concat(int first, long second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    /** Returns the prefix followed by the value. */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    /** Returns the prefix followed by the value. */
    public static String concat(boolean value, String prefix) {
        return prefix + value;
    }

    /** Returns a builder holding the prefix, the value and the suffix, in that order. */
    public static StringBuilder builderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Returns a builder that holds the text followed by the suffix. */
    public static StringBuilder concatToBuilder(String text, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(suffix);
        return builder;
    }

    /** Appends the value and the suffix to the builder and returns its text. */
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A new bundle holding the one boolean under that key. */
    public static android.os.Bundle newBundleWithBoolean(String key, boolean value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }
    /** A new bundle holding the one string under that key. */
    public static android.os.Bundle createWithString(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Logs e under tag with the message formatted from msg and args, and returns the registered
     * service of serviceClass (for reporting it), or null when none is registered.
     */
    public static <T> T createService(String tag, Throwable e, String msg, Object[] args, Class<T> serviceClass) {
        us.zoom.core.helper.LogHelper.error(tag, e, msg, args);
        return us.zoom.libtools.services.ServiceRegistry.getInstance().getService(serviceClass);
    }

    /** Logs a warning about something that should not happen (the code goes on). */
    public static void logWarning(String msg) {
        us.zoom.core.helper.LogHelper.w("Warning", msg);
    }

    /** A new unique id (a random UUID). */
    public static String newId() {
        return java.util.UUID.randomUUID().toString();
    }

    /** A new unique file name without extension (a random UUID). */
    public static String generateFileName() {
        return java.util.UUID.randomUUID().toString();
    }

    /** Returns a bundle holding the value under the key. */
    public static android.os.Bundle createBundle(int value, String key) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
