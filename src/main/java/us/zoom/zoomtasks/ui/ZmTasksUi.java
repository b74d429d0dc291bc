package us.zoom.zoomtasks.ui;

import us.zoom.unite.logic.DefaultUniteUi;

/**
 * The Tasks page's UI: the default unite UI, whose close button is hidden when the page is a tab
 * of the main navigation (as the clinical notes page does).
 */
public class ZmTasksUi extends DefaultUniteUi<ZmTasksFragment> {

    public ZmTasksUi(ZmTasksFragment fragment) {
        super(fragment);
    }

    public void setLaunchFromMainTab(boolean launchFromMainTab) {
        setCloseVisible(!launchFromMainTab);
    }
}
