/*
 * Gives meeting UI code one place to query and drive screen sharing. Nearly every method forwards
 * to one of several meeting SDK share or meeting accessors, which the private getters fetch again
 * on each call. Methods that return protobuf messages parse raw byte arrays from the SDK and
 * return null when the bytes are absent or do not parse. Methods without a conference argument use
 * one of two contexts: the lazily cached default conference from getDefaultConfInstInfo, or the
 * current meeting context fetched fresh each time. Frame and bitmap pushes go through only while
 * the meeting state for the default conference is Ready.
 */
package us.zoom.component.businessline.meeting.utils;

import android.graphics.Bitmap;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.nio.ByteBuffer;
import java.util.List;

import unnamed.AppHelper;
import unnamed.FileHelper;
import unnamed.HashUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.ListUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.component.sdk.meetingsdk.api.share.ShareAttributes;
import us.zoom.component.sdk.meetingsdk.api.share.ShareController;
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider;
import us.zoom.component.sdk.meetingsdk.api.share.ShareStateListener;
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatusProvider;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.usecase.ShareOutUseCase;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.meeting.sharesource.usecase.ShareUseCaseActions;

public final class ZmShareUtils {

    /**
     * Singleton; every public method is reached through this instance because the constructor is
     * private.
     */
    public static final ZmShareUtils INSTANCE = new ZmShareUtils();

    private static final String TAG = "ZmShareUtils";

    /**
     * The default conference info is resolved from the meeting SDK on first use and then reused
     * for every later call. LazyThreadSafetyMode.NONE means this first resolution takes no lock.
     */
    private static final Lazy defaultConfInstInfo$delegate = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            ()-> AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
    );

    public static final int MAX_SHARE_SOURCES = 8;

    public final boolean isShareAllowed() {
        // Permission and enablement queries like this one go to the cached default conference.
        // isShareActive and isShareLocked below use the current meeting context instead.
        return getMeetingInfoApi().isAllowedForMeeting(getDefaultConfInstInfo());
    }

    public final boolean isShareActive() {
        return getMeetingState().isStateActive(getCurrentMeetingContext());
    }

    public final boolean isShareLocked() {
        return getMeetingApi().isFeatureLocked(getCurrentMeetingContext());
    }

    public final boolean isSharingEnabledForConf() {
        return getMeetingState().isEnabledForConf(getDefaultConfInstInfo());
    }

    public final void stopShareOut() {
        // Ends outgoing sharing by sending the dismiss event to the share-out command use case. No
        // result is returned.
        getShareOutUseCase().onShareDismiss();
    }

    /**
     * All frame parameters are passed unchanged to the port controller for the given conference.
     * The readiness check, however, always looks at the default conference. When the meeting is
     * not Ready, nothing is pushed and the method returns false.
     */
    public final boolean sendShareFrame(ConfInstInfo confInstInfo, int format, int width, int height, int bpp, int rotationInfo, int outputWidth, int outputHeight, ByteBuffer buffer) {
        boolean result = false;
        ShareController shareApiInstance = getShareApiInstance();
        // Frames are only forwarded while the meeting is ready
        ShareController readyController = MeetingManager.instance.getStateProvider().getMeetingState(INSTANCE.getDefaultConfInstInfo()) == IZmMeetingState.Ready ? shareApiInstance : null;
        if (readyController != null) {
            result = readyController.pushShareFrame(confInstInfo, format, width, height, bpp, rotationInfo, outputWidth, outputHeight, buffer);
        }
        return result;
    }

    /**
     * Returns null both when the SDK has no layout bytes for the user and when they fail to parse.
     * A parse failure is also logged as an error.
     */
    public final ConfAppProtos.PresentLayoutProto getPresenterLayout(ConfInstInfo confInstInfo, long userId) {
        ConfAppProtos.PresentLayoutProto presentLayoutProto = null;
        byte[] layoutData = getShareDataProvider().getPresenterLayoutData(confInstInfo, userId);
        if (layoutData != null) {
            try {
                presentLayoutProto = ConfAppProtos.PresentLayoutProto.parseFrom(layoutData);
            } catch (InvalidProtocolBufferException e) {
                LogHelper.logError(TAG, ListUtils.formatError("[getPresenterLayout] error:", e));
            }
        }
        return presentLayoutProto;
    }

    public final long getShareSourceId(ConfInstInfo confInstInfo) {
        return getShareApiInstance().getShareSourceId(confInstInfo);
    }

    public final int getShareSourceType(ConfInstInfo confInstInfo) {
        return getShareApi().getShareType(confInstInfo);
    }

    /**
     * The SDK supplies the list already sorted. This method parses it and returns null on absent
     * data or a parse error.
     */
    public final ConfAppProtos.ShareSourceBriefInfoList getSortedShareSources(ConfInstInfo confInstInfo) {
        ConfAppProtos.ShareSourceBriefInfoList shareSourceBriefInfoList = null;
        byte[] sourceData = getShareApi().getSortedShareSourceData(confInstInfo);
        if (sourceData != null) {
            try {
                shareSourceBriefInfoList = ConfAppProtos.ShareSourceBriefInfoList.parseFrom(sourceData);
            } catch (InvalidProtocolBufferException e) {
                LogHelper.logError(TAG, ListUtils.formatError("[getSortedAutoSubscribableShareSourceBriefInfo] error:", e));
            }
        }
        return shareSourceBriefInfoList;
    }

    /**
     * Parses the sharer's screen parameters using the same null-on-missing-or-invalid rule as
     * getPresenterLayout.
     */
    public final ConfAppProtos.TScreensParam getSharerScreensParam(ConfInstInfo confInstInfo, long userId) {
        ConfAppProtos.TScreensParam tScreensParam = null;
        byte[] screensParam = getShareDataProvider().getScreensParam(confInstInfo, userId);
        if (screensParam != null) {
            try {
                tScreensParam = ConfAppProtos.TScreensParam.parseFrom(screensParam);
            } catch (InvalidProtocolBufferException e) {
                LogHelper.logError(TAG, ListUtils.formatError("[getSharerScreensParam] error:", e));
            }
        }
        return tScreensParam;
    }

    public final boolean canSubscribeScreen(ConfInstInfo confInstInfo, long userId) {
        return getShareDataProvider().canSubscribe(confInstInfo, userId);
    }

    public final boolean isSharerScreenSubscribed(ConfInstInfo confInstInfo, long userId) {
        return getShareDataProvider().isSubscribed(confInstInfo, userId);
    }

    public final boolean isScreenAutoSubscribed(ConfInstInfo confInstInfo, long userId) {
        return getShareDataProvider().isAutoSubscribed(confInstInfo, userId);
    }

    public final boolean isShareAvailable(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isAvailable(confInstInfo);
    }

    /**
     * Returns the share permission from the proctoring context, or 0 when that context is missing,
     * empty or unparseable.
     */
    public final int getShareKey() {
        ConfAppProtos.CmmProctoringModeContext proctoringModeContext = getProctoringModeContext();
        if (proctoringModeContext != null) {
            return proctoringModeContext.getSharePermission();
        }
        return 0;
    }

    public final boolean isShareOutEnabled(ConfInstInfo confInstInfo) {
        return getShareEventApi().isShareOutEnabled(confInstInfo);
    }

    public final int getCurrentShareMode() {
        // Reads the share type of the default conference. isOneSharerMode depends on this value.
        return getShareApi().getShareType(getDefaultConfInstInfo());
    }

    public final boolean isShareRecordingEnabled(ConfInstInfo confInstInfo) {
        return getShareEventApi().isRecordingEnabled(confInstInfo);
    }

    public final boolean isShareMuted(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isMuted(confInstInfo);
    }

    public final int getShareLayoutMode() {
        return getMeetingApi().getLayoutMode(getDefaultConfInstInfo());
    }

    public final boolean isMeetingShareEnabled() {
        return getMeetingInfoApi().isShareEnabled(getDefaultConfInstInfo());
    }

    public final boolean isProctoringEnabled() {
        // False whenever the proctoring context cannot be obtained, so a missing context counts as
        // proctoring off.
        ConfAppProtos.CmmProctoringModeContext proctoringModeContext = getProctoringModeContext();
        if (proctoringModeContext != null) {
            return proctoringModeContext.getEnabled();
        }
        return false;
    }

    public final boolean isScreenShareLocked() {
        return getMeetingState().isScreenShareLocked(getDefaultConfInstInfo());
    }

    public final boolean isOneSharerMode() {
        return getCurrentShareMode() == 3;
    }

    public final boolean isShareOutSupported() {
        return getShareOutUseCase().isScreenSharePrepared();
    }

    public final boolean isSelfSharing() {
        // Looks up the local user in the current meeting context. The result is false when that
        // user is not found or has no share status.
        ConfAppProtos.CmmShareStatus shareStatus = getShareStatus(MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getMyself(getCurrentMeetingContext()));
        if (shareStatus == null) {
            return false;
        }
        return shareStatus.getIsSharing();
    }

    public final boolean isShareFeatureOn() {
        return getMeetingInfoApi().isShareFeatureOn(getDefaultConfInstInfo());
    }

    public final boolean isShareLimited() {
        return getMeetingInfoApi().isShareLimited(getDefaultConfInstInfo());
    }

    private ZmShareUtils() {
    }

    /**
     * Returns the ShareAttributes from AppHelper. This is not the same object as
     * getShareApiInstance, which returns the share module's ShareController.
     */
    private final ShareAttributes getShareController() {
        // The user-control, ack and started checks below go through this object rather than
        // through the port controller.
        return AppHelper.getShareApi(MeetingSdkMgr.INSTANCE);
    }

    private final MeetingFeatureAccessor getMeetingApi() {
        return FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE);
    }


    /**
     * Fetched from the SDK on every call, unlike the default conference, which is cached after
     * first use.
     */
    private final ConfInstInfo getCurrentMeetingContext() {
        return AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE);
    }

    private final ConfInstInfo getDefaultConfInstInfo() {
        return (ConfInstInfo) defaultConfInstInfo$delegate.getValue();
    }

    private final ShareOutUseCase getShareOutUseCase() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase();
    }

    private final ShareUseCaseActions getShareSourceUseCase() {
        return ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase();
    }

    private final MeetingStateAccessor getMeetingState() {
        return HashUtils.getMeetingStateAccessor(MeetingSdkMgr.INSTANCE);
    }

    private final ShareController getShareApiInstance() {
        // The share service exposes three views, each used by a different group of methods here:
        // the port manager for share control, the share manager for status, and the event manager
        // for share-out and recording flags.
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsSharePortMgr();
    }

    private final UserPropertyAccessor getUserApi() {
        return FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE);
    }

    public final boolean isUserShareControlled(ConfInstInfo confInstInfo, long userId) {
        return getShareController().isUserControlled(confInstInfo,userId);
    }

    public final boolean isMeetingShareSupported(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isShareSupported(confInstInfo);
    }

    public final ShareSourceInfo.NormalShare getShareSourceData() {
        return getShareSourceUseCase().getShareMode();
    }

    public final boolean isShareSourceActive(ConfInstInfo confInstInfo) {
        return getShareApi().isSourceActive(confInstInfo);
    }

    public final boolean isShareSourceRunning(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isSourceRunning(confInstInfo);
    }

    public final int getShareStreamType(ConfInstInfo confInstInfo, long userId) {
        return getShareDataProvider().getStreamType(confInstInfo, userId);
    }

    public final long getShareStreamId(ConfInstInfo confInstInfo, long userId) {
        return getShareDataProvider().getStreamId(confInstInfo, userId);
    }

    public final int getShareRole(ConfInstInfo confInstInfo) {
        return getShareDataProvider().getRole(confInstInfo);
    }

    public final boolean isShareLayoutRequired(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isLayoutRequired(confInstInfo);
    }

    public final boolean isShareBlockedFor(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isBlocked(confInstInfo);
    }

    public final int getShareQuality(ConfInstInfo confInstInfo, long userId) {
        return getShareDataProvider().getQuality(confInstInfo, userId);
    }

    private final MeetingInfoAccessor getMeetingInfoApi() {
        return FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);
    }

    public final long getShareEndTime(ConfInstInfo confInstInfo) {
        return getShareApi().getEndTime(confInstInfo);
    }

    public final void stopShareForUser(ConfInstInfo confInstInfo) {
        // The fixed false flag is passed unchanged to the controller's stopShare.
        getShareApiInstance().stopShare(confInstInfo, false);
    }

    public final void setShareStateForUser(ConfInstInfo confInstInfo, boolean state) {
        getShareApiInstance().setShareState(confInstInfo, state);
    }

    /**
     * Returns null when the SDK has no wallpaper bytes for the key, when the array is empty, or
     * when parsing throws. Any exception is caught and logged at info level only.
     */
    public final ConfAppProtos.PresenterLayoutWallpaperProto getPresenterWallpaper(String key) {
        ConfAppProtos.PresenterLayoutWallpaperProto presenterLayoutWallpaperProto = null;
        byte[] wallpaper = getMeetingState().getWallpaper(getDefaultConfInstInfo(), key);
        if (wallpaper != null) {
            if (!(wallpaper.length == 0)) {
                byte[] wallpaperData = wallpaper;
                if (wallpaperData != null) {
                    try {
                        presenterLayoutWallpaperProto = ConfAppProtos.PresenterLayoutWallpaperProto.parseFrom(wallpaperData);
                    } catch (Exception e) {
                        LogHelper.logInfo(TAG, ListUtils.formatError("[getPresenterLayoutWallpaper] e:", e));
                    }
                }
            }
        }
        return presenterLayoutWallpaperProto;
    }

    /**
     * Starts downloading the presenter layout wallpaper; its status arrives through the wallpaper
     * status sink.
     */
    public final boolean downloadPresenterLayoutWallpaper(String wallpaperId) {
        // Only starts the download; the boolean is the SDK's answer to the request, not the
        // wallpaper. Read it afterwards with getPresenterWallpaper.
        return getMeetingState().downloadWallpaper(getDefaultConfInstInfo(), wallpaperId);
    }

    public final boolean isPresentModeEnabled() {
        return getMeetingState().isPresentModeEnabled(getDefaultConfInstInfo());
    }

    public final ConfAppProtos.CmmShareStatus getShareStatus(UserInfo userInfo) {
        // A null user short-circuits to null without calling the user property accessor.
        if (userInfo == null) {
            return null;
        }
        return getUserApi().getShareStatus(userInfo);
    }

    public final boolean isShareWithAck(ConfInstInfo confInstInfo, long userId, boolean audioSharing) {
        return getShareController().isShareWithAck(confInstInfo, userId, audioSharing);
    }

    public final boolean isShareStarted(ConfInstInfo confInstInfo, long sharerId) {
        return getShareController().isShareStarted(confInstInfo, sharerId);
    }

    public final boolean isShareAllowedFor(ConfInstInfo confInstInfo, long sharerId, long userId) {
        return getShareDataProvider().isAllowedFor(confInstInfo, sharerId, userId);
    }

    public final boolean isShareAllowedForSource(ConfInstInfo confInstInfo, long sharerId, long userId, boolean includeAudio) {
        return getShareDataProvider().isAllowedForSource(confInstInfo, sharerId, userId, includeAudio);
    }

    public final boolean setSharingForUser(ConfInstInfo confInstInfo, boolean value) {
        return getShareApiInstance().setSharing(confInstInfo, value);
    }

    public final boolean isShareSettingChanged(ConfInstInfo confInstInfo, boolean sharedViaTablet, boolean forProctoring) {
        return getShareApiInstance().isSettingChanged(confInstInfo, sharedViaTablet, forProctoring);
    }

    public final boolean sendShareBitmap(ConfInstInfo confInstInfo, Bitmap bitmap) {
        boolean result = false;
        ShareController shareApiInstance = getShareApiInstance();
        // Uses the same readiness gate as sendShareFrame. It returns false without touching the
        // controller unless the default conference is Ready.
        ShareController readyController = MeetingManager.instance.getStateProvider().getMeetingState(INSTANCE.getDefaultConfInstInfo()) == IZmMeetingState.Ready ? shareApiInstance : null;
        if (readyController != null) {
            result = readyController.setShareBitmap(confInstInfo, bitmap);
        }
        return result;
    }

    public final boolean isShareForSelf(long userId) {
        // If the local user is not found, 0 is used as its id. The current meeting context is
        // fetched again for the provider call.
        UserInfo userInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getMyself(getCurrentMeetingContext());
        long selfUserId = 0;
        if (userInfo != null) {
            selfUserId = userInfo.getUserID();
        }
        return getShareDataProvider().isShareFor(getCurrentMeetingContext(), userId, selfUserId);
    }

    public final boolean isShareOwnerVisible(ConfInstInfo confInstInfo) {
        return getShareApiInstance().isOwnerVisible(confInstInfo);
    }

    public final void updateShareUserList(ConfInstInfo confInstInfo) {
        // Collects every user id from the UI user list in list order and hands the whole array to
        // the controller. An empty user list sends an empty array.
        List<UserInfo> userInfoList = MeetingSdkMgr.INSTANCE.getServiceContainer().getUiManagement().getUiNative().getAllUsers();
        int size = userInfoList.size();
        long[] userIds = new long[size];
        for (int i = 0; i < size; i++) {
            userIds[i] = userInfoList.get(i).getUserID();
        }
        getShareApiInstance().setShareUsers(confInstInfo, userIds);
    }

    public final boolean isShareKeyValid(String tabKey) {
        return getMeetingState().isKeyValid(getDefaultConfInstInfo(), tabKey);
    }

    private final ConfAppProtos.CmmProctoringModeContext getProctoringModeContext() {
        // Proctoring data comes from the current meeting context. Null or empty bytes are logged
        // as a warning and yield null before any parse attempt.
        byte[] proctoringData = getMeetingState().getProctoringData(getCurrentMeetingContext());
        if (proctoringData == null || proctoringData.length == 0) {
            LogHelper.logWarn(TAG, "[getProctoringModeContext] data is null or empty");
            return null;
        }
        ConfAppProtos.CmmProctoringModeContext cmmProctoringModeContext = null;
        byte[] contextData = proctoringData;
        // Any parse exception is caught and logged, leaving the result null. The final debug log
        // runs in both outcomes.
        try {
            ConfAppProtos.CmmProctoringModeContext parsedContext = ConfAppProtos.CmmProctoringModeContext.parseFrom(contextData);
            if (parsedContext != null) {
                cmmProctoringModeContext = parsedContext;
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, ListUtils.formatError("[getProctoringModeContext] e:", e));
        }
        LogHelper.logDebug(TAG, "[getProctoringModeContext] result:" + cmmProctoringModeContext, new Object[0]);
        return cmmProctoringModeContext;
    }

    private final ShareStatusProvider getShareApi() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getShareMgr();
    }

    private final ShareStateListener getShareEventApi() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr();
    }

    /**
     * Per-user share state (subscription, stream, quality, role, permissions) is read from the
     * ShareDataProvider returned by AppHelper.
     */
    private final ShareDataProvider getShareDataProvider() {
        return AppHelper.getShareSession(MeetingSdkMgr.INSTANCE);
    }
}
