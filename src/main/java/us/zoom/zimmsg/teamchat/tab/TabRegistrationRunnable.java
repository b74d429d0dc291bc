/*
 * Carries a tab bar controller, a tab item and a chip layout into a Runnable so a tab-change
 * handler can be queued and run later. The two constructors take the same three values in a
 * different argument order, and that order alone decides which handler run invokes.
 */
package us.zoom.zimmsg.teamchat.tab;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.zimmsg.teamchat.tab.model.TabItem;

public final class TabRegistrationRunnable implements Runnable {

    // Selects which observer callback runs: 0 or 1, set by the constructor used.
    public final byte kind;
    public final IMTabBarController controller;
    public final TabItem tabItem;
    public final ZMPrismChipTabLayout tabLayout;

    public TabRegistrationRunnable(IMTabBarController controller, TabItem tabItem, ZMPrismChipTabLayout tabLayout) {
        kind = 0;
        this.controller = controller;
        this.tabItem = tabItem;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ZMPrismChipTabLayout tabLayout = this.tabLayout;
        IMTabBarController controller = this.controller;
        TabItem tabItem = this.tabItem;
        // kind 0, from the controller-first constructor, goes to registerObservers$2$1; any other
        // value, here only 1 from the item-first constructor, goes to registerObservers$3$1.
        switch (kind) {
            case 0:
                IMTabBarController$registerObservers$2$1.handleTabChange(controller, tabItem, tabLayout);
                return;
            default:
                IMTabBarController$registerObservers$3$1.handleTabChange(controller, tabItem, tabLayout);
                return;
        }
    }

    public TabRegistrationRunnable(TabItem tabItem, IMTabBarController controller, ZMPrismChipTabLayout tabLayout) {
        kind = 1;
        this.tabItem = tabItem;
        this.controller = controller;
        this.tabLayout = tabLayout;
    }
}
