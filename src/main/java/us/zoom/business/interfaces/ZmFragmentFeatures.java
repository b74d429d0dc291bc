package us.zoom.business.interfaces;

/**
 * A page fragment that is told, as the activity is, when the system asks the app to trim its memory.
 */
public interface ZmFragmentFeatures {
    /** level: one of ComponentCallbacks2's TRIM_MEMORY_* levels. */
    void onTrimMemory(int level);
}
