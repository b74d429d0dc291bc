/*
 * Mutable record of one opened app whose identity for equals is appId plus runningEnv. Its status,
 * launch mode and approval state change as the app is reopened or closed, while the id,
 * environment, name, URL and web view id keep the values given at construction because they have
 * no setters. toProto copies part of it into an AppInfoOnUI message for the UI list.
 */
package us.zoom.zapp.repository;

import us.zoom.zapp.protos.ZappProtos;

public class OpenedAppInfo {
    private final String appId;
    private String appName;
    // current status, 1 while the app is open, 2 once it is closed
    private int appStatus;
    // 网页链接
    private String currentUrl;
    private String webviewId;
    /**
     * Value 1 means single launch, as checked by isSingleLaunch; the repository sets -1 when the
     * app is closed.
     */
    private int launchMode;
    // 审批结果
    private int approvalState;
    /**
     * Forms the identity used by equals, together with appId.
     */
    private final int runningEnv;

    public OpenedAppInfo(String appId, String appName, int appStatus, String currentUrl, String webviewId, int runningEnv, int launchMode, int approvalState) {
        this.appStatus = appStatus;
        this.appId= appId;
        this.appName = appName;
        this.currentUrl = currentUrl;
        this.webviewId = webviewId;
        this.runningEnv = runningEnv;
        this.launchMode = launchMode;
        this.approvalState = approvalState;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getAppStatus() {
        return this.appStatus;
    }

    public int getApprovalState() {
        return this.approvalState;
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public int getLaunchMode() {
        return this.launchMode;
    }

    public int getRunningEnv() {
        return this.runningEnv;
    }

    public String getWebviewId() {
        return this.webviewId;
    }

    @Override
    public boolean equals(Object obj) {
        // Two infos are equal when appId and runningEnv match, so a reopened app with a new status
        // still equals its earlier entry. The argument's appId must be non-null because equals is
        // called on it.
        if (obj instanceof OpenedAppInfo && ((OpenedAppInfo)obj).appId.equals(this.appId) && ((OpenedAppInfo)obj).runningEnv == this.runningEnv) {
            return true;
        }
        return false;
    }

    public boolean isSingleLaunch() {
        // Only launchMode 1 counts, so the -1 set on close turns this false.
        return this.launchMode == 1;
    }

    public ZappProtos.AppInfoOnUI toProto() {
        // Copies appId, appStatus, webviewId, runningEnv and currentUrl; the name, launch mode and
        // approval state do not go into the message.
        return (ZappProtos.AppInfoOnUI) ZappProtos.AppInfoOnUI.newBuilder().setAppId(this.appId).setAppStatus(this.appStatus).setWebviewId(this.webviewId).setRunningEnv(this.runningEnv).setCurrentUrl(this.currentUrl).build();
    }

    public void setAppStatus(int status) {
        this.appStatus = status;
    }

    public void setApprovalState(int approvalFlag) {
        this.approvalState = approvalFlag;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }
}
