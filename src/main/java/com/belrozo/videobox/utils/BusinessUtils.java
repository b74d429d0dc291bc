/*
 * Answers feature-availability questions for the UI by combining account flags from the PT app's
 * common app, state of the default conference instance, device checks and optional modules looked
 * up through ServiceBridge. Several checks branch on the process: CommonConfigManager's isPTApp
 * and isConfProcess choose whether a flag comes from the common app or from the default conference
 * context. Login restrictions come through getLoginAppService, whose callers null-check it, so a
 * missing sign service counts as no restriction. The first-page checks for calendar, mail and docs
 * also write a stored boolean through ZmdbSectionHelper, so their answer persists across calls.
 */
package com.belrozo.videobox.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.cci.CciHelper;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.conference.helper.ConfFeatureHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZmdbSectionHelper;

import java.net.Proxy;

import unnamed.AppHelper;
import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.business.utils.ZmBusinessHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.glide.GlideAuthenticator;
import us.zoom.libtools.helper.proxy.ProxyHelper;
import us.zoom.libtools.helper.proxy.ProxyInfo;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.module.api.zoomnotes.IPtZoomNotesService;
import us.zoom.module.api.zoomnotes.IZoomNotesService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.videomeetings.R;

public class BusinessUtils {
    private static final String TAG = "ZmBusinessUtils";

    /**
     * The PT process reads the common app's flag; otherwise the conference process reads the
     * default conference context. Any other process, or a null context, gives false. The PT check
     * runs first.
     */
    public static boolean isTwEmojiLibEnabled() {
        if (CommonConfigManager.getInstance().isPTApp()) {
            LogHelper.info(TAG, "isTwEmojidLibEnable in PT");
            return CommonConfigManager.getInstance().getCommonApp().isTwEmojidLibEnable();
        }
        if (CommonConfigManager.getInstance().isConfProcess()) {
            LogHelper.info(TAG, "isTwEmojidLibEnable in isConfApp");
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                return defaultConfContext.isTWEmojiLibraryEnabled();
            }
        }
        return false;
    }

    public static boolean isCciEnabled() {
        return CciHelper.isCciEnabled();
    }

    public static boolean isCalendarFeatureEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature();
    }

    /**
     * Reads the same common-app flag as isCalendarFeatureEnabled, so for the same state both
     * return the same value; no conference state is consulted.
     */
    public static boolean isCalendarFeatureEnabledInConf() {
        return ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature();
    }

    /**
     * True only when all three hold: a current profile exists with clinical notes on, isTabletNew
     * is false, and the device WebView supports the web app. A null profile counts as disabled.
     * Example: notes on and tablet true gives result false, logged as enable=true, isTablet=true,
     * result=false.
     */
    public static boolean isEnableClinicalNotesEntry() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        boolean result = false;
        boolean enabled = profile == null ? false : profile.isClinicalNotesEnabled();
        boolean isTabletNew = ZmDeviceUtils.isTabletNew();
        if (enabled && !isTabletNew && ZmDeviceUtils.isDeviceWebviewSupportWebApp()) {
            result = true;
        }
        LogHelper.debug(TAG, "isEnableClinicalNotesEntry: enable=%b, isTablet=%b, result=%b", Boolean.valueOf(enabled),
                Boolean.valueOf(isTabletNew), Boolean.valueOf(result));
        return result;
    }

    public static boolean isZClipsEnabled() {
        return ZmPTApp.getInstance().getZClipsApp().isZClipsEnabled();
    }

    /**
     * A null current profile gives false; otherwise the profile is asked whether it is enabled for
     * its own user ID.
     */
    public static boolean isUserProfileEnabled() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile == null) {
            return false;
        }
        return profile.isEnabledForUser(profile.getUserID());
    }

    public static boolean isMailFeatureEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isEnableMailFeature();
    }

    /** The cloud whiteboard is on for the account (whether this device can show it is not checked). */
    public static boolean isCloudWhiteboardEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isCloudWhiteboardEnabled();
    }

    /**
     * The account flag is read first, and the WebView web-app check runs only when it is true.
     */
    public static boolean isCloudWhiteboardEnabledOnDevice() {
        return ZmPTApp.getInstance().getCommonApp().isCloudWhiteboardEnabled() && ZmDeviceUtils.isDeviceWebviewSupportWebApp();
    }

    /**
     * Order matters: a tablet gives false, then a restricted login gives false, then the forced
     * config gives true, and only then does the common app's option decide. The forced config
     * therefore cannot override a tablet or a restricted login.
     */
    public static boolean isCalendarOnMobileTabAllowed() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        if (getLoginAppService() != null && getLoginAppService().isRestrictedLogin()) {
            return false;
        }
        if (ConfigHelper.isCalendarAndMailTabForced()) {
            return true;
        }
        return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnMobileTabBar();
    }

    /**
     * Same steps and the same common-app option as isCalendarOnMobileTabAllowed, so for the same
     * state both give the same answer.
     */
    public static boolean isMailOnMobileTabAllowed() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        if (getLoginAppService() != null && getLoginAppService().isRestrictedLogin()) {
            return false;
        }
        if (ConfigHelper.isCalendarAndMailTabForced()) {
            return true;
        }
        return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnMobileTabBar();
    }

    /** Like the mobile tab checks, but on tablets the answer comes from the tablet tab bar setting. */
    public static boolean isCalendarAndMailTabAllowed() {
        // On tablets the restricted-login and forced-config checks below never apply.
        if (ZmDeviceUtils.isTabletNew()) {
            if (AppHelper.isTabletTabBarAllowed()) {
                return true;
            }
            return false;
        }
        if (getLoginAppService() != null && getLoginAppService().isRestrictedLogin()) {
            return false;
        }
        if (ConfigHelper.isCalendarAndMailTabForced()) {
            return true;
        }
        return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnMobileTabBar();
    }

    /**
     * Switching accounts is restricted by the account's policy (not while a meeting is running).
     */
    public static boolean isSwitchAccountRestricted() {
        return getLoginAppService() != null && getLoginAppService().isAccountSwitchBlocked();
    }

    /**
     * Outside the PT process this always returns true. Inside it, a restricted login or a blocked
     * account switch gives true before the common app's flag is read; && binds tighter than ||, so
     * each half carries its own null check.
     */
    public static boolean isMultipleAccountsSwitchDisabled() {
        if (CommonConfigManager.getInstance().isPTApp()) {
            if (getLoginAppService() != null && getLoginAppService().isRestrictedLogin()
                    || getLoginAppService() != null && getLoginAppService().isAccountSwitchBlocked()) {
                return true;
            }
            LogHelper.info(TAG, "isMultipleAccountsSwitchDisabled in PT");
            return CommonConfigManager.getInstance().getCommonApp().isMultipleAccountsSwitchDisabled();
        }
        return true;
    }

    /**
     * Gives false whenever ZmOsUtils.isAtLeastP is false, without reading any flag; otherwise
     * ZmBusinessHelper interprets the common app's zapp enable state.
     */
    public static boolean isZappEnabled() {
        if (!ZmOsUtils.isAtLeastP()) {
            return false;
        }
        return ZmBusinessHelper.isZappEnabled(ZmPTApp.getInstance().getCommonApp().getZappEnableState());
    }

    /**
     * In a meeting this uses the private entry check, which reads the enable state with
     * isConfZappChatEnabled, not isZappEnabledInConf.
     */
    public static boolean isZappFeatureEnabled(boolean inConf) {
        if (inConf) {
            return isZappEntryEnabledInConf();
        }
        return isZappEnabled();
    }

    private static boolean isConfigFlagEnabled() {
        return ConfigHelper.isConfigFlagEnabled();
    }

    /**
     * Any one of four gates gives false before the conference instance is read: the OS check, a
     * blocked conference feature, zapp blocked for the user, or a PBO meeting. Past them, the
     * entry flag and the enable state read through isConfZappEnabled must both be true.
     */
    public static boolean isZappEnabledInConf() {
        if (!ZmOsUtils.isAtLeastP() || ConfFeatureHelper.isBlocked() || ConfHelper.isZappBlockedForUser()
                || ConfPboHelper.isInPBOMeeting()) {
            return false;
        }
        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        return defaultConfInst.isEanbleZappEntry()
                && ZmBusinessHelper.isConfZappEnabled(defaultConfInst.getZappEnableState());
    }

    /**
     * Same gates and entry flag as isZappEnabledInConf, but the enable state goes through
     * isConfZappChatEnabled, so the two can disagree on the same state value.
     */
    private static boolean isZappEntryEnabledInConf() {
        if (!ZmOsUtils.isAtLeastP() || ConfFeatureHelper.isBlocked() || ConfHelper.isZappBlockedForUser()
                || ConfPboHelper.isInPBOMeeting()) {
            return false;
        }
        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        return defaultConfInst.isEanbleZappEntry()
                && ZmBusinessHelper.isConfZappChatEnabled(defaultConfInst.getZappEnableState());
    }

    /**
     * Null when IZmSignService is not registered with ServiceBridge; the service is looked up anew
     * on every call.
     */
    private static LoginApp getLoginAppService() {
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            return iZmSignService.getLoginApp();
        }
        return null;
    }

    /**
     * A null application instance gives false before anything else. Off the main thread the call
     * is reported to ErrorReporter but still answered. True when at least one conference process
     * is counted or the application reports hasConfService.
     */
    public static boolean hasConfConnection() {
        if (VideoBoxApplication.getInstance() == null) {
            return false;
        }
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("hasConfConnect");
        }
        if (ZmBusinessHelper.getConfProcessCount() > 0 || VideoBoxApplication.getNonNullSelfInstance().hasConfService()) {
            return true;
        }
        return false;
    }

    /**
     * With workspace V2 on, only the tab flag decides; with it off, the answer falls back to the
     * portal app id check.
     */
    public static boolean isWorkspaceEnabled() {
        if (ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceV2()) {
            return ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceTab();
        }
        return isWorkspaceMobilePortalAvailable();
    }

    /**
     * Needs zapp enabled and a non-empty portal app id from LoginAppIdProvider; a null or empty id
     * gives false.
     */
    public static boolean isWorkspaceMobilePortalAvailable() {
        if (!isZappEnabled()) {
            LogHelper.warn(TAG, "isEnableZapp is false");
            return false;
        }
        String appId = LoginAppIdProvider.getWorkspaceMobilePortalAppId();
        LogHelper.debug(TAG, "workspaceMobilePortalAppid = " + appId, new Object[0]);
        return !StringUtils.isEmptyOrNull(appId);
    }

    public static boolean isWorkspaceTabEnabled() {
        return ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceV2() && ZmPTApp.getInstance().getCommonApp().getEnableWorkspaceTab();
    }

    /**
     * Starts from the stored first-page docs flag, default false. Only with a web sign-on is the
     * docs service asked; if its answer differs, it is stored and returned. Example: stored true,
     * signed on, service not registered gives serverShouldAdd false, stores false, returns false.
     * Without a web sign-on the stored value is returned unchanged.
     */
    public static boolean shouldAddZoomDocsToFirstPage() {
        boolean shouldAdd = ZmdbSectionHelper.getBoolean("add_zoom_docs_to_first_page", false);
        LogHelper.debug(TAG, ListUtils.concat("shouldAdd: ", shouldAdd), new Object[0]);
        LoginApp loginAppService = getLoginAppService();
        if (loginAppService != null && loginAppService.isWebSignedOn()) {
            IZoomDocsService iZoomDocsService =
                    (IPtZoomDocsService) ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
            boolean serverShouldAdd = iZoomDocsService != null && iZoomDocsService.isZoomDocsAvailable();
            LogHelper.debug(TAG, ListUtils.concat("serverShouldAdd: ", serverShouldAdd), new Object[0]);
            if (shouldAdd != serverShouldAdd) {
                ZmdbSectionHelper.putBoolean("add_zoom_docs_to_first_page", serverShouldAdd);
                return serverShouldAdd;
            }
        }
        return shouldAdd;
    }

    /**
     * A notes service that is not registered counts as disabled.
     */
    public static boolean isZoomNotesEntryEnabled() {
        IZoomNotesService iZoomNotesService =
                (IPtZoomNotesService) ServiceBridge.getInstance().getService(IPtZoomNotesService.class);
        if (iZoomNotesService == null) {
            return false;
        }
        return iZoomNotesService.isZoomNotesAvailable();
    }

    public static boolean isZoomTasksEnabled() {
        IZoomTasksService iZoomTasksService = ServiceBridge.getInstance().getService(IZoomTasksService.class);
        if (iZoomTasksService == null) {
            return false;
        }
        return iZoomTasksService.isZoomTaskEnabled();
    }

    /**
     * Outside the greater China region per RegionUtils this is always false. Inside it, the flag
     * source follows the same PT-then-conference order as isTwEmojiLibEnabled.
     */
    public static boolean isFilterIllegalEmojiEnabled() {
        if (!RegionUtils.isGreaterChinaRegion()) {
            return false;
        }
        if (CommonConfigManager.getInstance().isPTApp()) {
            LogHelper.info(TAG, "isFilterIllegalEmojiEnabled in PT");
            return CommonConfigManager.getInstance().getCommonApp().isFilterTwEmojidEnable();
        }
        if (CommonConfigManager.getInstance().isConfProcess()) {
            LogHelper.info(TAG, "isFilterIllegalEmojiEnabled in isConfApp");
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                return defaultConfContext.isFilterTWEmojiEnabled();
            }
        }
        return false;
    }

    /**
     * A tablet gives false even if add_calendar_to_first_page is stored true. Once stored true,
     * later calls return true without checking the tab or feature again. The first time both the
     * mobile tab check and the calendar feature pass, true is stored.
     */
    public static boolean isCalendarOnFirstPage() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        if (ZmdbSectionHelper.getBoolean("add_calendar_to_first_page", false)) {
            return true;
        }
        if (!isCalendarOnMobileTabAllowed() || !ZmPTApp.getInstance().getCommonApp().isEnableCalendarFeature()) {
            return false;
        }
        ZmdbSectionHelper.putBoolean("add_calendar_to_first_page", true);
        return true;
    }

    /**
     * Same steps as isCalendarOnFirstPage with the add_mail_to_first_page key,
     * isMailOnMobileTabAllowed and the mail feature flag.
     */
    public static boolean isMailOnFirstPage() {
        if (ZmDeviceUtils.isTabletNew()) {
            return false;
        }
        if (ZmdbSectionHelper.getBoolean("add_mail_to_first_page", false)) {
            return true;
        }
        if (!isMailOnMobileTabAllowed() || !ZmPTApp.getInstance().getCommonApp().isEnableMailFeature()) {
            return false;
        }
        ZmdbSectionHelper.putBoolean("add_mail_to_first_page", true);
        return true;
    }

    /**
     * Returns why a zapp action is disabled, or an empty string. The OS check comes first, so a
     * low OS gives its message even in a meeting; a missing IMainService or inConf true then gives
     * empty. A logged-in user gets the feature-disabled text only when isZappFeatureEnabled(false)
     * is false.
     */
    public static String getZappActionDisabledMessage(Resources resources, boolean inConf) {
        boolean featureDisabled;
        if (!ZmOsUtils.isAtLeastP()) {
            return resources.getString(R.string.zm_zapp_action_chat_OS_low_366203);
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService == null) {
            return "";
        }
        if (inConf) {
            return "";
        }
        boolean isUserLogin = iMainService.isUserLogin();
        if (!isUserLogin) {
            return resources.getString(R.string.zm_zapp_action_chat_not_login_366203);
        }
        if (isUserLogin) {
            if (!isZappFeatureEnabled(false)) {
                featureDisabled = true;
            } else {
                featureDisabled = false;
            }
            if (featureDisabled) {
                return resources.getString(R.string.zm_zapp_action_chat_feature_disabled_366203);
            }
        }
        return "";
    }

    /**
     * Takes the first system proxy whose type is not DIRECT; a null or all-direct list leaves
     * proxy null and the method returns null.
     */
    public static String[] getProxyAuth() {
        ProxyInfo[] proxies = ProxyHelper.getProxies(VideoBoxApplication.getInstance());
        ProxyInfo proxy = null;
        if (proxies != null) {
            int i = 0;
            while (true) {
                if (i >= proxies.length) {
                    break;
                } else if (proxies[i].getType() != Proxy.Type.DIRECT) {
                    proxy = proxies[i];
                    break;
                } else {
                    i++;
                }
            }
        }
        if (proxy != null) {
            // One-element arrays act as out-parameters that getAuthInfo fills with the stored user
            // name and password.
            String[] userName = new String[1];
            String[] password = new String[1];
            // 1 for an HTTP proxy, 0 for any other proxy type
            int proxyType = proxy.getType() == Proxy.Type.HTTP ? 1 : 0;
            // The PT process asks the common app and any other process asks the default conference
            // instance, with the same type, host and port. The log masks the password, showing
            // only <null> or asterisks.
            if (CommonConfigManager.getInstance().isPTApp()) {
                int res = ZmPTApp.getInstance().getCommonApp()
                        .getAuthInfo(proxyType, proxy.getHost(), proxy.getPort(), userName, password);
                String loggedUserName = userName[0] == null ? "<null>" : userName[0];
                String loggedPassword = password[0] == null ? "<null>" : "******";
                LogHelper.info(GlideAuthenticator.class.getName(), "getAuthenticator, res=%d, host=%s, port=%d, uname=%s, psw=%s", Integer.valueOf(res), proxy.getHost(), Integer.valueOf(proxy.getPort()), loggedUserName, loggedPassword);
                // Credentials count only with result code 1 and both strings non-empty; anything
                // else falls through to null.
                if (res == 1 && !TextUtils.isEmpty(userName[0]) && !TextUtils.isEmpty(password[0])) {
                    return new String[]{userName[0], password[0]};
                }
            } else {
                int res = ConfInstMgr.getInstance().getDefaultConfInst()
                        .getAuthInfo(proxyType, proxy.getHost(), proxy.getPort(), userName, password);
                String loggedUserName = userName[0] == null ? "<null>" : userName[0];
                String loggedPassword = password[0] == null ? "<null>" : "******";
                LogHelper.info(GlideAuthenticator.class.getName(), "getAuthenticator, res=%d, host=%s, port=%d, uname=%s, psw=%s", Integer.valueOf(res), proxy.getHost(), Integer.valueOf(proxy.getPort()), loggedUserName, loggedPassword);
                if (res == 1 && !TextUtils.isEmpty(userName[0]) && !TextUtils.isEmpty(password[0])) {
                    return new String[]{userName[0], password[0]};
                }
            }
        }
        return null;
    }
}
