package unnamed;

import android.os.Bundle;

/** Bundles built in one call. */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** A bundle holding text under key and value under intKey. */
    public static Bundle createBundle(int value, String key, String text, String intKey) {
        Bundle bundle = new Bundle();
        bundle.putString(key, text);
        bundle.putInt(intKey, value);
        return bundle;
    }
}
