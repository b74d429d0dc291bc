package us.zoom.android.navigation;

/**
 * Implemented by a page's content fragment that shows the page's floating action button: whether
 * it shows, what a tap does and how it is announced.
 */
public interface NavigationFabProvider {
    boolean shouldShowFloatingActionButton();

    void onFloatingActionClicked();

    String fabContentDescription();
}
