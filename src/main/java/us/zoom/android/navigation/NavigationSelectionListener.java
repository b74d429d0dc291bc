package us.zoom.android.navigation;

/**
 * Told when a navigation tab is selected, and when the tab already selected is tapped again,
 * each with the tab's unique id. Listeners that do nothing on a repeated tap need not override
 * onReSelect.
 */
public interface NavigationSelectionListener {
    void onSelected(String uniqueId);

    default void onReSelect(String uniqueId) {
    }

    /** Told before onSelected, with the unique id of the tab that was selected until then. */
    default void onUnselected(String uniqueId) {
    }
}
