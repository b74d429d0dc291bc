package us.zoom.business.tab;

/**
 * A fragment shown as a tab of the main navigation bar.
 */
public interface BusinessTabItem {

    /**
     * The location id reported when the tab is entered or left; 0 for a tab that reports none.
     */
    default int onZMTabGetPAAPNavigateLocate() {
        return 0;
    }

    /**
     * Handles an action the navigation sends to the tab; true when it was handled. A tab that takes
     * no actions answers false.
     */
    default boolean onZMTabHandleTabAction(ZMTabAction action, TabActionParam param) {
        return false;
    }

    /** Whether the tab's phone calling is available; a tab without calling answers false. */
    default boolean isSipCallAvailable() {
        return false;
    }

    /** The soft keyboard opened over the tab; a tab without text input ignores it. */
    default void onZMTabKeyboardOpen() {
    }

    /** The soft keyboard closed. */
    default void onZMTabKeyboardClosed() {
    }

    /** The back key on the tab; true when the tab handled it. A tab without its own back stack answers false. */
    default boolean onZMTabBackPressed() {
        return false;
    }
}
