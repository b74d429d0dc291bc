/*
 * Contract a tab bar host implements: clearing, adding and removing chips in a
 * ZMPrismChipTabLayout by key and position, reporting the tab count, and answering whether a
 * TabItem may be shown, moved or added at a position.
 */
package us.zoom.zimmsg.teamchat.tab;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.zimmsg.teamchat.tab.model.TabItem;

public interface TabBarCallback {

    public void clearTabs();

    public void addTab(ZMPrismChipTabLayout.TabChipItem tabChipItem, String tabKey, int position,
            ZMPrismChipTabLayout tabChipLayout);

    public boolean canShowTab(TabItem tabItem);

    public boolean canMoveTabTo(TabItem tabItem, int position);

    public int getTabCount();

    public void removeTab(ZMPrismChipTabLayout.TabChipItem tabChipItem, String tabKey, int position,
            ZMPrismChipTabLayout tabChipLayout);

    public boolean canAddTabAt(TabItem tabItem, int position);
}
