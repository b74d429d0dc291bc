package unnamed;

import android.content.Context;

/** String building helpers that the compiler lowered from string templates. */
public final class BuilderFlagHelper {
    private BuilderFlagHelper() {
    }

    /** Starts a builder with the prefix, the id and the suffix, for the caller to go on appending. */
    public static StringBuilder startBuilder(long id, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(id);
        builder.append(suffix);
        return builder;
    }

    /** Returns a builder holding the prefix, the first flag, the label, the second flag and the next label, in that order. */
    public static StringBuilder startBuilder(String prefix, String label, String nextLabel, boolean first, boolean second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(label);
        builder.append(second);
        builder.append(nextLabel);
        return builder;
    }

    /** Returns the text followed by the flag. */
    public static String concat(String text, boolean value) {
        return text + value;
    }

    /** Appends the string resource to the builder and returns the whole text. */
    public static String appendString(Context context, int resId, StringBuilder builder) {
        builder.append(context.getString(resId));
        return builder.toString();
    }

    /** Appends the string resource and then the suffix to the builder, and returns the whole text. */
    public static String appendString(Context context, int resId, StringBuilder builder, String suffix) {
        builder.append(context.getString(resId)).append(suffix);
        return builder.toString();
    }

    /** Returns the prefix, the id and the suffix (a format pattern when the suffix holds one). */
    public static String formatWithId(long id, String prefix, String suffix) {
        return prefix + id + suffix;
    }
}
