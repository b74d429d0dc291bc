/*
 * Stand-in for the native client engine's common app (JNI; the engine can't be had): engine-wide
 * setup and teardown for the SDK, the credentials given for a proxy and the certificates accepted
 * or refused by the user, and the digital signage ZAK (none on this stand-in).
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.common.user.PTSettingHelper;

import us.zoom.core.helper.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZmCommonApp {

    private final Map<String, String[]> proxyCredentials = new HashMap<>();
    private final List<ZoomCertItem> acceptedCerts = new ArrayList<>();
    private final PTSettingHelper settingHelper = new PTSettingHelper();
    private final List<String> memLogLines = new ArrayList<>();
    private boolean calendarFeatureEnabled;
    private boolean mailFeatureEnabled;
    private boolean cciEnabled;
    private boolean workspaceTabEnabled = true;

    private final ZmSdkApp sdkApp;
    private final ZmLoginApp loginApp;

    ZmCommonApp(ZmSdkApp sdkApp, ZmLoginApp loginApp) {
        this.sdkApp = sdkApp;
        this.loginApp = loginApp;
    }

    /** The region whose order of first and last name is used: the device's own (its locale's country). */
    public String getRegionCodeForNameFormating() {
        return java.util.Locale.getDefault().getCountry();
    }

    /** Drops the SDK's auth and sign-in, so the next initialize authenticates again. */
    public void unInitializeForSDK() {
        sdkApp.reset();
        loginApp.setWebSignedOn(false);
    }

    /**
     * The digital signage ZAK issued to this device. The stand-in runs no digital signage device,
     * so none is issued: an empty string.
     */
    public String getDigitalSignageZak() {
        return "";
    }

    /**
     * The web page that explains the survivability (disaster) mode, as the account's web settings
     * give it. The stand-in's account has no such page: an empty string.
     */
    public String getSurvivabilityModeLearnMoreLink() {
        return "";
    }

    /**
     * The address of one of the account's web pages, by the engine's page type (20 the privacy
     * policy for Chinese locales, 21 the privacy policy elsewhere, 7 the forgotten-password page).
     * The stand-in's account has no web pages: an empty string.
     */
    public String getURLByType(int type) {
        return "";
    }

    public boolean isCurrentDigitalSignageZakValid() {
        return !getDigitalSignageZak().isEmpty();
    }

    /** The state of the session id a ZAK was issued for: 0, none. */
    public int getZoomSessionIDStateForZak() {
        return 0;
    }

    /** Whether this device can send 720p video: the stand-in asks for at least four processors. */
    public boolean isDeviceSupportHDVideo() {
        return Runtime.getRuntime().availableProcessors() >= 4;
    }

    /** The user's answer to a proxy's request for credentials; a cancel drops what was given. */
    public void userInputUsernamePasswordForProxy(String host, int port, String userName, String password, boolean cancel) {
        String key = host + ":" + port;
        if (cancel) {
            proxyCredentials.remove(key);
        } else {
            proxyCredentials.put(key, new String[] {userName, password});
        }
    }

    /** The credentials given for a proxy, user name then password, or null. */
    public String[] getProxyCredentials(String host, int port) {
        return proxyCredentials.get(host + ":" + port);
    }

    /**
     * The user's decision on a certificate that failed the check. An accepted one is kept for later
     * connections when permanently is set; a refused one is no longer accepted.
     */
    public void VTLSConfirmAcceptCertItem(VerifyCertEvent event, boolean accept, boolean permanently) {
        if (event == null || event.cert_item_ == null) {
            return;
        }
        ZoomCertItem item = event.cert_item_;
        acceptedCerts.removeIf(item::equalsIgnoreHostName);
        if (accept && permanently) {
            acceptedCerts.add(item);
        }
    }

    public boolean isCertAccepted(ZoomCertItem item) {
        for (ZoomCertItem accepted : acceptedCerts) {
            if (accepted.equalsIgnoreHostName(item)) {
                return true;
            }
        }
        return false;
    }

    private boolean frontLineEnabled;

    /**
     * Whether the signed-in account is a frontline worker's account. The stand-in signs in no such
     * account unless a test's own call sets it.
     */
    public boolean isFrontLineEnabled() {
        return frontLineEnabled;
    }

    /** Makes the account a frontline worker's or not; only a test calls it (and turns it off again). */
    public void setFrontLineEnabled(boolean enabled) {
        frontLineEnabled = enabled;
    }

    /** Whether the signed-in account has team chat: the engine made its messenger. */
    public boolean hasMessenger() {
        return us.zoom.zimmsg.module.MessengerModule.getInstance().getZoomMessenger() != null;
    }

    /** Records a home tab switch for the usage tracking: the location left and the one entered (to the log). */
    public void trackingPTInteract(int fromLocation, int toLocation) {
        LogHelper.info("ZmCommonApp", "tracking: tab %d -> %d", fromLocation, toLocation);
    }

    /** Records a sign-in interaction (sign out, switch or add an account) for the usage tracking (to the log). */
    public void trackingSigninInteract(int source, int target, int type, int result, int step) {
        LogHelper.info("ZmCommonApp", "tracking: sign-in %d -> %d type %d result %d step %d", source, target, type, result, step);
    }

    /** Records a client interaction (a setting tapped, a dialog answered) for the usage tracking (to the log). */
    public void trackingClientInteract(int source, int event, String feature, int result, int location, long value,
            String deviceId, String extra, int type) {
        LogHelper.info("ZmCommonApp", "tracking: client %d event %d result %d at %d", source, event, result, location);
    }

    /** Records the tap on a marketing push notification (its deep link and campaign) for the usage tracking (to the log). */
    public void trackingPushNotificationEvent(String deeplinkUrl, String campaignId, String title, String message) {
        LogHelper.info("ZmCommonApp", "tracking: push %s campaign %s", deeplinkUrl, campaignId);
    }

    /**
     * Records what became of a push notification (its message id, arrival time, the keys held and
     * how its decryption went) for the usage tracking (to the log); true: the record was taken.
     */
    public boolean trackingMobilePushInteract(int source, int event, int feature, int location, int type, String channel,
            String errorReason, String messageId, long timestamp, String localPubKeyIds, int decryptionResultType) {
        LogHelper.info("ZmCommonApp", "tracking: push %s via %s decryption %d", messageId, channel, decryptionResultType);
        return true;
    }

    /** Records how the user switched home tabs for the usage tracking (to the log). */
    public void trackingSwitchTabInteract(int way) {
        LogHelper.info("ZmCommonApp", "tracking: switch tab by %d", way);
    }

    /** Whether the account's Shifts tab is on; it goes with a frontline account, which the stand-in has not. */
    public boolean isFrontLineShiftsTabEnabled() {
        return isFrontLineEnabled();
    }

    /**
     * Whether the account has the revenue accelerator (its home tab and settings row; the engine reads it from the
     * account's web settings). The stand-in's account has it on.
     */
    public boolean isZRAEnabled() {
        return true;
    }

    /**
     * Whether the account may pair the app with a meeting room (the engine reads it from the account's web
     * settings). The stand-in's accounts come without rooms: false.
     */
    public boolean isZrFeatureEnabled() {
        return false;
    }

    /**
     * Sends a scanned QR code's data to the account's server (a QR sign-in, or a check-in with the code's
     * content). The stand-in has no such server, so no request is sent: false.
     */
    public boolean requestDoQrData(String url, String content, boolean confirmed) {
        return false;
    }

    /**
     * Has the engine act on a room's QR code of the given type (check in, reserve, cancel a reservation)
     * with its content. The stand-in has no rooms service, so the request is not taken: false.
     */
    public boolean getQrData(String type, String content) {
        return false;
    }

    /**
     * Writes a line to the engine's memory log under the given log type. The stand-in keeps the
     * lines in memory (newest last) and takes every write: true.
     */
    public boolean memlog(int type, String msg) {
        memLogLines.add(type + " " + msg);
        return true;
    }

    /**
     * A clinical-notes meeting (run by the hybrid conference process) is in progress. The stand-in
     * runs no clinical-notes meetings: false.
     */
    public boolean isClinicalNoteMeetingInProgress() {
        return false;
    }

    public PTSettingHelper getSettingHelper() {
        return settingHelper;
    }

    /**
     * The handle of the engine's notification settings manager (0: none). The stand-in always has
     * one; NotificationSettingMgr keeps its settings.
     */
    public long getNotificationSettingMgrHandle() {
        return NOTIFICATION_SETTING_MGR_HANDLE;
    }

    private static final long NOTIFICATION_SETTING_MGR_HANDLE = 1L;

    /** Whether the account uses the Twitter emoji set; the stand-in's account keeps the system set. */
    public boolean isTwEmojidLibEnable() {
        return false;
    }

    /** Whether the account filters the emoji its region forbids; no filter on the stand-in's account. */
    public boolean isFilterTwEmojidEnable() {
        return false;
    }

    /** Whether the account may not switch between several signed-in accounts: the stand-in keeps one account. */
    public boolean isMultipleAccountsSwitchDisabled() {
        return true;
    }

    /** Whether the account has the calendar feature: off for the stand-in's account until its admin turns it on. */
    public boolean isEnableCalendarFeature() {
        return calendarFeatureEnabled;
    }

    /**
     * The account's calendar feature, as its admin sets it on the account's web page (the start command's
     * `account calendar`); a change is told to the client as the server does, as its settings changed.
     */
    public void setEnableCalendarFeature(boolean enabled) {
        if (calendarFeatureEnabled != enabled) notifySettingsChanged();
        calendarFeatureEnabled = enabled;
    }

    /** Whether the account has the mail feature: off for the stand-in's account until its admin turns it on. */
    public boolean isEnableMailFeature() {
        return mailFeatureEnabled;
    }

    /** The account's mail feature, as its admin sets it (`account mail`); a change is told as setEnableCalendarFeature's. */
    public void setEnableMailFeature(boolean enabled) {
        if (mailFeatureEnabled != enabled) notifySettingsChanged();
        mailFeatureEnabled = enabled;
    }

    /** The account's settings changed: PT app event 9, on which the client reads the account again. */
    private static void notifySettingsChanged() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchPTAppEvent(9, 0));
    }

    /** Whether the account has the cloud whiteboard; on for the stand-in's account. */
    public boolean isCloudWhiteboardEnabled() {
        return true;
    }

    /** Whether the account lets the user choose the phone's home tabs; on for the stand-in's account. */
    public boolean isTabCustomizationOnMobileEnabled() {
        return true;
    }

    /** Whether the user may get the notifications settings (marketing notices among them): the stand-in's account may. */
    public boolean isUserMarketingNotificationQualified() {
        return true;
    }

    /** Whether the account's policy puts calendar and mail on the phone's tab bar; no such policy here. */
    public boolean isOpAllowCalendarAndMailOnMobileTabBar() {
        return false;
    }

    /** Whether the account's policy puts calendar and mail on the tablet's tab bar; no such policy here. */
    public boolean isOpAllowCalendarAndMailOnTabletTabBar() {
        return false;
    }

    /** The account's apps (Zapp) enable state; 1, apps on, for the stand-in's account (0 would be off). */
    public int getZappEnableState() {
        return 1;
    }

    /** Whether the account has the second version of workspaces; on for the stand-in's account. */
    public boolean getEnableWorkspaceV2() {
        return true;
    }

    /** Whether the account shows the workspace tab; on for the stand-in's account unless a test's own call turns it off. */
    public boolean getEnableWorkspaceTab() {
        return workspaceTabEnabled;
    }

    /** Turns the account's workspace tab on or off; only a test calls it (and turns it on again). */
    public void setEnableWorkspaceTab(boolean enabled) {
        workspaceTabEnabled = enabled;
    }

    /** Whether the account's policy asks for biometric authentication to open the app; no such policy here. */
    public boolean shouldRequireBiometricAuthentication() {
        return false;
    }

    /** The id of the workspace mobile portal app the account uses; none here: an empty string. */
    public String getWorkspaceMobilePortalAppId() {
        return "";
    }

    /** The address of the workspaces mobile portal's home page; the account has no portal here: an empty string. */
    public String getWorkspacesMobileHomeUrl() {
        return "";
    }

    /**
     * The address of the open-source software notices page for the workspace (extra: "intune" for
     * that vendor's build); the stand-in's account has no web pages: an empty string.
     */
    public String getOpenSourceUrl(String workspaceId, String extra) {
        return "";
    }

    /**
     * The devices the account is signed in on (each by its name): the stand-in's account is signed in
     * on this device only, while it is signed on.
     */
    public PTAppProtos.UserLoginDeviceItemListProto getUserLoginDeviceList() {
        PTAppProtos.UserLoginDeviceItemListProto.Builder list = PTAppProtos.UserLoginDeviceItemListProto.newBuilder();
        if (loginApp.isWebSignedOn()) {
            list.addUserDeviceItems(thisDeviceName());
        }
        return list.build();
    }

    /** Asks for the signed-in devices again; the answer comes as the device list event (128). */
    public void refreshLoggedDeviceList() {
        notifyLoginDevicesChanged();
    }

    /** Signs the account out on the device with that name: on this device, a sign-out. */
    void signOutDevice(String deviceId, ZmLoginApp app) {
        if (thisDeviceName().equals(deviceId)) {
            app.logout(0);
        }
        notifyLoginDevicesChanged();
    }

    private static String thisDeviceName() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    private static void notifyLoginDevicesChanged() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchPTAppEvent(128, 0));
    }

    /** The web page where the account is deleted; the stand-in's account has no web pages: an empty string. */
    public String getTerminateAccountUrl() {
        return "";
    }

    /** The entry address of the account's events (the events lobby list); none on the stand-in's account: an empty string. */
    public String getZEStaticEntryPointDomain() {
        return "";
    }

    /**
     * The credentials the user gave for a proxy (proxyType 1 HTTP, 0 other): fills userName[0] and
     * password[0] and returns 1 when some were given, else 0.
     */
    public int getAuthInfo(int proxyType, String host, int port, String[] userName, String[] password) {
        String[] credentials = getProxyCredentials(host, port);
        if (credentials == null || userName == null || password == null || userName.length == 0 || password.length == 0) {
            return 0;
        }
        userName[0] = credentials[0];
        password[0] = credentials[1];
        return 1;
    }

    /** Whether the account has the contact center (CCI) feature: off for the stand-in's account unless a test's own call sets it. */
    public boolean isEnableCCI() {
        return cciEnabled;
    }

    /** Turns the account's contact center feature on or off; only a test calls it (and turns it off again). */
    public void setEnableCCI(boolean enabled) {
        cciEnabled = enabled;
    }

    /**
     * Hands the engine a packed performance log (an APM issue archive) to upload to the log
     * server. The stand-in has no log server: the request is not taken, false.
     */
    public boolean uploadPerformanceLog(String path) {
        return false;
    }

    /**
     * The action a product URL stands for (its action type and data): the engine reads its own URL
     * forms. The stand-in reads one form, a link whose query names the action's fields (action_type,
     * encrypt_info: a scanned QR code's action); any other URL stands for no action (null).
     */
    public PTAppProtos.UrlActionData parseURLActionData(String url) {
        android.net.Uri uri = url == null ? null : android.net.Uri.parse(url);
        String type = uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter("action_type");
        if (type == null || type.isEmpty()) {
            return null;
        }
        String info = uri.getQueryParameter("encrypt_info");
        return PTAppProtos.UrlActionData.newBuilder().setActionType(type)
                .setEncryptInfo(info == null ? "" : info).build();
    }

    /** Whether the URL is a short link that the link server must expand first; the stand-in knows no short links. */
    public boolean isCheckIfShortLink(String url) {
        return false;
    }

    /** The short links asked to be expanded, by request key. */
    private final java.util.Map<String, String> shortLinkRequests = new java.util.LinkedHashMap<>();

    /**
     * Asks the link server to expand a short link: the request's key; the answer would come through
     * the engine's sink. No server here: the request is kept and no answer comes.
     */
    public String requestExpandShortLink(String url) {
        String key = java.util.UUID.randomUUID().toString();
        shortLinkRequests.put(key, url);
        return key;
    }

    private final List<us.zoom.business.interfaces.DownloadFileByUrlListener> downloadFileByUrlListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Asks the web service for the market notice to show a user signed out of web after the meeting
     * of this host (contextPath: the app's files folder); the notice would come back through the
     * engine's push. The web service is not here: no request goes out, false.
     */
    public boolean requestMarketPromptUrl(String hostId, String contextPath, boolean signedOut) {
        return false;
    }

    /** Those told when a download by address is over (the engine's download sink tells them). */
    public void addDownloadFileByUrlListener(us.zoom.business.interfaces.DownloadFileByUrlListener listener) {
        if (listener != null && !downloadFileByUrlListeners.contains(listener)) {
            downloadFileByUrlListeners.add(listener);
        }
    }

    public void removeDownloadFileByUrlListener(us.zoom.business.interfaces.DownloadFileByUrlListener listener) {
        downloadFileByUrlListeners.remove(listener);
    }

    /**
     * Downloads the file at the address to the local path: the request id the listeners are told
     * it under. The engine downloads from the web servers, which are not here: no download starts,
     * null.
     */
    public String downloadFileByUrl(String url, String localPath) {
        return null;
    }
}
