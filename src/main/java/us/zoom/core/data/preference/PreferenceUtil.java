package us.zoom.core.data.preference;

/** The shared settings under the name some callers use; see {@link us.zoom.libtools.storage.PreferenceUtil}. */
public final class PreferenceUtil extends us.zoom.libtools.storage.PreferenceUtil {

    private PreferenceUtil() {
    }
}
