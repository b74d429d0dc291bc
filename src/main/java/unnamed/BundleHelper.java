package unnamed;

import android.os.Bundle;

/** Bundle building helpers that the compiler lowered from bundleOf(...) calls. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /** A bundle holding the string under the first key and the flag under the second. */
    public static Bundle create(String key, String value, String flagKey, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putBoolean(flagKey, flag);
        return bundle;
    }
}
