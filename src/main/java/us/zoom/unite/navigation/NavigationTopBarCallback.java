/*
 * Receives top bar updates: selected tab, title, visibility, and menus given as grouped submenu
 * elements plus custom right items.
 */
package us.zoom.unite.navigation;

import java.util.List;

import us.zoom.prism.menu.MenuElement2;

public interface NavigationTopBarCallback {

    /**
     * 设置选中项
     */
    void setSelectedTab(int left);

    /**
     * 设置 title text
     */
    void setTitle(String text);

    /**
     * 设置 menu
     */
    void setMenus(
            List<? extends List<? extends MenuElement2>> submenus,
            List<NavigationItems.NavBarRightItem> customIcons);

    /**
     * title bar 显示隐藏
     */
    void setVisible(boolean isVisible);

}
