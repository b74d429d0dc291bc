/*
 * Callback that is handed the ActionHandler of a title-bar action to act on.
 */
package us.zoom.zapp.customview.titlebar.action;

public interface TitleBarActionCallback {

    public void onAction(ActionHandler actionHandler);
}
