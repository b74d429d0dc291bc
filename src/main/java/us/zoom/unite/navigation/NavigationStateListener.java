package us.zoom.unite.navigation;

import java.util.List;

import us.zoom.prism.menu.MenuElement2;
import us.zoom.prism.presencestatus.PresenceStatus;

/**
 * Receives primary navigation state: presence, menus, item listener, bar and back button
 * visibility, and loading.
 */
public interface NavigationStateListener {

    /**
     * 设置 presence status
     */
    void setPresence(String name, String parentTitle, PresenceStatus presenceStatus);

    /**
     * 设置 title bar menu
     */
    void setMenus(List<? extends List<? extends MenuElement2>> menus);

    /**
     * 设置 primary listener
     */
    void setListener(NavigationItems.PrimaryNavigationItem listener);

    /**
     * 设置导航控制显示隐藏
     */
    void setVisible(boolean isVisible);

    /**
     * 显示隐藏返回按钮
     */
    void setBackVisible(boolean isVisible);

    /**
     * 控制 loading view
     */
    void setLoading(boolean isLoading);

}
