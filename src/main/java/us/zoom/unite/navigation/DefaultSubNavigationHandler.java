/*
 * Adapts a NavigationPageView to the base sub-navigation handler. Tabs come from the navigator's
 * chip tab layout, and showing or hiding sub-navigation refreshes or pauses the navigator rather
 * than changing any view's visibility.
 */
package us.zoom.unite.navigation;

import us.zoom.android.navigation.NavigationPageView;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;

public class DefaultSubNavigationHandler extends BaseSubNavigationHandler {

    private final NavigationPageView navigator;
    public static final int MAX_TABS = 8;

    public DefaultSubNavigationHandler(NavigationPageView navigator,
                                       NavigationHost hostFragment) {
        super(hostFragment);
        this.navigator = navigator;
    }

    @Override
    public String getLogTag() {
        return "Default";
    }

    @Override
    public ZMPrismChipTabLayout getChipTabLayout() {
        return navigator.getChipTabLayout();
    }

    @Override
    public void setSubNavigationVisible(boolean show) {
        // Showing calls onRefresh and hiding calls onPause, so the navigator's own lifecycle
        // handles what is displayed.
        if (show) {
            navigator.onRefresh();
        } else {
            navigator.onPause();
        }
    }
}
