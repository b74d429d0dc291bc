/*
 * Gathers static helpers the meeting screens call to ask about, or act on, the current conference.
 * Most read live objects from the conference-instance manager, its default context or status, a
 * video session manager, or the meeting service found through the service bridge, and fall back to
 * a fixed default when that source is missing. Several checks are built from others:
 * canConnectAudio combines the VoIP, call-me, dial-in and client-only PSTN checks, and
 * canHideSmartGalleryUser combines the spotlight, pin and raised-hand checks. Service lookups
 * usually go through checkNotNull, which reports a missing service before the caller returns its
 * default. The class keeps no fields beyond constants, so each call reads conference state anew.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.nydus.NydusUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.CmmWebAgentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ProductionStudioMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuilderUtils;
import unnamed.HashUtils;
import unnamed.StringFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.capture.utils.CaptureUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.hybrid.cookie.CookieManagerHelper;
import us.zoom.libtools.core.MainThreadRunner;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingCommonUtils {
    /**
     * Log tag shared by most messages below; the audio-related helpers log under their own tag
     * instead.
     */
    private static final String TAG = "ZmMeetingCommonUtils";
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /** 是否在meeting中 */
    public static boolean isConfConnected() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // checkNotNull reports the missing service under this label, so a null service yields
        // false instead of an exception.
        if (checkNotNull(service, "isConfConnected")) {
            return service.isConfConnected();
        }
        return false;
    }

    /** 是否允许拨入 */
    public static boolean isDialInEnabled() {
        // The default context is read first because the conference may not be set up yet.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // With no context, dial-in is reported as allowed; isCallMeEnabled uses the same default,
        // and canConnectAudio checks for the context itself before relying on either.
        if (confContext == null) {
            LogHelper.debug(TAG, "isDialInEnabled() confContext==null");
            return true;
        }
        // Checks run from most general to most specific: a telephony restriction or a context that
        // does not support telephony each vetoes call-in before the call-in flag is read.
        if(ConfHelper2.isTelephonyRestricted()){
            return false;
        }
        if (confContext.notSupportTelephony()) {
            return false;
        }
        return confContext.isSupportCallIn();
    }

    /** Has the meeting screen refresh its toolbar to the conference's state now. */
    public static void refreshConfState() {
        // The activity is found by the conference activity's class name and can be absent when no
        // conference screen is open.
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        // Only when a view model is found is the refresh requested; otherwise the call does
        // nothing.
        if (viewModel != null) {
            // postValue hands the value to LiveData asynchronously, so this can be called from a
            // background thread and observers run later on the main thread.
            viewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR).postValue(true);
        }
    }

    public static boolean isDeviceAudioDisabled() {
        // Unlike most service lookups here, a missing service is not reported through
        // checkNotNull; the result is simply false.
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            return meetingService.isDisableDeviceAudio();
        }
        return false;
    }

    /** 是否是通过 debrief 进入 meeting */
    public static boolean isWebinarEnteredByDebrief() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "isEnterWebinarByDebrief")) {
            return service.isEnterWebinarByDebrief();
        }
        return false;
    }

    /**
     * True once the conference status state is 2 or above, or whenever switching audio is not
     * allowed; for example, state 1 with switching allowed gives false.
     */
    public static boolean isAudioSwitchRestricted() {
        return ConfInstMgr.getInstance().getConfStatus().getState() >= 2
                || !ConfInstMgr.getInstance().getConfStatus().isAudioSwitchAllowed();
    }

    public static boolean shouldHideNoVideoUsers() {
        VideoSessionMgr video = ZmVideoMultiInstHelper.getVideoSessionMgr();
        // Because && binds tighter than ||, a view-only meeting gives true even when the video
        // manager is null; otherwise the manager must exist and hide no-video users.
        return video != null && video.hideNoVideoUserInWallView() || HashUtils.isViewOnlyMeeting();
    }

    public static boolean isHostOrCoHost() {
        // Reads the local user from conference instance type 1; any one of host, co-host or
        // isBOModerator qualifies, and a missing user gives false.
        CmmUser cmmUser = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return cmmUser != null && (cmmUser.isHost() || cmmUser.isCoHost() || cmmUser.isBOModerator());
    }

    public static boolean isImmersiveModeEnabled() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "isImmersiveModeEnabled")) {
            return service.isImmersiveModeEnabled();
        }
        return false;
    }

    public static boolean isInImmersiveShareFragment() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "isInImmersiveShareFragment")) {
            return service.isInImmersiveShareFragment();
        }
        return false;
    }

    public static boolean isSharingLocked() {
        return ConfInstMgr.getInstance().getConfStatus().isSharingLocked();
    }

    public static boolean isMainBoardInitialized() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "isMainBoardInitialize")) {
            return service.isMainBoardInitialize();
        }
        return false;
    }

    public static boolean shouldClearWebCache() {
        // The SDK preference wins over everything: when set, the web cache is never cleared by
        // clearWebViewCache.
        boolean b = PreferenceUtil.readBooleanValue("sdk_disable_webkit_cache", false);
        if (b) {
            return false;
        }
        // Otherwise clearing is needed when not logged in, or when the pending-clear flag is set;
        // clearWebViewCache resets that flag afterwards. Example: logged in and flag false gives
        // false; no context makes isPtLoggedIn false and so gives true.
        return !isPtLoggedIn() || PreferenceUtil.readBooleanValue("conf_webview_need_clear_cache", false);
    }

    /*---------------------------------------- v ↓waterMark↓ v ----------------------------------------*/

    public static boolean shouldShowPresenterNameInWatermark() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // No context means the presenter name is not shown in the watermark.
        return confContext != null && confContext.needShowPresenterNameToWaterMark();
    }

    /*---------------------------------------- ^ ↑waterMark↑ ^ ----------------------------------------*/

    /*---------------------------------------- v ↓telephony↓ v ----------------------------------------*/

    /** getPSTNJoinWithZoomClientOnly */
    public static boolean isPstnJoinWithClientOnly() {
        // False whenever the context or its meeting item is missing; the flag is logged before it
        // is returned.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            if (meetingItem != null) {
                LogHelper.debug("ZmMeetingCommonUtilsAudio", "isPSTNJoinWithZoomClientOnly()=="
                        + meetingItem.getPSTNJoinWithZoomClientOnly());
                return meetingItem.getPSTNJoinWithZoomClientOnly();
            }
        }
        return false;
    }

    /** getPstnPhoneNumberNotMatchCallout */
    public static boolean isPstnNumberNotMatchCallout() {
        // Same lookup as isPstnJoinWithClientOnly, reading a different meeting-item flag;
        // isCallMeEnabled pairs it with a non-empty user phone list.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            if (meetingItem != null) {
                LogHelper.debug("ZmMeetingCommonUtilsAudio", "isPSTNPhoneNumberNotMatchCallout()=="
                        + meetingItem.getPstnPhoneNumberNotMatchCallout());
                return meetingItem.getPstnPhoneNumberNotMatchCallout();
            }
        }
        return false;
    }

    /*---------------------------------------- ^ ↑telephony↑ ^ ----------------------------------------*/

    /** IDefaultConfContext.isPTLogin */
    public static boolean isPtLoggedIn() {
        // A missing context counts as not logged in, which in turn makes shouldClearWebCache ask
        // for clearing.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isPTLogin();
    }

    public static boolean isSdkConfAppCreated() {
        // Result reflects the meeting service; a missing service is reported and gives false.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "isSDKConfAppCreated")) {
            return service.isSDKConfAppCreated();
        }
        return false;
    }

    /** 仅观看会议且viewOnly用户不能说话 */
    public static boolean isPureViewOnlyUser() {
        // Relies on HashUtils.isViewOnlyMeeting, not on the service-based isViewOnlyMeeting
        // defined in this class.
        return HashUtils.isViewOnlyMeeting() && !canViewOnlyUserTalk();
    }

    /** viewOnly用户可以说话 */
    public static boolean canViewOnlyUserTalk() {
        // Reads the talk permission from the local user of instance type 1; no such user means the
        // viewer cannot talk.
        CmmUser cmmUser = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return cmmUser != null && cmmUser.isViewOnlyUserCanTalk();
    }

    public static boolean isViewOnlyMeeting() {
        // Service-based view-only check; other methods in this class use
        // HashUtils.isViewOnlyMeeting instead.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "isViewOnlyMeeting")) {
            return service.isViewOnlyMeeting();
        }
        return false;
    }

    /*---------------------------------------- v ↓voip↓ v ----------------------------------------*/

    public static boolean isVoipEnabled() {
        // Default is permissive: a missing context or meeting item returns true, so callers that
        // need a real answer check the context first, as canConnectAudio does.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            if (meetingItem != null) {
                LogHelper.debug("ZmMeetingCommonUtilsAudio", "isVoIPEnabled() meetingItem.getVoipOff()=="
                        + meetingItem.getVoipOff()
                        + " ZMPolicyUIHelper.isDisableDeviceAudio()=="
                        + isDeviceAudioDisabled());
                // With a meeting item, VoIP needs both the meeting's VoIP switch on and device
                // audio not disabled by the meeting service.
                return !meetingItem.getVoipOff() && !isDeviceAudioDisabled();
            }
        } else {
            LogHelper.debug(TAG, "isVoIPEnabled() confContext==null");
        }
        return true;
    }

    /*---------------------------------------- ^ ↑voip↑ ^ ----------------------------------------*/

    public static boolean canAssignNewHostOnLeave() {
        // Only the host can hand over the host role on leaving; non-hosts return false before
        // anything else is read.
        if (!ConfHelper2.isMyselfHost()) {
            return false;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // The setting must be on in the default context, and the master conference must hold an
        // eligible user, checked by hasMasterConfUsers.
        if (confContext != null && confContext.isLeaveAssignNewHostEnabled()) {
            return hasMasterConfUsers();
        }
        return false;
    }

    public static boolean shouldShowDriverMode() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "shouldShowDriverMode")) {
            return service.shouldShowDriverMode();
        }
        return false;
    }

    /** 恢复全面屏 fullscreen */
    public static void recoverImmersiveUi() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Asks the meeting service to restore the immersive UI; a missing service is reported and
        // nothing happens.
        if (checkNotNull(service, "tryToRecoverImmersiveUI")) {
            service.tryToRecoverImmersiveUI();
        }
    }

    /** unPinVideo */
    public static boolean unpinVideo() {
        // Pinning changes are refused while isInGR holds, matching pinVideo.
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (null == videoMgr) {
            LogHelper.error(TAG, "unPinVideo: cannot get video manager.");
            return false;
        }
        // Unpin acts only in manual mode with a selected user; node id 0 means no user is
        // selected.
        boolean bManual = videoMgr.isManualMode();
        if (bManual) {
            long userId = videoMgr.getSelectedUser();
            if (userId != 0) {
                // Leaving manual mode for the selected user; true means an unpin was requested,
                // not that the layout has changed yet.
                videoMgr.setManualMode(false, userId);
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point used by clearWebViewCache, which calls it on the main thread.
     */
    public static void clearWebViewData(Context context) {
        clearWebView(context);
    }

    /** isGRTransitionAllow */
    public static boolean isGrTransitionAllowed(boolean isEmbeddedAppAttachedToSharing, boolean isSharingOwnerIsHost, boolean isMyselfSharing) {
        // All conditions must hold: GR enabled, not sharing myself, no clients other than on-hold
        // users counted, an attached embedded app only when the share owner is host, not in a
        // breakout, no feature or GR switch in progress, and either a view-only meeting or no
        // webinar practice. Example: attached app with a non-host owner gives false.
        return GRMgr.getInstance().isGREnable()
                && !isMyselfSharing
                && ConfInstMgr.getInstance().getCurrentConfInst().getClientWithoutOnHoldUserCount(true) <= 0
                && (!isEmbeddedAppAttachedToSharing || isSharingOwnerIsHost)
                && !ConfBoHelper.isInBo()
                && !ConfInstMgr.getInstance().getFeatureManager().isSwitching()
                && !ConfInstMgr.getInstance().getFeatureManager().isGrSwitchIng()
                && (HashUtils.isViewOnlyMeeting() || !isInWebinarPractice());
    }

    /** isViewOnlyGRActive */
    public static boolean isViewOnlyGrActive() {
        // Requires being in GR as host, outside webinar practice, with no other clients counted
        // but at least one view-only user in the default instance.
        return GRMgr.getInstance().isInGR()
                && ConfHelper2.isMyselfHost()
                && !isInWebinarPractice()
                && ConfInstMgr.getInstance().getCurrentConfInst().getClientWithoutOnHoldUserCount(true) <= 0
                && ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount() > 0;
    }

    public static boolean isInWebinarPractice() {
        // Each missing object or non-webinar meeting gives false before the status is read.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        if (!confContext.isWebinar()) {
            return false;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return false;
        }

        // The practice feature must be on and the status must report an active practice session;
        // either alone is not enough.
        return confContext.isPracticeSessionFeatureOn() && confStatus.isInPracticeSession();
    }

    /**
     * Fixed lookup from a setting id to a code; ids not listed all map to 41. Examples: 1 gives
     * 14, 15 gives 7, 83 gives 86, and 2 gives 41.
     */
    public static int mapSettingToCode(int id) {
        switch (id) {
            case 1:
                return 14;
            case 3:
                return 15;
            case 5:
                return 22;
            case 6:
                return 17;
            case 8:
                return 18;
            case 9:
                return 13;
            case 11:
                return 16;
            case 12:
                return 23;
            case 13:
                return 20;
            case 14:
                return 21;
            case 15:
                return 7;
            case 16:
                return 31;
            case 19:
                return 24;
            case 20:
                return 25;
            case 21:
                return 26;
            case 22:
                return 27;
            case 23:
                return 29;
            case 66:
                return 32;
            case 82:
                return 85;
            case 83:
                return 86;
            default:
                return 41;
        }
    }

    /**
     * GR debrief counts as active when GR is enabled, a practice or debrief session is running,
     * and GR has not yet been entered; isGrInSomeoneMainMeeting covers the case after entering.
     */
    public static boolean isGrDebriefActive() {
        return GRMgr.getInstance().isGREnable() &&
                (isInWebinarPractice() || ConfInstMgr.getInstance().getDefaultConfInst().isInDebriefSession()) &&
                !GRMgr.getInstance().isInGR();
    }

    /**
     * Hiding a tile is allowed unless the user is spotlighted, pinned or has a raised hand; the
     * first match returns false and logs which check blocked it.
     */
    public static boolean canHideSmartGalleryUser(int confInstType, long nodeId) {
        LogHelper.debug(TAG, "canHideSmartGalleryMainRoomUserInGalleryView() called with: confInstType = [" + confInstType + "], mainUserId = [" + nodeId + "]");


        // 当前用户是spotlighted 不能隐藏
        if (ZmNativeUIMgr.getInstance().isUserSpotlighted(confInstType, nodeId)) {
            LogHelper.debug(TAG, "^^^ return false, isUserSpotlighted");
            return false;
        }

        // 当前用户是pinned 不能隐藏
        if (isUserPinned(confInstType, nodeId)) {
            LogHelper.debug(TAG, "^^^ return false, isUserPinned");
            return false;
        }

        // 当前用户是rasieHand 不能隐藏
        if (isUserRaisedHand(confInstType, nodeId)) {
            LogHelper.debug(TAG, "^^^ return false, isUserRaisedHand");
            return false;
        }
        LogHelper.debug(TAG, "^^^ return true");
        return true;
    }

    public static boolean isToolbarShowing(Context context) {
        // Only a FragmentActivity can carry the main conference view model, so any other context
        // gives false.
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return false;
        }
        // The service reads toolbar state from the view model it resolves for this activity.
        return service.isToolbarShowing(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static boolean canShowProductionStudioViewer() {
        // Checks run cheapest-first and each failure logs its reason: companion mode,
        // non-view-only meeting, missing context, disabled production studio, missing production
        // studio object, or no producer publishing.
        if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
            LogHelper.debug(TAG, "canShowProductionStudioViewer() return false, isInVideoCompanionMode()");
            return false;
        }
        if (!HashUtils.isViewOnlyMeeting()) {
            LogHelper.debug(TAG, "canShowProductionStudioViewer() return false, !isViewOnlyMeeting()");
            return false;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            LogHelper.debug(TAG, "canShowProductionStudioViewer() return false, confContext == null");
            return false;
        }
        if (!confContext.isProductionStudioEnabled()) {
            LogHelper.debug(TAG, "canShowProductionStudioViewer() return false, !confContext.isProductionStudioEnabled()");
            return false;
        }
        // The production studio object is taken from the default conference instance and may be
        // null.
        ProductionStudioMgr psMgr = ConfInstMgr.getInstance().getDefaultConfInst().getPSObj();
        if (psMgr == null) {
            LogHelper.debug(TAG, "canShowProductionStudioViewer() return false, psMgr == null");
            return false;
        }
        if (!psMgr.isCurrentProducerPublishing()) {
            LogHelper.debug(TAG, "canShowProductionStudioViewer() return false, !psMgr.isCurrentProducerPublishing()");
            return false;
        }

        LogHelper.debug(TAG, "canShowProductionStudioViewer() called, return true");
        return true;
    }

    /**
     * Returns 0 when the user list or the local user is missing; 0 is used in this class as "no
     * user", for example pinVideo rejects it.
     */
    public static long getSelfNodeId(int confInstType) {
        LogHelper.debug(TAG, "getSelfNodeId() called with: type = [" + confInstType + "]");
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUserList userList = confInst.getUserList();
        if (userList == null) {
            return 0L;
        }
        CmmUser myself = userList.getMyself();
        if (myself == null) {
            return 0L;
        }
        return myself.getNodeId();
    }

    /** 用户已有音频，或者有任一可用的音频接入方式 */
    public static boolean canConnectAudio(int type) {
        // The null checks must stay ahead of the final expression. Without them, a missing
        // conference context would make isVoipEnabled, isCallMeEnabled and isDialInEnabled
        // return true by default and report audio as connectable.
        if (!BuilderUtils.isConfAppReady()) {
            // Nothing can be connected before the conference app is ready; this check comes before
            // any instance lookup.
            return false;
        }
        CmmUser user = ConfInstMgr.getInstance().getConfInst(type).getMyself();
        if (user == null) {
            return false;
        }
        // Without an audio status object the user's audio type is unknown, so the answer is false.
        ConfAppProtos.CmmAudioStatus cmmAudioStatus = user.getAudioStatusObj();
        if (cmmAudioStatus == null) {
            return false;
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }

        // Any audio type other than 2 counts as connectable at once; only with type 2 do the
        // channel checks decide. Example: type 2 with VoIP off and no call-me, dial-in or
        // client-only PSTN gives false.
        return 2L != cmmAudioStatus.getAudiotype()
                || isVoipEnabled()
                || isCallMeEnabled()
                || isDialInEnabled()
                || isPstnJoinWithClientOnly();
    }

    /**
     * Treats flags as a bit mask over the disable reason; a missing context means nothing is
     * blocked.
     */
    public static boolean hasSendVideoBlocked(int flags) {
        IConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }
        int reason = confContext.getDisableSendVideoReason();
        // Example: reason 6 with flags 2 gives 6 & 2 = 2, so true; reason 4 with flags 2 gives 0,
        // so false. The equality test makes flags 0 match only reason 0.
        return reason == flags || (reason & flags) > 0;
    }

    public static Class<?> getConfActivityClass() {
        // Returns null, after reporting, when the meeting service is missing; callers must check
        // before using the class.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "getConfActivityImplClass")) {
            return service.getConfActivityImplClass();
        }
        return null;
    }

    /** isPinned */
    public static boolean isVideoPinned(int confInstType) {
        // A pinned video here means the manager is in manual mode; isUserPinned instead asks
        // whether one given user is selected.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "isPinned: cannot get video manager.");
            return false;
        }
        return videoMgr.isManualMode();
    }

    /*---------------------------------------- v ↓liveLayout↓ v ----------------------------------------*/

    public static void setHostLiveLayout(int layoutType) {
        // Only the host of instance type 1 may change the live layout; anyone else returns
        // silently.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        if (user == null || !user.isHost()) {
            return;
        }
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Nothing is sent when the status is missing or the attendee layout already equals the
        // requested type.
        if (status == null || status.getAttendeeVideoLayoutMode() == layoutType) {
            return;
        }
        // The status takes a boolean: type 0 sets live layout mode on, any other type sets it off.
        // Example: current mode 1, request 0 calls setLiveLayoutMode(true).
        status.setLiveLayoutMode(layoutType == 0);
    }

    /*---------------------------------------- ^ ↑liveLayout↑ ^ ----------------------------------------*/

    public static boolean stopCameraControl(int confInstType, long nodeId) {
        // Each camera-control helper first fetches the video manager for the instance type; a
        // missing manager is logged and gives the method's default.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "onStopCameraControl: cannot get video manager.");
            return false;
        }
        // Sends command 14 with the flag false; startCameraControl sends command 11 with the flag
        // true.
        return videoMgr.handleFECCCmd(14, nodeId, false);
    }

    /** removeFromCameraControlGroup */
    public static boolean removeFromCameraControl(int confInstType, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "removeFromCameraControlGroup: cannot get video manager.");
            return false;
        }
        // Returns the manager's result for removing the user from the control group.
        return videoMgr.removeFromCameraControlGroup(userId);
    }

    public static Class<?> getIntegrationClass() {
        // Returns null, after reporting, when the meeting service is missing.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "getIntegrationActivityClass")) {
            return service.getIntegrationActivityClass();
        }
        return null;
    }

    /** getRecordPath */
    public static String getRecordPath() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // A missing service gives null without a report, unlike the checkNotNull lookups.
        if (service == null) {
            return null;
        }
        return service.getRecordPath();
    }

    public static List<MeetingInfoProtos.UserPhoneInfo> getPstnUserPhoneInfos() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // Null is returned for a missing context, a missing info list and an empty list alike, so
        // callers test only for null, as isCallMeEnabled does.
        if (confContext != null) {
            MeetingInfoProtos.UserPhoneInfoList userPhoneInfos = confContext.getUserPhoneInfos();
            if (userPhoneInfos == null) {
                LogHelper.debug("ZmMeetingCommonUtilsAudio", "isPSTNgetUserPhoneInfo()== null");
                return null;
            }
            List<MeetingInfoProtos.UserPhoneInfo> userPhoneInfosList = userPhoneInfos.getUserPhoneInfosList();
            if (userPhoneInfosList == null || userPhoneInfosList.size() == 0) {
                return null;
            } else {
                // The protocol list is copied into a new ArrayList, so callers may change the
                // result without touching the proto.
                return new ArrayList<>(userPhoneInfosList);
            }
        }
        return null;
    }

    /** A phone (cellular) call is going on: the system's audio is in call mode. */
    public static boolean isTelephonyCallActive() {
        // Uses the application's global context; a null context or a missing audio service gives
        // false.
        Context context = VideoBoxApplication.getGlobalContext();
        android.media.AudioManager audioManager = context == null ? null
                : (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_CALL is the AudioManager mode for a cellular call.
        return audioManager != null && audioManager.getMode() == android.media.AudioManager.MODE_IN_CALL;
    }

    /** A call of the app's own phone is going on. */
    public static boolean isZmPhoneCallActive() {
        // Asks the main service for an active call of its own; a missing service gives false.
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service != null && service.hasActiveCall();
    }

    public static int getCaptureMode() {
        // Thin delegate to CaptureUtils; getCaptureModeValue and getCaptureParam do the same for
        // their values.
        return CaptureUtils.getCaptureMode();
    }

    public static int getPolicyLayoutMode() {
        // Policy 458 is shared with setPolicyLayoutMode below.
        ZMPolicyDataHelper.IntQueryResult result = ZMPolicyDataHelper.getInstance().queryIntPolicy(458);
        if (result.isSuccess()) {
            int layout = result.getResult();
            // Only 1 and 2 are accepted; a failed query or any other value falls through to the
            // reset below.
            if (layout == 1 || layout == 2) {
                return layout;
            }
        }
        // Writes 1 back so later reads find a valid value. Example: stored 5 is overwritten with 1
        // and 1 is returned.
        setPolicyLayoutMode(1);
        return 1;
    }



    private static boolean hasEligibleUser(CmmUserList masterConfUserList) {
        // Fewer than two users means nobody but the current user is there, so false is returned
        // without scanning.
        if (masterConfUserList != null && masterConfUserList.getUserCount() >= 2) {
            int userCount = masterConfUserList.getUserCount();
            for (int i = 0; i < userCount; ++i) {
                // Stops at the first user ConfBoHelper accepts for the host role; the count is
                // read again before the loop.
                if (ConfBoHelper.isEligibleForNewHost(masterConfUserList.getUserAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMasterConfUsers() {
        // The list comes from the breakout master conference instance, not from the current
        // instance.
        return hasEligibleUser(ZmBoMasterConfInst.getInstance().getMasterConfUserList());
    }

    public static boolean isImmersiveLayoutReady() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "immersiveLayoutReady")) {
            return service.immersiveLayoutReady();
        }
        return false;
    }

    public static boolean isAvatarVisible() {
        // Uses the current instance's status; isAvatarAllowed treats a missing status as allowed.
        return isAvatarAllowed(ConfInstMgr.getInstance().getCurrentConfStatus());
    }

    public static boolean isCallMeEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // A missing context is treated as call-me enabled, matching the default of
        // isDialInEnabled.
        if (confContext == null) {
            // confContext is null, we treat them as enabling callme.
            LogHelper.debug(TAG, "isCallMeEnabled() confContext==null");
            return true;
        }
        // The meeting item may be null; the telephony-off veto only applies when the item exists.
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem != null
                && meetingItem.getTelephonyOff()) {
            LogHelper.debug(TAG, "isCallMeEnabled() getTelephonyOff");
            return false;
        }
        // An app context parameter can forbid dialling out to phones regardless of meeting
        // settings.
        if (confContext.getAppContextParams().getBoolean("no_dial_out_to_phone", false)) {
            LogHelper.debug(TAG, "isCallMeEnabled() ConfParams.CONF_PARAM_NO_DIAL_OUT");
            return false;
        }
        if (ConfHelper2.isTelephonyRestricted()) {
            return false;
        }
        if (confContext.notSupportTelephony()) {
            return false;
        }
        // Call-out support needs a meeting item with a non-zero call-out type;
        // getPstnUserPhoneInfos returns null for an empty list, so the second flag also needs at
        // least one phone entry.
        boolean isSupportCallout = meetingItem != null && meetingItem.getSupportCallOutType() != 0;
        boolean isPstnNotMatchCallout = getPstnUserPhoneInfos() != null && isPstnNumberNotMatchCallout();
        // View-only meetings add one more requirement: attendee toll-free call-out must be
        // enabled. Example: call-out supported but toll-free call-out off gives false there, true
        // elsewhere.
        if (HashUtils.isViewOnlyMeeting()) {
            return (isSupportCallout || isPstnNotMatchCallout) && confContext.isAttendeeTollFreeCallOutEnabled();
        } else {
            return isSupportCallout || isPstnNotMatchCallout;
        }
    }

    public static boolean hasCloudWhiteboard() {
        // Reads the flag from the default conference instance.
        return ConfInstMgr.getInstance().getDefaultConfInst().isCloudWhiteboardEnabled();
    }

    /** isRaisedHand */
    public static boolean isUserRaisedHand(int confInstType, long nodeId) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        // An unknown node id gives a null user and so false.
        CmmUser user = confInst.getUserById(nodeId);
        if (user == null) {
            return false;
        }
        return user.getRaiseHandState();
    }

    public static ConfAppProtos.MeetingLayoutWallpaperProto getGalleryPlusWallpaperProto() {
        String wallpaperId = ZmConfMultiInstHelper.getInstance().getGalleryPlusWallpaper();
        // An empty or null wallpaper id returns null without touching the web agent manager.
        if (StringUtils.isEmptyOrNull(wallpaperId)) {
            return null;
        }

        return getWebAgentWallpaper(wallpaperId);
    }

    public static boolean isUserInCameraControl(int confInstType, long userId) {
        // Asks the manager whether the user belongs to the camera control group;
        // isFeccGroupUserAdded asks the same without logging.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "isUserInCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoMgr.isUserInCameraControlGroup(userId);
    }

    public static int getDisableSendVideoReason() {
        IConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        // 0 is returned when no context exists; hasSendVideoBlocked tests bits of this same value.
        return confContext == null ? 0 : confContext.getDisableSendVideoReason();
    }

    public static void setPolicyLayoutMode(int mode) {
        // Writes the same policy id that getPolicyLayoutMode reads and validates.
        ZMPolicyDataHelper.getInstance().setIntPolicy(458, mode);
    }

    public static int getGalleryPlusTransparency() {
        return ZmConfMultiInstHelper.getInstance().getGalleryPlusTransparency();
    }

    public static void resetVideoLayoutIndex() {
        // Sets the layout index to -1 on the current status.
        ConfInstMgr.getInstance().getConfStatus().setLayoutIndex(-1);
    }

    /** isPinned */
    public static boolean isUserPinned(int confInstType, long nodeId) {
        // Pinned here means the node is the manager's selected user, not only that manual mode is
        // on.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "isUserPinned: cannot get video manager.");
            return false;
        }
        return videoMgr.isSelectedUser(nodeId);
    }

    public static boolean isCameraControlAvailable(int confInstType) {
        // The control group must be available on this instance's manager; canRequestCameraControl
        // and canDirectlyControlCamera both start from this.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "isCameraControlGroupAvailable: cannot get video manager.");
            return false;
        }
        return videoMgr.isCameraControlGroupAvailable();
    }

    /** canUserBeAddedToCameraControlGroup */
    public static boolean canAddToCameraControl(int confInstType, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "canUserBeAddedToCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoMgr.canUserBeAddedToCameraControlGroup(userId);
    }

    public static ConfAppProtos.CmmAudioStatus getMyAudioStatus(int confInstType) {
        // The conference app must be ready before the local user is read; null is returned
        // otherwise or when no local user exists.
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        if (!BuilderUtils.isConfAppReady()) {
            return null;
        }
        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            return null;
        }
        return myself.getAudioStatusObj();
    }

    public static boolean isFeatureDisabled() {
        // Returns false on every call.
        return false;
    }

    public static boolean startCameraControl(int confInstType, long nodeId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "onStartCameraControl: cannot get video manager.");
            return false;
        }
        // Command 11 with the flag true, the counterpart of stopCameraControl.
        return videoMgr.handleFECCCmd(
                11, nodeId,
                true);
    }

    /** isNormalMeeting */
    public static boolean isNormalMeetingMode() {
        // A normal meeting is none of webinar practice, GR or a view-only meeting.
        return !isInWebinarPractice() && !GRMgr.getInstance().isInGR() && !HashUtils.isViewOnlyMeeting();
    }

    public static boolean canControlCamera(int confInstType, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "canControlltheCam: cannot get video manager.");
            return false;
        }
        // Passes the manager's answer through; isUserVideoVisible uses its negation.
        return videoMgr.canControlltheCam(userId);
    }

    public static int getRotationDegrees(int rotation) {
        // Maps rotation 0 to 3 onto quarter turns; any other value gives 0. Example: 2 gives 180.
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    public static boolean isUserSendingVideo(int confInstType, long nodeId) {
        // Looks the user up in the instance's user list; a missing list or user gives false.
        CmmUserList userList = ConfInstMgr.getInstance().getConfInst(confInstType).getUserList();
        if (userList == null) {
            return false;
        }
        CmmUser user = userList.getUserById(nodeId);
        if (user != null) {
            return user.isSendingVideo();
        }
        return false;
    }

    public static boolean isUserVideoVisible(int confInstType, long userId) {
        // True only when the user sends video and the local user cannot control that camera.
        return !canControlCamera(confInstType, userId) && isUserSendingVideo(confInstType, userId);
    }

    public static ZmConfViewMode getConfViewMode(int value) {
        // Maps an index to the enum constant in declaration order; for example 0 gives the first
        // constant.
        ZmConfViewMode[] values = ZmConfViewMode.values();
        // Indexes outside 0 to length-1 are reported through ErrorReporter.
        if (value < 0 || value > values.length - 1) {
            ErrorReporter.report("getConfViewMode");
        }
        return values[value];
    }

    public static boolean canUseSignInterpretation() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Delegates to the meeting service; a missing service is reported and gives false.
        if (checkNotNull(service, "canUseSignInterpretation")) {
            return service.canUseSignInterpretation();
        }
        return false;
    }

    public static void stopPresentToRoom(boolean sendStopResponse) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            // A missing service means nothing is sent, without a report.
            service.stopPresentToRoom(sendStopResponse);
        }
    }

    public static ConfAppProtos.PresenterLayoutWallpaperProto getPresenterLayoutWallpaperProto(String wallpaperId) {
        // Reads from the conference instance of the current multi-instance setting, not the
        // default instance.
        return ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst().getPresenterLayoutWallpaper(wallpaperId);
    }

    /** Whether the meeting's toolbar shows: it takes some height on screen. */
    public static boolean isToolbarVisible(Context context) {
        // Derived from the visible height, so any non-FragmentActivity context counts as hidden.
        return getToolbarVisibleHeight(context) > 0;
    }

    public static int getToolbarVisibleHeight(Context context) {
        // Same lookup as isToolbarShowing: non-activity contexts and a missing service give 0.
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getToolbarVisibleHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static int getTopBarHeight(Context context) {
        // Same pattern as getToolbarVisibleHeight, reading the top bar's full height instead.
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getTopBarHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static boolean canSwitchToGalleryView(int pageLimitInMode) {
        // Page limit is passed straight to the meeting service.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "canSwitchToGalleryView")) {
            return service.canSwitchToGalleryView(pageLimitInMode);
        }
        return false;
    }

    public static void setShowShareTip(boolean showTip) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Forwards the share-tip flag; a missing service is reported and nothing is set.
        if (checkNotNull(service, "setShowShareTip")) {
            service.setShowShareTip(showTip);
        }
    }

    public static String getCameraIdForVideo(boolean useFrontCameraAtFirst, boolean cameraControlledByOthers) {
        // The current camera is used only when asked for the front camera first, when video or
        // preview is running, or when others control the camera.
        String cameraId = null;
        if (useFrontCameraAtFirst
                || ZmVideoMultiInstHelper.isVideoStarted()
                || ZmVideoMultiInstHelper.isPreviewing()
                || cameraControlledByOthers) {
            cameraId = ZmVideoMultiInstHelper.getCurrentCameraId();
        }
        // Falls back to the stored camera id, then to the front camera id; the result may still be
        // empty or null, which getCameraFacing handles.
        if (StringUtils.isEmptyOrNull(cameraId)) {
            cameraId = CameraIdHelper.getCameraId();
        }
        if (StringUtils.isEmptyOrNull(cameraId)) {
            cameraId = ZMCameraMgr.getFrontCameraId();
        }
        return cameraId;
    }

    public static boolean canRequestCameraControl(int confInstType, long nodeId) {
        // Returns false while isInAnyMeeting holds; otherwise the group must be available and the
        // user's camera not already in control.
        if (ConfInstMgr.getInstance().isInAnyMeeting()) {
            return false;
        }
        return isCameraControlAvailable(confInstType)
                && !isCamInControl(confInstType, nodeId);
    }

    public static ConfAppProtos.MeetingLayoutWallpaperProto getWebAgentWallpaper(String wallpaperId) {
        // The web agent manager comes from the default instance; without it no wallpaper is
        // returned.
        CmmWebAgentMgr webAgentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getWebAgentMgr();
        if (webAgentMgr != null) {
            return webAgentMgr.getGalleryPlusWallpaperById(wallpaperId);
        }
        return null;
    }

    public static void checkLipsyncVbTips() {
        // The feature repository is refreshed before the main service is asked to check the
        // lip-sync tips.
        VideoEffectsManager.instance.getDiContainer().getFeatureRepository().refresh();
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.checkShowForceVBTipsDueToLipsync(null);
        }
    }

    public static int getConfToolbarHeight(Context context) {
        // Same pattern as the other toolbar helpers: only a FragmentActivity and an existing
        // service give a height.
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getConfToolbarHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static boolean isUserCameraDirectlyControllable(int confInstType, long userId) {
        // Manager lookup per instance type; a missing manager is logged and gives false.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "isUserCameraDirectlyControllable: cannot get video manager.");
            return false;
        }
        return videoMgr.isUserCameraDirectlyControllable(userId);
    }

    public static int getCaptureParam(Context context, String cameraId) {
        // Capture parameter depends on the camera id; getCaptureIdForContext chooses that id.
        return CaptureUtils.getCaptureParam(context, cameraId);
    }

    public static boolean isGrInSomeoneMainMeeting() {
        // Like isGrDebriefActive but after entering GR: no feature switch may be in progress and
        // nobody may be in the main meeting.
        return GRMgr.getInstance().isGREnable() &&
                (isInWebinarPractice() || ConfInstMgr.getInstance().getDefaultConfInst().isInDebriefSession()) &&
                GRMgr.getInstance().isInGR() &&
                !ConfInstMgr.getInstance().getFeatureManager().isSwitching() &&
                !GRMgr.getInstance().isSomeoneInMainMeeting();
    }

    public static int getRotationFromCamera(boolean useFrontCameraAtFirst, int rotation, boolean cameraControlledByOthers) {
        // Uses the same camera choice as getCameraIdForVideo before converting the rotation.
        String cameraId = getCameraIdForVideo(useFrontCameraAtFirst, cameraControlledByOthers);
        return NydusUtil.getRotation(cameraId, rotation);
    }

    public static int getControllableCameraCount(int confInstType) {
        // 0 is returned when the manager is missing, so loops over the count simply do not run.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "getControllableCameraCount: cannot get video manager.");
            return 0;
        }
        return videoMgr.getControllableCameraCount();
    }

    public static int getCaptureModeValue(int mode) {
        // Thin delegate to CaptureUtils.
        return CaptureUtils.getCaptureModeValue(mode);
    }

    public static int getCameraFacing(boolean useFrontCameraAtFirst, boolean cameraControlledByOthers) {
        String cameraId = getCameraIdForVideo(useFrontCameraAtFirst, cameraControlledByOthers);
        // An empty or null camera id is treated as the front camera.
        if (StringUtils.isEmptyOrNull(cameraId)) {
            return ZMCameraCharacteristic.FACING_FRONT;
        }
        return ZMCameraMgr.getCameraFacing(cameraId);
    }

    private static void clearWebView(Context context) {
        WebView webView;
        // Creating a WebView can throw, for example when no WebView provider is available; on
        // failure nothing is cleared, not even cookies or storage.
        try {
            webView = new WebView(context);
        } catch (Exception e) {
            LogHelper.error(TAG, "getWebView failed");
            webView = null;
        }
        if (webView != null) {
            // A temporary WebView is needed to call these instance methods; the cache is cleared
            // including disk files.
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            // Cookies and web storage are process-wide, so clearing them affects every WebView in
            // the app.
            CookieManagerHelper.getInstance().clearCookies();
            WebStorage.getInstance().deleteAllData();
            // The temporary WebView is destroyed once cleared so it holds no resources.
            webView.destroy();
        }
    }

    public static void setShareFileFromPt(Uri uri) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Passes the Uri to the meeting service; a missing service is reported and nothing is
        // forwarded.
        if (checkNotNull(service, "setShareFleFromPT")) {
            service.setShareFleFromPT(uri);
        }
    }

    public static boolean canShowZrcControl() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Short-circuit order matters: the service is checked for null before canControlZRMeeting
        // is called on it.
        return checkNotNull(service, "canShowZRCControl")
                && CompanionModeMultiInstHelper.isInCompanionMode()
                && service.canControlZRMeeting();
    }

    public static int getCaptureIdForContext(Context context, boolean useFrontCameraAtFirst, boolean cameraControlledByOthers) {
        // A null context gives 0 before any camera is chosen.
        if (context == null) {
            return 0;
        }
        int captureMode;
        String cameraId = getCameraIdForVideo(useFrontCameraAtFirst, cameraControlledByOthers);
        captureMode = getCaptureParam(context, cameraId);
        return captureMode;
    }

    /** pinVideo */
    public static boolean pinVideo(long userId, boolean doLayoutImmediately) {
        // No pinning while isInGR holds, matching unpinVideo.
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (null == videoMgr) {
            LogHelper.error(TAG, "pinVideo: cannot get video manager.");
            return false;
        }
        LogHelper.info(TAG, "pinVideo, userId=%d", userId);
        // Node id 0 means no user and is rejected after the request is logged.
        if (userId == 0) {
            return false;
        }
        // When pinning is allowed, manual mode is set on the chosen user and true is returned.
        if (canPinInMode(doLayoutImmediately)) {
            videoMgr.setManualMode(true, userId);
            return true;
        }
        return false;
    }

    public static boolean isNotGrOrCcOpen() {
        // True outside GR, or inside GR when the CC temp option is opened.
        return !GRMgr.getInstance().isInGR()
                || GRMgr.getInstance().isCCTempOptionOpened();
    }

    public static boolean canDirectlyControlCamera(int confInstType, long nodeId) {
        // Every condition must hold, checked in order: not isInAnyMeeting, group available, camera
        // directly controllable, user sending video, camera not already in control, and not in
        // companion mode.
        if (ConfInstMgr.getInstance().isInAnyMeeting()) {
            return false;
        }
        return isCameraControlAvailable(confInstType)
                && isUserCameraDirectlyControllable(confInstType, nodeId)
                && isUserSendingVideo(confInstType, nodeId)
                && !isCamInControl(confInstType, nodeId)
                && !CompanionModeMultiInstHelper.isInCompanionMode();
    }

    private static boolean canPinInMode(boolean doLayoutImmediately) {
        // Looks the default video manager up again; a missing manager refuses the pin.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (null == videoMgr) {
            return false;
        }
        // can not pin in leadship mode

        return !videoMgr.isLeadShipMode();
    }

    public static long getControllableCameraByIndex(int confInstType, int index) {
        // Returns 0 for a missing manager, the same value used for "no user".
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "getControllableCameraByIndex: cannot get video manager.");
            return 0;
        }
        return videoMgr.getControllableCameraByIndex(index);
    }

    public static boolean startDownloadWallpaper(String wallpaperId) {
        // False when the default instance has no web agent manager; otherwise the manager's result
        // for starting the download.
        CmmWebAgentMgr webAgentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getWebAgentMgr();
        return webAgentMgr != null && webAgentMgr.startDownloadGalleryPlusWallpaper(wallpaperId);
    }

    public static boolean addToCameraControl(int confInstType, long userId) {
        // Adds the user to the instance's camera control group; a missing manager is logged and
        // gives false.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "addToCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoMgr.addToCameraControlGroup(userId);
    }

    public static int getPageCountInGallery(int pageLimitInMode) {
        // Reports a missing service and returns 0 pages.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (checkNotNull(service, "getPageCountInGalleryView")) {
            return service.getPageCountInGalleryView(pageLimitInMode);
        }
        return 0;
    }

    public static int getTopBarVisibleHeight(Context context) {
        // Same pattern as getToolbarVisibleHeight, for the visible part of the top bar.
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getTopBarVisibleHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    /**
     * Reports the caller's label through ErrorReporter when the object is null; String.valueOf
     * turns a null label into the text "null".
     */
    public static <T> boolean checkNotNull(T o, String from) {
        if (o == null) {
            ErrorReporter.report(String.valueOf(from));
            return false;
        }
        return true;
    }

    public static boolean isCamInControl(int confInstType, long userId) {
        // Asks the instance's manager whether this user's camera is already in control;
        // canRequestCameraControl and canDirectlyControlCamera require it not to be.
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (null == videoMgr) {
            LogHelper.error(TAG, "isCamInControl: cannot get video manager.");
            return false;
        }
        return videoMgr.isCamInControl(userId);
    }

    public static List<CmmUser> removeSelfIfPresent(int confInstType, List<CmmUser> list) {
        // Only the first entry is checked, and only when the list has more than one entry, so a
        // list holding just the local user is kept. Examples: [me, A] becomes [A]; [A, me] is
        // unchanged.
        if (list.size() > 1) {
            CmmUser user = list.get(0);
            if (user != null && ConfHelper2.isMyself(confInstType, user.getNodeId())) {
                // Changes the given list in place; the same list object is returned.
                list.remove(0);
            }
        }
        return list;
    }

    /** 获取被当前用户控制的用户 */
    public static long getControlledUserId(long userId) {
        // Delegates to the video multi-instance helper.
        return ZmVideoMultiInstHelper.getControlledUserId(userId);
    }

    public static void clearWebViewCache(Context context) {
        // Skips everything, including the flag reset, when shouldClearWebCache says no clearing is
        // needed.
        if (!shouldClearWebCache()) {
            return;
        }
        // Posted to the main thread because WebView must be created and used there.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                LogHelper.info(TAG, "clearWebViewCache");
                try {
                    MeetingCommonUtils.clearWebViewData(context);
                } catch (Throwable thr) {
                    LogHelper.debug("ZmMeetingCommonUtils clearWebViewCache",
                            "clear webview cache failed: " + thr.getMessage());
                    ErrorReporter.reportThrowable(thr);
                }
                // The pending-clear flag is reset even after a failed clear, so that flag alone
                // does not cause another attempt.
                PreferenceUtil.saveBooleanValue("conf_webview_need_clear_cache", false);
            }
        });
    }


    /** {@link IConfStatus#isAvatarAllowed()} */
    public static boolean isAvatarAllowed(IConfStatus confStatus) {
        // A null status counts as allowed, but focus mode on the current meeting always hides
        // avatars. Example: status allows avatars and focus mode is on gives false.
        return (confStatus == null || confStatus.isAvatarAllowed())
                && !ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn();
    }

    public static boolean startDownloadPresenterWallpaper(String wallpaperId) {
        IConfInst confInstance = ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst();
        // Uses the conference instance of the current setting, as getPresenterLayoutWallpaperProto
        // does.
        return confInstance.startDownloadPresenterLayoutWallpaper(wallpaperId);
    }

    /** The user is in the meeting instance and not a phone-only user: the user's video can be shown. */
    public static boolean isUserEligibleForVideo(int confInstType, long userId) {
        com.belrozo.videobox.conference.jni.confinst.IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        // A missing instance or unknown user gives false; users who joined by phone only are
        // excluded.
        CmmUser user = confInst == null ? null : confInst.getUserById(userId);
        return user != null && !user.isPureCallInUser();
    }

    /** The webinar's practice-session card is shown to its host. */
    public static boolean shouldShowWebinarCard() {
        // Uses ConfHelper2's practice check, not isInWebinarPractice in this class.
        return ConfHelper2.isInWebinarPractice() && ConfHelper2.isMyselfHost();
    }

    /** How many users are in the camera control group of the meeting instance. */
    public static int getFeccGroupUserCount(int confInstType) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        // A missing manager counts as an empty group.
        return videoMgr == null ? 0 : videoMgr.getCameraControlGroupUserCount();
    }

    /** The user at index in the camera control group of the meeting instance; 0 when there is none. */
    public static long getFeccGroupUserId(int confInstType, int index) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        // Returns 0 when there is no manager; otherwise the manager's value for that index.
        return videoMgr == null ? 0 : videoMgr.getCameraControlGroupUserAt(index);
    }

    /** The user is in the camera control group of the meeting instance. */
    public static boolean isFeccGroupUserAdded(int confInstType, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        // A missing manager means the user is not in the group; no error is logged here, unlike
        // isUserInCameraControl.
        return videoMgr != null && videoMgr.isUserInCameraControlGroup(userId);
    }
}
