package us.zoom.android.navigation;

/**
 * A page's content fragment that takes the back press before the page's own back stack does.
 */
public interface BackPressable {
    /** True when the back press was handled here. The default handles nothing. */
    default boolean onBackPressed() {
        return false;
    }
}
