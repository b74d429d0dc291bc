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
    /** The app's feature flags. */
    private long appFeature;
    private boolean fixedApp;
    private String iconPath;
    private int containerViewId;
    private boolean thread;
    private String selectedInputText;
    private String triggerId;
    private String messageHash;
    private String botMessageId;
    private long dialogFeature;
    private long serverSideTime;
    private String unfurlingExt;
    private int templateIndex;
    private String displayName;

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

    public long getAppFeature() {
        return appFeature;
    }

    public void setAppFeature(long appFeature) {
        this.appFeature = appFeature;
    }

    /** The feature flags as a shortcut gives them, a number in text; 0 when there is none. */
    public void setAppFeature(String appFeature) {
        long flags = 0;
        try {
            flags = appFeature == null || appFeature.isEmpty() ? 0 : Long.parseLong(appFeature.trim());
        } catch (NumberFormatException e) {
            flags = 0;
        }
        this.appFeature = flags;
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

    /** Whether the app was opened from a thread's message. */
    public boolean isThread() {
        return thread;
    }

    public void setThread(boolean thread) {
        this.thread = thread;
    }

    /** The part of the input's text the user had selected. */
    public String getSelectedInputText() {
        return selectedInputText;
    }

    public void setSelectedInputText(String selectedInputText) {
        this.selectedInputText = selectedInputText;
    }

    /** Where the app was opened from, as the app's page is told it: the open source's number. */
    public String getRealOpenSrcString() {
        return String.valueOf(openSrc);
    }

    /** The bot's trigger the app was opened for. */
    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public String getMessageHash() {
        return messageHash;
    }

    public void setMessageHash(String messageHash) {
        this.messageHash = messageHash;
    }

    public String getBotMessageId() {
        return botMessageId;
    }

    public void setBotMessageId(String botMessageId) {
        this.botMessageId = botMessageId;
    }

    /** The app dialog's feature flags (reload, forward, copy link). */
    public long getDialogFeature() {
        return dialogFeature;
    }

    public void setDialogFeature(long dialogFeature) {
        this.dialogFeature = dialogFeature;
    }

    /** When the server sent the message the app was opened from. */
    public long getServerSideTime() {
        return serverSideTime;
    }

    public void setServerSideTime(long serverSideTime) {
        this.serverSideTime = serverSideTime;
    }

    public String getUnfurlingExt() {
        return unfurlingExt;
    }

    public void setUnfurlingExt(String unfurlingExt) {
        this.unfurlingExt = unfurlingExt;
    }

    /** The message card's template the app was opened from. */
    public int getTemplateIndex() {
        return templateIndex;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    /** The display name of the message's sender. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
