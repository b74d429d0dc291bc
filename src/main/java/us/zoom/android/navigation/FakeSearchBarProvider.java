/*
 * Handles a search query and decides whether the fake search bar shows.
 */
package us.zoom.android.navigation;

public interface FakeSearchBarProvider {
    void onSearch(String query);

    boolean shouldShowFakeSearchBar();
}
