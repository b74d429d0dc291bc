package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

/**
 * A navigation item as the app sees it: its id and name, whether it is enabled, and its tab, page
 * and page view.
 */
public interface PageNavigationItem {
    String getUniqueId();

    int getName();

    Function0<Boolean> isEnabled();

    NavigationItem2 getTab();

    TabPage getPageContent();

    NavigationPageView getPanel();

    void refresh();
}
