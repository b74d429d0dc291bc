package us.zoom.business.tab;

/**
 * Posted on the event bus when a tab of the home screen's tab bar is selected again while it is
 * shown; tabId names the tab ("Phone" on phones, "TabletTabPhone" on tablets for the phone tab).
 */
public class BusinessTabEvent {
    private final String tabId;

    public BusinessTabEvent(String tabId) {
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }
}
