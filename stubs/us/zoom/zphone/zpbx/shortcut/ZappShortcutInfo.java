// Stand-in for the native phone engine's app shortcut parameters (ZappShortcutInfo): what a tapped shortcut
// hands the apps engine (the app, its action, how to show it, the SMS session it acts on, where it was tapped).
package us.zoom.zphone.zpbx.shortcut;

public class ZappShortcutInfo {
    private String zoomAppId;
    private String actionId;
    private String label;
    private String title;
    private String localIcon;
    private int action;
    private String features;
    private long requiredAppOptions;
    private String link;
    private boolean hideApp;
    private boolean hideTitle;
    private String sessionId;
    private String source;

    public String getZoomAppId() {
        return zoomAppId;
    }

    public void setZoomAppId(String zoomAppId) {
        this.zoomAppId = zoomAppId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocalIcon(String localIcon) {
        this.localIcon = localIcon;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setRequiredAppOptions(long requiredAppOptions) {
        this.requiredAppOptions = requiredAppOptions;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setHideApp(boolean hideApp) {
        this.hideApp = hideApp;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
