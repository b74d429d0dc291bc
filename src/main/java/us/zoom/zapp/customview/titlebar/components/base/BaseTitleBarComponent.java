/*
 * Base title-bar component that holds a view ID and its list of actions, both exposed through
 * final getters.
 */
package us.zoom.zapp.customview.titlebar.components.base;

import java.util.List;

import us.zoom.zapp.customview.titlebar.action.TitleBarAction;

public abstract class BaseTitleBarComponent implements TitleBarComponentInfo {

    public static final int DEFAULT_MAX_ACTIONS = 8;

    private final int viewId;
    private final List<TitleBarAction> actions;

    public BaseTitleBarComponent(int viewId, List<TitleBarAction> actions) {
        this.viewId = viewId;
        this.actions = actions;
    }

    @Override
    public boolean matches(TitleBarComponentInfo titleBarInfo) {
        // Matches only a non-null info with the same view ID and an equal action list. List
        // equality compares the elements in order with TitleBarAction.equals, so the same actions
        // in a different order do not match.
        return titleBarInfo != null && this.viewId == titleBarInfo.getViewId() && this.actions.equals(titleBarInfo.getActions());
    }

    @Override
    public final List<TitleBarAction> getActions() {
        return this.actions;
    }

    @Override
    public final int getViewId() {
        return this.viewId;
    }
}
