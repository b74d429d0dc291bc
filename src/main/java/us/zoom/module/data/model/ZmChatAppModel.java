package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

/**
 * A chat app to open from a message: the app, the page it opens, the chat (session, message,
 * thread) it was opened from and how it was launched. The chat side fills it in; the Zoom Apps side
 * turns it into the engine's open-context request.
 */
public class ZmChatAppModel {

    private String appId;
    private String actionId;
    private String targetUrl;
    private boolean isGroup;
    private String sessionId;
    private String messageId;
    private String threadId;
    private String triggerId;
    private int openSrc;
    private String openSrcStr;
    private String messageHash;
    private String botMessageId;
    private String allowedDomains;
    private String isInternalAppWithZapLaunch;
    private long appFeature;
    private int action;
    private long serverSideTime;
    private String unfurlingExt;
    private int containerViewId;
    private long dialogFeature;
    private int templateIndex;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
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

    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public int getOpenSrc() {
        return openSrc;
    }

    public void setOpenSrc(int openSrc) {
        this.openSrc = openSrc;
    }

    public String getOpenSrcStr() {
        return openSrcStr;
    }

    public void setOpenSrcStr(String openSrcStr) {
        this.openSrcStr = openSrcStr;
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

    public long getAppFeature() {
        return appFeature;
    }

    public void setAppFeature(long appFeature) {
        this.appFeature = appFeature;
    }

    /** The action the app was opened for (from the message's app link). */
    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** When the server sent the message the app was opened from, in seconds. */
    public long getServerSideTime() {
        return serverSideTime;
    }

    public void setServerSideTime(long serverSideTime) {
        this.serverSideTime = serverSideTime;
    }

    /** The link preview extension data of that message. */
    public String getUnfurlingExt() {
        return unfurlingExt;
    }

    public void setUnfurlingExt(String unfurlingExt) {
        this.unfurlingExt = unfurlingExt;
    }

    /** The view the app's page is laid into, 0 for its own screen. */
    public int getContainerViewId() {
        return containerViewId;
    }

    public void setContainerViewId(int containerViewId) {
        this.containerViewId = containerViewId;
    }

    /** The app dialog's feature flags (reload, forward, copy link). */
    public long getDialogFeature() {
        return dialogFeature;
    }

    public void setDialogFeature(long dialogFeature) {
        this.dialogFeature = dialogFeature;
    }

    /** The message card's template the app was opened from. */
    public int getTemplateIndex() {
        return templateIndex;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    /** The fragment manager the app's page is shown with. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The arguments of the app's page. */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The same launch facts as a plain value, handed to the chat app's screen in its arguments.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        public String appId;
        public String actionId;
        public String action;
        public String url;
        public boolean isGroup;
        public String sessionId;
        public String messageId;
        public String threadId;
        public String triggerId;
        public String unfurlingExt;
        public int openSrc;
        public String openSrcStr;
        public String messageHash;
        public String botMessageId;
        /** The message card's template the app was opened from. */
        public int templateIndex;
        public String allowedDomains;
        public String isInternalAppWithZapLaunch;
        public long appFeature;
        public String iconPath;
        public String dialogIconPath;
        public String displayName;
        public long serverSideTime;
        public boolean isNeedReload;
        public boolean isNeedForwardMsg;
        public boolean isNeedCopyLink;
    }
}
