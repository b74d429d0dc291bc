package us.zoom.android.navigation;

import android.view.View;

import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.badge.NotifierBadgeStyle;

/**
 * A tab of the navigation bar as its callers see it: name, id, icon, title and badge.
 */
public interface NavigationItem2 {
    int getName();

    int getTabId();

    int getIcon();

    void setIcon(int icon);

    String getTitle();

    String getKey();

    int getBadgeCount();

    void setBadgeCount(int badgeCount);

    NotifierBadgeStyle getBadgeStyle();

    void setBadgeStyle(NotifierBadgeStyle badgeStyle);

    NotifierBadgeDrawable.CustomBadgeDescription getBadgeType();

    View getBadgeView();
}
