/*
 * Collects whiteboard queries and commands for the meeting UI. Most whiteboard methods build a
 * fresh context with getMeetingContext and forward to the WebWhiteboardApi2 from the SDK service
 * container, returning its result unchanged; getWebWbStatus is the exception, mapping null to an
 * empty string. shouldBlockWebWb combines four private checks from ConfTypeUtils, CreateBoUtils
 * and RoleUtils. It gates isPresentingWhiteboard, isSharingCloudWhiteboard and canUseWebWb, so
 * those report false whenever it is true. getWebWbLanguage maps the device locale to a fixed
 * language tag, and a few methods read policy or share state instead of the whiteboard API.
 */
package us.zoom.component.businessline.meeting.utils;

import android.content.Context;
import android.widget.ImageView;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.Locale;
import java.util.Objects;

import unnamed.AppHelper;
import unnamed.BuilderFlagHelper;
import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.component.sdk.commonsdk.CommonSdkManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardApi2;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareSource;
import us.zoom.videomeetings.R;

public final class WebWbUtils {
    private static final String TAG = "ZmWebWbUtils";
    public static final int DEFAULT_VALUE = 0;

    public static final WebWbUtils INSTANCE = new WebWbUtils();


    private WebWbUtils() {
    }

    /**
     * All four checks are evaluated before combining, so each one runs, including
     * isInPboOrLeaving's logging, even when an earlier check already blocks. The combined flags
     * are logged only when the result is true.
     */
    public static final boolean shouldBlockWebWb() {
        WebWbUtils webWbUtils = INSTANCE;
        boolean inPboOrLeaving = webWbUtils.isInPboOrLeaving();
        boolean inJoiningOrInGR = webWbUtils.isInJoiningOrInGR();
        boolean inWbo = webWbUtils.isInWbo();
        boolean simulive = webWbUtils.isSimulive();
        // The non-short-circuit | on booleans gives true if any one of the four inputs is true.
        boolean block = ((inPboOrLeaving | inJoiningOrInGR) | inWbo) | simulive;
        if (block) {
            // The first three labels and the first two values go to startBuilder; inWbo and
            // simulive are appended afterwards.
            LogHelper.logError(TAG, BuilderFlagHelper.startBuilder("shouldBlockWebWb is true, inPboOrLeavin=",
                    " inJoiningOrInGR=", " isInWBO=", inPboOrLeaving, inJoiningOrInGR).append(inWbo)
                    .append(" isSimulive=").append(simulive).toString());
        }

        return block;
    }

    /**
     * The only input is ConfTypeUtils.isWaitingRoomActive; this returns its negation.
     */
    public static final boolean isMeetingToolbarHidden() {
        return !ConfTypeUtils.INSTANCE.isWaitingRoomActive();
    }

    /**
     * Returns the isShowBackClassicWBTip result for the whiteboard context.
     */
    public static final boolean isCloudWhiteboardActive() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .isShowBackClassicWBTip(confInstInfo);
    }

    public static final void resetCloudWhiteboard() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .startMeetingNewWhiteboardShare(confInstInfo);
    }

    /**
     * A null view or null context makes this a no-op. Otherwise the icon and the accessibility
     * text are set from the same flag: true gives the down icon with the hide-toolbar text, false
     * the up icon with the show-toolbar text.
     */
    public static final void updateExpandButton(final ImageView imageView,
                                                boolean showExpandBtn) {
        Context context;
        if (imageView != null) {
            context = imageView.getContext();
            if (context != null) {
                LogHelper.logError(TAG, "showExpandBtn=%S", Boolean.valueOf(showExpandBtn));
                if (showExpandBtn) {
                    imageView.setImageResource(R.drawable.zm_ic_down);
                } else {
                    imageView.setImageResource(R.drawable.zm_ic_up);
                }

                String description = context.getString(showExpandBtn ? R.string.zm_whiteboard_accessibility_hide_meeting_toolbar_289013
                        : R.string.zm_whiteboard_accessibility_show_meeting_toolbar_289013);
                imageView.setContentDescription(description);
            }
        }
    }

    /**
     * When isPresentingWhiteboard is true, the result comes from setWebWbName applied to the
     * active doc ID (empty string if none). Otherwise the result is isWebWbEnabled when
     * showErrorHint is true, and false when it is false. isPresentingWhiteboard already returns
     * false under shouldBlockWebWb, so a blocked whiteboard always takes the second branch.
     */
    public static final boolean canStartWebWb(boolean showErrorHint) {
        return WebWbUtils.isPresentingWhiteboard()
                ? INSTANCE.setWebWbName(WebWbUtils.INSTANCE.getWebWbStatus())
                : (showErrorHint ? INSTANCE.isWebWbEnabled() : false);

    }

    /**
     * Returns the expected doc ID for the whiteboard context; isSharingCloudWhiteboard tests it
     * for empty or null.
     */
    public static final String getWebWbSessionId() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getExpectDocID(confInstInfo);
    }

    public static final long getWebWbId() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getPresenterUserID(confInstInfo);
    }

    /**
     * The share lookup is reached only when isInstType5 or isHostOnly is true. It then requires a
     * first AS share source in conf instance 2 with a nonzero ID. Example: not type 5 and
     * isHostOnly false returns false without reading any share state.
     */
    public static final boolean hasShareToBO() {
        if (ConfTypeUtils.INSTANCE.isInstType5() ? false : !CreateBoUtils.INSTANCE.isHostOnly()) {
            return false;
        }

        ShareSource shareSource = ShareBase.INSTANCE.getDi().getShareStatusController().getFirstASShareSourceInSpecificConfInst(2);
        // A source whose ID is 0 is handled the same as no source at all.
        if (shareSource != null && shareSource.getShareSourceId() != 0) {
            LogHelper.logError(TAG, "[hasShareToBO], shareSource:" + shareSource);
            return true;
        }

        return false;
    }

    /**
     * Returns the isAllCanGrabShare result for the whiteboard context.
     */
    public static final boolean isWebWbLocked() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .isAllCanGrabShare(confInstInfo);
    }

    /**
     * True whenever isPresentingOrSharing is true; for everyone else,
     * MeetingCommonUtils.hasCloudWhiteboard decides.
     */
    public static final boolean shouldShowWebWbEntry() {
        return WebWbUtils.isPresentingOrSharing() ? true : MeetingCommonUtils.hasCloudWhiteboard();

    }

    /**
     * If the boolean policy 180 query fails, a warning is logged and false is returned, so the
     * toolbar is not forced on when the policy cannot be read.
     */
    public static final boolean isAlwaysShowMeetingToolbar() {
        LogHelper.logError(TAG, "isAlwaysShowMeetingToolbar");
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(180);
        if (!result.isSuccess()) {
            LogHelper.logWarning(TAG, "isAlwaysShowMeetingToolbar failed");
            return false;
        }

        LogHelper.logError(TAG,
                BuilderFlagHelper.concat("isAlwaysShowMeetingToolbar boolResult==", result.getResult()));
        return result.getResult();
    }

    public static final boolean isWebWbSupported() {
        return MeetingCommonUtils.hasCloudWhiteboard();

    }

    /**
     * The checks stop at the first failure: not supported gives false, then suspended gives false,
     * then shouldBlockWebWb decides. shouldBlockWebWb and its logging therefore run only when the
     * feature is supported and not suspended.
     */
    public static final boolean canUseWebWb() {
        return WebWbUtils.isWebWbSupported() ? (WebWbUtils.isWebWbSuspended() ? false : !WebWbUtils.shouldBlockWebWb()) : false;

    }

    /**
     * Returns the isDisableInMeetingWhiteboard result for the whiteboard context.
     */
    public static final boolean isWebWbSuspended() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .isDisableInMeetingWhiteboard(confInstInfo);
    }

    /**
     * Host or co-host is checked first. The breakout room moderator check runs only otherwise.
     */
    public static final boolean isPresentingOrSharing() {
        // With a null self user, the isBoModerator lookup is skipped and the result is false
        // unless the host check already passed.
        MeetingAvatarHelper helper = MeetingAvatarHelper.INSTANCE;
        UserInfo self = helper.getSelfUser();
        return helper.isSelfHostOrCoHost() ? true
                : self != null && FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE).isBoModerator(self);
    }

    /**
     * Both checks always run, and the flags are logged only when at least one of them is true.
     */
    private final boolean isInPboOrLeaving() {
        boolean inPbo = ConfTypeUtils.INSTANCE.isInstType8();
        boolean leaving = CreateBoUtils.INSTANCE.isRoomSetupType();
        boolean result = inPbo | leaving;
        if (result) {
            LogHelper.logError(TAG, AppHelper.buildLogStringWithFlags("isInPboOrLeaving is true, isInPBO=", " isLeaving=", inPbo, leaving));
        }

        return result;
    }

    private final boolean isInWbo() {
        ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
        // True only when isInstType5 and isWaitingRoomActive are both true; isWaitingRoomActive is
        // not called otherwise.
        return confTypeUtils.isInstType5() ? confTypeUtils.isWaitingRoomActive() : false;

    }

    /**
     * Delegates to RoleUtils.isCurrentUserPrivileged, so a true result there makes
     * shouldBlockWebWb true.
     */
    private final boolean isInJoiningOrInGR() {
        return RoleUtils.INSTANCE.isCurrentUserPrivileged();
    }

    public static final boolean isWebWbActive() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard().isLockShare(confInstInfo);
    }

    /**
     * The context is built before the block check, but the SDK is only asked when shouldBlockWebWb
     * is false.
     */
    public static final boolean isPresentingWhiteboard() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        if (WebWbUtils.shouldBlockWebWb()) {
            LogHelper.logError(TAG, "isPresentingWhiteboard, blockWebWb is true, so return false");
            return false;
        }

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .isPresentingWhiteboard(confInstInfo);
    }

    public static final boolean isSharingCloudWhiteboard() {
        boolean result;
        if (WebWbUtils.shouldBlockWebWb()) {
            LogHelper.logError(TAG, "isSharingCloudWhiteboard, blockWebWb is true, so return false");
            return false;
        }

        // The result is false only when the active doc ID and the expected doc ID are both empty
        // or null and isPresentingWhiteboard is false. The first non-empty value short-circuits to
        // true. Example: active ID empty and expected ID present gives true without calling
        // isPresentingWhiteboard. When isPresentingWhiteboard is reached, it runs shouldBlockWebWb
        // a second time.
        result = StringUtils.isEmptyOrNull(INSTANCE.getWebWbStatus()) && StringUtils.isEmptyOrNull(getWebWbSessionId()) &&
                !WebWbUtils.isPresentingWhiteboard() ? false : true;
        LogHelper.logError(TAG, BuilderFlagHelper.concat("isSharingCloudWhiteboard result=", result));
        return result;
    }

    /**
     * Delegates to ConfTypeUtils.shouldShowMuteHint; this is the fourth input to shouldBlockWebWb.
     */
    private final boolean isSimulive() {
        return ConfTypeUtils.INSTANCE.shouldShowMuteHint();
    }

    /**
     * Calls openDashBoard for the whiteboard context.
     */
    public static final void clearWebWb() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard().openDashBoard(confInstInfo);
    }

    public final void resetWebWbSession() {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard().shareExistedWhiteboard(confInstInfo);
    }

    public final boolean isWebWbEnabled() {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .stopAllCloudWhiteboard(confInstInfo);
    }

    /**
     * The name is trimmed with StringUtils.trim and passed with the context to
     * stopShareCloudWhiteboard, whose boolean is returned.
     */
    public final boolean setWebWbName(String webWbName) {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        WebWhiteboardApi2 whiteboardApi = MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard()
                .webWhiteboard();
        String trimmedName = StringUtils.trim(webWbName);
        return whiteboardApi.stopShareCloudWhiteboard(confInstInfo, trimmedName);
    }

    /**
     * Empty or null language gives en-US. A listed code gives its fixed tag. zh gives zh-CN for
     * country cn and zh-TW for any other country. Unlisted codes also fall back to en-US. Example:
     * language "in" returns id-ID, and "sv" returns en-US.
     */
    public final String getWebWbLanguage() {
        Locale locale = RegionUtils.getCurrentLocale();
        String language = locale.getLanguage();
        if (StringUtils.isEmptyOrNull(language)) {
            return "en-US";
        }

        // Strip leading and trailing whitespace (characters up to U+0020)
        int end = language.length() - 1;
        int start = 0;
        boolean startFound = false;
        // In the first phase, start moves past characters up to a space. Once a non-space
        // character is found, the second phase moves end backwards and stops at the first
        // non-space character. Example: " de " ends with start 1 and end 2, giving "de". An
        // all-space string leaves start past end, giving an empty code that falls to the default
        // branch.
        while (start <= end) {
            boolean isWhitespace = language.charAt(startFound ? end : start) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
                continue;
            }

            if (!isWhitespace) {
                break;
            }

            end--;
        }

        // Lowercasing uses the default locale; the switch cases are all lowercase two-letter
        // codes.
        String languageCode = language.subSequence(start, end + 1).toString().toLowerCase(Locale.getDefault());
        switch (languageCode) {
            case "de": {
                return "de-DE";
            }

            case "in": {
                return "id-ID";
            }

            case "pt": {
                return "pt-PT";
            }

            case "ko": {
                return "ko-KO";
            }

            case "nl": {
                return "nl-NL";
            }

            case "ru": {
                return "ru-RU";
            }

            case "vi": {
                return "vi-VN";
            }

            case "tr": {
                return "tr-TR";
            }

            case "fr": {
                return "fr-FR";
            }

            case "pl": {
                return "pl-PL";
            }

            case "it": {
                return "it-IT";
            }

            case "es": {
                return "es-ES";
            }

            case "ja": {
                return "jp-JP";
            }

            case "zh": {
                // The country is lowercased before comparing, so "CN" also matches; an empty
                // country gives zh-TW.
                return "cn".equals(locale.getCountry().toLowerCase(Locale.getDefault())) ? "zh-CN" : "zh-TW";
            }

            default: {
                break;
            }
        }

        return "en-US";
    }

    /**
     * Returns getWhoCanShare for the whiteboard context; setWebWbMode writes the same setting.
     */
    public final int getWebWbState() {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getWhoCanShare(confInstInfo);
    }

    public final void stopWebWbSession() {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard().hideBackClassicWBTip(confInstInfo);
    }

    public final boolean isWebWbSharing() {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .isAllowShare(confInstInfo);
    }

    /**
     * Acts only when ConfTypeUtils.isAnyConfTypeActive is false, ZmShareUtils.isProctoringEnabled
     * is true and the self user is host-only. It then builds a CmmProctoringModeContext with
     * enabled false and share permission 0, serializes it to bytes and passes them to
     * setProctoringMode for the secondary meeting context. Otherwise nothing is sent.
     */
    public final void enableProctoringMode() {
        if (!ConfTypeUtils.INSTANCE.isAnyConfTypeActive()
                && ZmShareUtils.INSTANCE.isProctoringEnabled()
                && MeetingAvatarHelper.INSTANCE.isSelfHostOnly()) {
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
            ConfAppProtos.CmmProctoringModeContext proctoringContext = ConfAppProtos.CmmProctoringModeContext.newBuilder()
                    .setEnabled(false).setSharePermission(0).build();
            MeetingStateAccessor stateAccessor = HashUtils.getMeetingStateAccessor(meetingSdkMgr);
            byte[] data = proctoringContext.toByteArray();
            stateAccessor.setProctoringMode(confInstInfo, data);
        }
    }

    /**
     * Writes setWhoCanGrabShare, which is a different setting from the setWhoCanShare that
     * setWebWbMode writes and getWebWbState reads.
     */
    public final void setWebWbState(int state) {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .setWhoCanGrabShare(confInstInfo, state);
    }

    public static final String getWebWbString(int stringType) {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getUrl(confInstInfo, stringType);
    }

    /**
     * Builds a new ConfInstInfo on every call with the fixed arguments 9 and 0xFFFF. Every
     * whiteboard API call in this class uses it, so they all address the same conf instance
     * selection.
     */
    public final ConfInstInfo getMeetingContext() {
        ConfInstInfoProvider meetingCore = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        return meetingCore.newConfInstInfo(9, 0xFFFF);
    }

    public final void setWebWbFlag(boolean isSharing) {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .setAllowShare(confInstInfo, isSharing);
    }

    /**
     * Maps a null doc ID to an empty string, so canStartWebWb never hands null to setWebWbName.
     */
    public final String getWebWbStatus() {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        String status = MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getActiveDocID(confInstInfo);
        return status == null ? "" : status;
    }

    public static final String getWebWbText(int stringType) {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getInstanceId(confInstInfo, stringType);
    }

    /**
     * Passes the three arguments unchanged to onBinaryData for the whiteboard context.
     * setWebWbAllowed and setWebWbOwner follow the same pattern with onUrlLoadFinish and
     * onRecvJSMessage.
     */
    public static final void setWebWbPermissions(long permission, String permission2, int[] permissions) {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .onBinaryData(confInstInfo, permission, permission2, permissions);
    }

    public static final void setWebWbAllowed(long permission, String permission2, boolean allowed) {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .onUrlLoadFinish(confInstInfo, permission, permission2, allowed);
    }

    public final String getWebWbItem(int stringType) {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .getDocId(confInstInfo, stringType);
    }

    public static final void sendWebWbMessage(String payload) {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .openCanvas(confInstInfo, payload);
    }

    public static final boolean isWebWbRunning() {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .canNewWhiteboard(confInstInfo);
    }

    public static final void setWebWbOwner(long permission, String permission2) {
        ConfInstInfo confInstInfo = INSTANCE.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .onRecvJSMessage(confInstInfo, permission, permission2);
    }

    /**
     * Does not use the meeting SDK. The web domain comes from CommonSdkManager's web service, with
     * preMeet passed through unchanged.
     */
    public static final String getLocalizedWebWbUrl(boolean preMeet) {
        return CommonSdkManager.INSTANCE.getContainer().getWebServiceCtrl().getWebService().getWebDomain(preMeet);
    }

    /**
     * True when the given context equals the meeting core's current conf instance, as judged by
     * Objects.equals.
     */
    public final boolean isMeetingContextValid(ConfInstInfo confInfo) {
        // If getCurConfInstInfo returns null, only a null argument matches.
        ConfInstInfoProvider meetingCore = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        return Objects.equals(meetingCore.getCurConfInstInfo(), confInfo);
    }

    public final void setWebWbMode(int mode) {
        ConfInstInfo confInstInfo = this.getMeetingContext();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getWebWhiteboard().webWhiteboard()
                .setWhoCanShare(confInstInfo, mode);
    }
}
