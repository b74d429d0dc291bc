package us.zoom.android.navigation;

/**
 * The stored details of a tab that only its data holds: whether it can be selected and its id.
 */
public interface TabDetail {
    boolean isSelectable();

    void setTabId(int tabId);
}
