package us.zoom.unite.navigation;

import java.util.List;

import us.zoom.prism.badge.NotifierBadgeStyle;

/**
 * setBadge targets one item by actionId, and count may be null. setBadges passes the whole sub
 * navigation list.
 */
public interface NavigationBadgeCallback {

    /**
     * 设置 title
     */
    void setTitle(String item);

    /**
     * 设置 badge 显示
     */
    void setBadge(String actionId, String title, NotifierBadgeStyle style, Integer count);

    /**
     * 设置显示隐藏
     */
    void setVisible(boolean isVisible);

    /**
     * 设置 sub navigation items
     */
    void setBadges(List<NavigationItems.SubNavigationItem> secondaryNavItems);
}
