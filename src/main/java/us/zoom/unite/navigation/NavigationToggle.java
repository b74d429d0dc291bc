/*
 * Holds and reports an expanded or collapsed flag for navigation.
 */
package us.zoom.unite.navigation;

public interface NavigationToggle {

    /**
     * 设置是否折叠标识
     */
    void setExpanded(boolean isExpand);

    /**
     * 获取是否折叠标识
     */
    boolean isExpanded();

}
