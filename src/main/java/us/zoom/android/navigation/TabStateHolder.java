package us.zoom.android.navigation;

/**
 * Something that keeps its own copy of an item's state identifier (tabs and pages).
 */
public interface TabStateHolder {
    TabIdentifier getState();

    void setState(TabIdentifier pageState);
}
