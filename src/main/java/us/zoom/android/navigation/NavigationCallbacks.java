package us.zoom.android.navigation;

import us.zoom.prism.menu.MenuElement2;

/**
 * Everything a page's content fragment can take part in: the top bar's menus, search bar and
 * placeholder search bar, the floating action button, the tab selection, sign-in and sign-out, the
 * back press, and a double tap on the page's tab.
 */
public interface NavigationCallbacks extends NavigationMenuProvider<MenuElement2>, NavigationFabProvider,
        SearchBarListener, FakeSearchBarProvider, NavigationSelectionListener, NavigationTarget, BackPressable {
    void onTabDoubleClicked();
}
