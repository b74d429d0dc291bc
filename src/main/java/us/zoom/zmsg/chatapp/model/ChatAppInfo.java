package us.zoom.zmsg.chatapp.model;

import java.io.Serializable;

/**
 * What a chat app shortcut opens with: the app and its robot, the message and session it was
 * picked on, the dialog's title and icons, and how its web view is placed. Built from the
 * engine's shortcut list when a message menu is made; travels with the menu item and the
 * thread screen's arguments.
 */
public class ChatAppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String robotJid;
    private String appId;
    private String targetUrl;
    private boolean group;
    private String sessionId;
    private String messageId;
    private String threadId;
    private int openSrc;
    private String actionId;
    private String title;
    private String titleAlias;
    private String iconLabel;
    private String dialogIconPath;
    private String dialogIconDarkPath;
    private String label;
    private int action;
    private boolean hideApp;
    private boolean hideTitle;
    private String inputText;
    private String allowedDomains;
    private String isInternalAppWithZapLaunch;
    private int webViewPositionType;
    private int webViewTitleIconType;
    private boolean notCloseOnClickModal;
    private String appFeature;
    private boolean fixedApp;
    private String iconPath;
    private int containerViewId;

    public String getRobotJid() {
        return robotJid;
    }

    public void setRobotJid(String robotJid) {
        this.robotJid = robotJid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public int getOpenSrc() {
        return openSrc;
    }

    public void setOpenSrc(int openSrc) {
        this.openSrc = openSrc;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleAlias() {
        return titleAlias;
    }

    public void setTitleAlias(String titleAlias) {
        this.titleAlias = titleAlias;
    }

    public String getIconLabel() {
        return iconLabel;
    }

    public void setIconLabel(String iconLabel) {
        this.iconLabel = iconLabel;
    }

    public String getDialogIconPath() {
        return dialogIconPath;
    }

    public void setDialogIconPath(String dialogIconPath) {
        this.dialogIconPath = dialogIconPath;
    }

    public String getDialogIconDarkPath() {
        return dialogIconDarkPath;
    }

    public void setDialogIconDarkPath(String dialogIconDarkPath) {
        this.dialogIconDarkPath = dialogIconDarkPath;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean isHideApp() {
        return hideApp;
    }

    public void setHideApp(boolean hideApp) {
        this.hideApp = hideApp;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getAllowedDomains() {
        return allowedDomains;
    }

    public void setAllowedDomains(String allowedDomains) {
        this.allowedDomains = allowedDomains;
    }

    public String getIsInternalAppWithZapLaunch() {
        return isInternalAppWithZapLaunch;
    }

    public void setIsInternalAppWithZapLaunch(String isInternalAppWithZapLaunch) {
        this.isInternalAppWithZapLaunch = isInternalAppWithZapLaunch;
    }

    public int getWebViewPositionType() {
        return webViewPositionType;
    }

    public void setWebViewPositionType(int webViewPositionType) {
        this.webViewPositionType = webViewPositionType;
    }

    public int getWebViewTitleIconType() {
        return webViewTitleIconType;
    }

    public void setWebViewTitleIconType(int webViewTitleIconType) {
        this.webViewTitleIconType = webViewTitleIconType;
    }

    public boolean isNotCloseOnClickModal() {
        return notCloseOnClickModal;
    }

    public void setNotCloseOnClickModal(boolean notCloseOnClickModal) {
        this.notCloseOnClickModal = notCloseOnClickModal;
    }

    public String getAppFeature() {
        return appFeature;
    }

    public void setAppFeature(String appFeature) {
        this.appFeature = appFeature;
    }

    public boolean isFixedApp() {
        return fixedApp;
    }

    public void setFixedApp(boolean fixedApp) {
        this.fixedApp = fixedApp;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getContainerViewId() {
        return containerViewId;
    }

    public void setContainerViewId(int containerViewId) {
        this.containerViewId = containerViewId;
    }
}
