package us.zoom.unite.navigation;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.menu.MenuElement2;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;

/**
 * What a web page's navigation handler answers to the navigation bar that shows it: what the bar
 * shows (menus, search, floating action button, AI companion button) and the user's actions on it.
 */
public interface HybridNavigationListener {

    /** Accessibility label of the floating action button. */
    String fabContentDescription();

    boolean shouldShowAIC();

    /** The menu item shown as the bar's icon button, or null for none. */
    MenuItem2 onCreateIconMenu(ZMPrismButton button);

    /** The groups of the more menu. */
    List<List<MenuElement2>> onCreateMenuItems(Fragment fragment, MenuPopup menu);

    void onFloatingActionClicked();

    void onMenuItemClick(Fragment fragment, MenuItem2 item);

    void onSearch(String text);

    void onSearchBegin();

    void onSearchCancel();

    void onSearchTextChanged(CharSequence text);

    void onSearchDone(CharSequence text);

    void onAvatarViewClick();

    boolean shouldShowFakeSearchBar();

    boolean shouldShowFloatingActionButton();

    boolean shouldShowMoreMenu();

    boolean shouldShowSearchBar();
}
