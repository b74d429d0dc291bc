package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingIndicatorController;

/**
 * The handler of one indicator tab that the indicator controller keeps by tab id: the tab's id
 * and name, the app that posted it, and whether its panel shows. The app's status updates bump a
 * counter that a shown panel reads its content again by. Once released (the tab was deleted), the
 * panel no longer shows.
 */
class mInRequestPermission implements InMeetingIndicatorController.IndicatorItemHandler {
    private final String indicatorId;
    private final String indicatorName;
    private final String appId;
    private boolean panelShown;
    private boolean released;
    private int statusVersion;

    mInRequestPermission(String indicatorId, String indicatorName, String appId) {
        this.indicatorId = indicatorId;
        this.indicatorName = indicatorName;
        this.appId = appId;
    }

    @Override
    public String getIndicatorId() {
        return indicatorId;
    }

    @Override
    public String getIndicatorName() {
        return indicatorName;
    }

    String getAppId() {
        return appId;
    }

    @Override
    public boolean showIndicatorPanel() {
        if (released) {
            return false;
        }
        panelShown = true;
        return true;
    }

    @Override
    public boolean hideIndicatorPanel() {
        if (!panelShown) {
            return false;
        }
        panelShown = false;
        return true;
    }

    boolean isPanelShown() {
        return panelShown;
    }

    /** The app's status changed: a shown panel reads it again. */
    void updateAppStatus() {
        statusVersion++;
    }

    int getStatusVersion() {
        return statusVersion;
    }

    void release() {
        panelShown = false;
        released = true;
    }
}
