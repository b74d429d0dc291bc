/*
 * What a title-bar component exposes: its view ID, its actions, and a check that matches it
 * against another component's info.
 */
package us.zoom.zapp.customview.titlebar.components.base;

import java.util.List;

import us.zoom.zapp.customview.titlebar.action.TitleBarAction;

public interface TitleBarComponentInfo {

    public boolean matches(TitleBarComponentInfo titleBarInfo);

    public List<TitleBarAction> getActions();

    public int getViewId();
}
