package us.zoom.unite.navigation;

import android.graphics.drawable.Drawable;

/**
 * State setters and the click hook for a floating action button.
 */
public interface FloatingActionCallback {

    /**
     * FAB 设置 icon
     */
    void setIcon(Drawable icon);

    /**
     * FAB 设置 subtitle
     */
    void setSubtitle(String subtitle);

    /**
     * 设置 FAB 显示隐藏
     */
    void setFabVisible(boolean isVisible);

    /**
     * FAB 点击事件
     */
    void onFloatingActionClicked();

}
