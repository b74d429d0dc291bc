/*
 * Reacts to the conference's native callbacks (command results, UI notifications, conference
 * events, user events and leave requests) and keeps the shared conference status held by
 * ConfInstMgr.getInstance().getConfStatus() up to date. onLaunchConfParamReady sets up sinks,
 * sessions and USB camera monitoring. A leave is handled in two steps. onConfCmdResult sets the
 * leave-complete flag for command 1. onConfCmdStatusAfterNotifyUI then shows the end-of-meeting
 * message and tears the conference down through checkReleaseConfResource, which releases
 * everything only once that flag is set. While the conference runs, a USB device listener keeps
 * the active camera in step with cameras that are plugged in or pulled out.
 */
package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.os.Build;

import com.belrozo.nydus.UVCDevice;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.PTService;
import com.belrozo.videobox.SdkModeUtils;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.DeviceInfoHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZoomRateHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.subchat.SubChatAPISink;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstSinkFactory;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.util.MemLog;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ServiceLauncher;
import com.belrozo.videobox.util.TrackingHelper;
import com.belrozo.videobox.util.ZmdbSectionHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ZmCommonModule;
import us.zoom.common.render.CustomEventNotifier;
import us.zoom.common.render.GroupIndexGenerator;
import us.zoom.common.render.units.RenderUnitManager;
import us.zoom.common.render.views.RenderViewManager;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionMarketPromptParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.data.preference.PreferenceUtil;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * Holds only the listener list and the USB listener as its own fields. Every other read or write
 * of conference state goes through the status object of ConfInstMgr, so this class and other users
 * of that object see the same values.
 */
public class ConfStatusMgr {
    private static final String LOG_TAG = "ZmConfStatusMgr";
    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance hands every
     * caller this one object.
     */
    private static ConfStatusMgr INSTANCE = new ConfStatusMgr();
    /**
     * addListener appends here with no duplicate check, so a listener added twice is stored twice.
     */
    private List<ConfModuleListener> listeners = new ArrayList<>();
    /**
     * Registered with USBMonitor by initUvcModule, and only outside the SDK environment. Its
     * callbacks report plug and unplug events to UVCDevice and move video onto or off the USB
     * camera.
     */
    private USBMonitor.DeviceListener usbDeviceListener = new USBMonitor.DeviceListener() {
        @Override
        public void onConnect(USBMonitor.UsbDeviceController ctrlBlock) {
            // A null controller, or a controller with null device info, is ignored without any
            // state change.
            if (ctrlBlock != null) {
                LogHelper.error(LOG_TAG, "onConnect deviceInfo: " + ctrlBlock.getInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = ctrlBlock.getInfo();
                if (deviceInfo != null) {
                    // On connect, the device is reported as attached to UVCDevice first. The
                    // share-out command use case is then told the camera id changed, and video
                    // finally switches to the device's uniqueId passed as a string. So a newly
                    // connected USB camera becomes the active camera.
                    UVCDevice.getInstance().notifyDeviceAttach(deviceInfo.uniqueId, true);
                    LogHelper.error(LOG_TAG, "onConnect switchToCam start ");
                    SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onCameraIdChanged();
                    ZmVideoMultiInstHelper.switchToCam(String.valueOf(deviceInfo.uniqueId), true);
                    LogHelper.error(LOG_TAG, "onConnect switchToCam end ");
                }
            }
        }

        @Override
        public void onDetach(USBMonitor.UsbDeviceController ctrlBlock) {
            if (ctrlBlock != null) {
                LogHelper.error(LOG_TAG, "onDetach deviceInfo: " + ctrlBlock.getInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = ctrlBlock.getInfo();
                if (deviceInfo != null) {
                    // After the conference has finished leaving, a detach does nothing at all, not
                    // even the notifyDeviceAttach(false) report below.
                    boolean isLeaveComplete = isLeaveComplete();
                    LogHelper.error(LOG_TAG, "onDetach isLeaveComplete =%b deviceInfo: " + ctrlBlock.getInfo(), isLeaveComplete);
                    if (!isLeaveComplete) {
                        // the camera in use was unplugged: fall back to the preferred front camera
                        if (deviceInfo.uniqueId != null && deviceInfo.uniqueId.equals(ZmVideoMultiInstHelper.getCurrentCameraId())) {
                            SharePresenterMgrFacade shareOut = SharePresenterMgrFacade.INSTANCE;
                            // An active share-out is stopped and returned to the conference before
                            // video moves to another camera.
                            if (shareOut.getDi().getCommandUseCase().isSharingOut()) {
                                shareOut.getDi().getCommandUseCase().stopShareAndReturnConf();
                            }
                            String fcamid = ZMCameraMgr.getPreferFrontCameraId();
                            LogHelper.error(LOG_TAG, "onDetach getPreferFrontCameraId frontCameraId=%s ", StringUtils.safeString(fcamid));
                            // When no preferred front camera id exists, no switch is made. The
                            // detach is still reported to UVCDevice below.
                            if (!StringUtils.isEmptyOrNull(fcamid)) {
                                ZmVideoMultiInstHelper.switchToCam(fcamid, true);
                            }
                        }
                        // Runs for any detached device while the leave is incomplete, whether or
                        // not it was the current camera.
                        UVCDevice.getInstance().notifyDeviceAttach(deviceInfo.uniqueId, false);
                    }
                }
            }
        }

        @Override
        public void onCancel(USBMonitor.UsbDeviceController ctrlBlock) {
            // A cancelled device request is only logged. It changes no camera or UVC state.
            if (ctrlBlock == null) {
                return;
            }
            LogHelper.error(LOG_TAG, "onCancel deviceInfo: " + ctrlBlock.getInfo());
        }
    };

    private ConfStatusMgr() { }

    /**
     * Shows the end-of-meeting message for the leave result and releases the conference when allowed.
     *
     * @return true if the conference resources were released here
     */
    private boolean handleConfLeaveComplete(long ret, boolean onlyEnd) {
        LogHelper.error(LOG_TAG, "onConfLeaveComplete ret=" + ret);
        // The helper is created fresh here and supplies the meeting score and elapsed minutes that
        // the rating counter below uses.
        ZoomRateHelper zoomRateHelper = new ZoomRateHelper();
        VideoBoxApplication instance = VideoBoxApplication.getNonNullSelfInstance();
        // Returning false before any message is shown makes onConfCmdStatusAfterNotifyUI fall back
        // to calling checkReleaseConfResource itself.
        if (instance == null) {
            return false;
        }
        // The stored counter defaults to 0 when nothing has been saved yet.
        int times = PreferenceUtil.readIntValue(instance, "PREFERENCE_PROVIDER_DEFAULT_SP_NAME",
                ZoomRateHelper.getGoodQualityMeetingTimesKey(instance), 0, false);
        boolean needAutoShowEvalution = false;
        // Count good-quality meetings in a row; the third one lasting at least 10 minutes asks for a rating.
        // A meeting that does not qualify resets the count.
        if (times < 3) {
            int leaveReason = ConfInstMgr.getInstance().getDefaultConfInst().getLeaveReason();
            LogHelper.error(LOG_TAG, ",leaveReason==" + leaveReason);
            // A leave reason of 5, any ret other than 0 or 2, or a score of 90 or less falls to
            // the else branch and resets the counter to 0.
            if (leaveReason != 5 && (ret == 2 || ret == 0) && zoomRateHelper.getMeetingScore() > 90) {
                if (zoomRateHelper.getMeetingElapsedMinute() >= 10) {
                    String key = ZoomRateHelper.getGoodQualityMeetingTimesKey(instance);
                    times += 1;
                    PreferenceUtil.saveIntValue(instance, "PREFERENCE_PROVIDER_DEFAULT_SP_NAME", key, times, false);
                    needAutoShowEvalution = times == 3 && ZmMimeTypeUtils.canOpenAppMarket(instance);
                }
            } else {
                PreferenceUtil.saveIntValue(instance, "PREFERENCE_PROVIDER_DEFAULT_SP_NAME",
                        ZoomRateHelper.getGoodQualityMeetingTimesKey(instance), 0, false);
            }
        }
        // For each ret value, the conf status can suppress the end message with
        // shouldSkipEndMessage. In the handled groups, an SDK-mode build then shows the plain
        // leaving message instead.
        switch ((int) ret) {
            case 1:
            case 3:
            case 6:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
            case 16:
                if (!ConfInstMgr.getInstance().getConfStatus().shouldSkipEndMessage()) {
                    MeetingEndMessageActivity.showMeetingEndedMessage(instance,
                            (int) ret, ConfHelper2.isUpgradePromptEnabled());
                } else if (SdkModeUtils.isSDKMode()) {
                    MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                }
                break;

            // An original host with 1 or 2 gift meetings left and a non-empty upgrade URL gets the
            // variant without the silent-mode flag, then breaks. For example, giftLeft 2 takes
            // this early path, while giftLeft 0 or 3 falls through to the silent-mode-aware
            // message below.
            case 2:
                if (!ConfInstMgr.getInstance().getConfStatus().shouldSkipEndMessage()) {
                    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (confContext != null && confContext.getOrginalHost()) {
                        int giftLeft = confContext.getGiftMeetingCount();
                        String upgradeUrl = confContext.getUpgradeUrl();
                        if (giftLeft > 0 && giftLeft < 3 && !StringUtils.isEmptyOrNull(upgradeUrl)) {
                            MeetingEndMessageActivity.showMeetingEndedMessage(VideoBoxApplication.getNonNullInstance(), (int) ret, ConfHelper2.isUpgradePromptEnabled());
                            break;
                        }
                    }
                    MeetingEndMessageActivity.showMeetingEndedMessage(instance, (int) ret,
                            confContext != null && confContext.inSilentMode(), ConfHelper2.isUpgradePromptEnabled());
                } else if (SdkModeUtils.isSDKMode()) {
                    MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                }
                break;
            // The original host's message depends on whether the meeting was already extended. If
            // it was, the extended message needs credits and a non-empty formatted effect time. If
            // not, the enabled upgrade prompt with 0 or at least 3 gifts shows the timeout message
            // with true. Otherwise 1 or 2 gifts with a non-empty URL show it with false. Any case
            // not caught here falls through to the generic ended message.
            case 4:
                if (!ConfInstMgr.getInstance().getConfStatus().shouldSkipEndMessage()) {
                    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (confContext != null && confContext.getOrginalHost()) {
                        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                        // Both early returns give false before the rating prompt, the car-connect
                        // refresh and the cleanup below. The caller then runs
                        // checkReleaseConfResource itself.
                        if (confStatus == null) return false;
                        if (confStatus.isMeetingAlreadyExtend()) {
                            ConfAppProtos.BasicPlusCredits basicCredit = confContext.getUserBasicPlusCredits();
                            if (basicCredit == null) return false;
                            int free = basicCredit.getUnused();
                            int total = basicCredit.getTotal();
                            String effectStr = StringUtils.formatDateTime(basicCredit.getCreditsEffectTime());
                            long duration = confStatus.getFreeMeetingElapsedTimeInSecs();
                            if (!StringUtils.isEmptyOrNull(effectStr)) {
                                MeetingEndMessageActivity.showMeetingExtendedForOriginalHost(VideoBoxApplication.getNonNullInstance(),
                                        free, total, effectStr, duration);
                                break;
                            }
                        } else {
                            int giftLeft = confContext.getGiftMeetingCount();
                            String upgradeUrl = confContext.getUpgradeUrl();
                            if (ConfHelper2.isUpgradePromptEnabled()
                                    && (giftLeft == 0 || giftLeft >= 3)) {
                                MeetingEndMessageActivity.showFreeMeetingTimeOutForOriginalHost(VideoBoxApplication.getNonNullInstance(),
                                        giftLeft, upgradeUrl, true);
                                break;
                            }
                            if (giftLeft > 0 && !StringUtils.isEmptyOrNull(upgradeUrl)) {
                                MeetingEndMessageActivity.showFreeMeetingTimeOutForOriginalHost(VideoBoxApplication.getNonNullInstance(),
                                        giftLeft, upgradeUrl, false);
                                break;
                            }
                        }
                    }
                    MeetingEndMessageActivity.showMeetingEndedMessage(instance, (int) ret,
                            confContext != null && confContext.inSilentMode(), ConfHelper2.isUpgradePromptEnabled());
                } else if (SdkModeUtils.isSDKMode()) {
                    MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                }
                break;
            case 7: {
                if (!ConfInstMgr.getInstance().getConfStatus().shouldSkipEndMessage()) {
                    // Unlike the other groups, this message also carries the default instance's
                    // last network error code.
                    MeetingEndMessageActivity.showMeetingEndedMessage(instance, (int) ret,
                            ConfInstMgr.getInstance().getDefaultConfInst().getLastNetworkErrorCode(), false, ConfHelper2.isUpgradePromptEnabled());
                } else if (SdkModeUtils.isSDKMode()) {
                    MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                }
            }
            break;
            // These two values ignore shouldSkipEndMessage. The leave reason is reported to the
            // default instance before the message carrying the sub-conference leave error code is
            // shown. With no conf context, nothing is shown.
            case 12:
            case 14: {
                IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                if (confContext != null) {
                    int subLeaveError = confContext.getSubConfLeaveErrorCode();

                    int leaveReason = ConfInstMgr.getInstance().getDefaultConfInst().getLeaveReason();
                    ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(leaveReason), true);
                    MeetingEndMessageActivity.showMeetingEndedMessage(VideoBoxApplication.getNonNullInstance(),
                            (int) ret, subLeaveError, false, ConfHelper2.isUpgradePromptEnabled());
                }
                break;
            }
            // Covers every ret not listed above, including 0. Checks run in order: leave reason 45
            // first, then the extended-meeting message for the original host, then ret 0 with
            // leave reason 2, and last the generic leaving message unless the conf status asks to
            // skip it.
            default:
                int leaveReason = ConfInstMgr.getInstance().getDefaultConfInst().getLeaveReason();
                if (leaveReason == 45) {
                    LogHelper.info(LOG_TAG, "host leave with put all user into waiting room", new Object[0]);
                    MeetingEndMessageActivity.showLeavingMessage(
                            VideoBoxApplication.getNonNullInstance(),
                            null,
                            45,
                            -1,
                            false);
                } else if (handleExtendMeetingEndForOriginalHost()) {
                    LogHelper.info(LOG_TAG, "onConfLeaveComplete: handleExtendMeetingEndForOriginalHost", new Object[0]);
                } else if (ret == 0 && leaveReason == 2) {
                    LogHelper.info(LOG_TAG, "MarketPromptMgr END_BY_SELF leaveReason = " + leaveReason, new Object[0]);
                    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                    MeetingEndMessageActivity.showLeavingMessage(
                            VideoBoxApplication.getNonNullInstance(),
                            null,
                            0,
                            2,
                            confContext != null && confContext.inSilentMode());
                } else if (!ConfInstMgr.getInstance().getConfStatus().shouldSkipLeavingMessage()) {
                    MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                }
                break;
        }

        // The rating request is sent after whichever end message was chosen above.
        if (needAutoShowEvalution) {
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_RATE.ordinal(), null);
        }
        // Runs for every leave that gets past the early returns, whatever message was shown.
        AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().onCarConnectStateChanged();
        // The short-circuit calls handleEndConf only when onlyEnd is true. If onlyEnd is false, or
        // the UI callback does not handle the end, cleanup proceeds. In an SDK environment, or
        // when the UI handled the end, this method returns false and the caller runs
        // checkReleaseConfResource instead. So in every path it runs once.
        if (!onlyEnd || !ConfEventBus.getInstance().getConfUiCallback().handleEndConf()) {
            LogHelper.error(LOG_TAG, "onConfLeaveComplete, cleanupConf");
            ServiceLocator.getService().onMeetingStart();
            if (!ServiceLocator.getService().isSdkEnvironment()) {
                checkReleaseConfResource();
                return true;
            }
        }
        return false;
    }

    public static ConfStatusMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true only after showing the extended-meeting message. That needs a context and a
     * status, a meeting already extended, credits present and a non-empty formatted effect time.
     * This matches the extended branch of the ret 4 case.
     */
    private boolean handleExtendMeetingEndForOriginalHost() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confContext == null || confStatus == null) {
            return false;
        }
        LogHelper.info(LOG_TAG, "handleExtendMeetingEndForOriginalHost: isMeetingAlreadyExtend " + confStatus.isMeetingAlreadyExtend(), new Object[0]);
        if (confStatus.isMeetingAlreadyExtend()) {
            ConfAppProtos.BasicPlusCredits basicCredit = confContext.getUserBasicPlusCredits();
            if (basicCredit == null) return false;
            int free = basicCredit.getUnused();
            int total = basicCredit.getTotal();
            String effectStr = StringUtils.formatDateTime(basicCredit.getCreditsEffectTime());
            long duration = confStatus.getFreeMeetingElapsedTimeInSecs();
            if (!StringUtils.isEmptyOrNull(effectStr)) {
                MeetingEndMessageActivity.showMeetingExtendedForOriginalHost(VideoBoxApplication.getNonNullInstance(),
                        free, total, effectStr, duration);
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing at all when the service reports that conference resources are kept. A call off
     * the main thread is only reported and the release continues anyway.
     */
    private void releaseConfResource() {
        if (ServiceLocator.getService().isConfResourceKept()) return;
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("releaseConfResource");
        }
        ZmUtils.traceCall("releaseConfResource");
        // In SDK customise-UI mode, render cleanup, instance cleanup and stopping the conference
        // service are skipped, but the steps below still run.
        if (!SdkModeUtils.isSDKCustomizeUIMode()) {
            releaseRenderResource();
            ConfInstMgr.getInstance().getDefaultConfInst().cleanupConf();
            VideoBoxApplication.getNonNullSelfInstance().stopConfService();
        }
        // The USB monitor is destroyed only outside the SDK environment, matching initUvcModule,
        // which starts it only there.
        if (!ServiceLocator.getService().isSdkEnvironment()) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                USBMonitor.getInstance().destroy(context);
            }
        }

        AicUniversalUiManager.getInstance().releaseConfResource();
        ConfInstMgr.getInstance().releaseConfResource();

        // Sessions are torn down before sinks for type 1 and then type 2. onLaunchConfParamReady
        // brings each type up the other way round.
        ConfInstSinkFactory.getInstance().uninitSessions(1);
        ConfInstSinkFactory.getInstance().uninitSinks(1);

        ConfInstSinkFactory.getInstance().uninitSessions(2);
        ConfInstSinkFactory.getInstance().uninitSinks(2);
    }

    /**
     * Only diagnoses leftovers and frees nothing itself. Leftover group indexes are just logged. A
     * positive unit count goes to ErrorReporter with the number, for example "Caution! There are 3
     * ZmRenderUnits ...".
     */
    private void checkRenderUnitsReleased() {
        if (GroupIndexGenerator.hasGroupIndex()) {
            LogHelper.warn(LOG_TAG, "<!!!>Caution: some group indexes have not been released<!!!>");
        }
        int unreleasedUnitCount = RenderUnitManager.getInstance().getUnitCount();
        if (unreleasedUnitCount <= 0) {
            return;
        }
        ErrorReporter.report("Caution! There are " + unreleasedUnitCount + " ZmRenderUnits that not released! Please check logs");
    }


    /**
     * Builds one comma-separated line: android, the OS release, the preferred CPU ABI, hardware,
     * board, model and device name. For example "android,13,arm64-v8a,hw,board,model,name". It is
     * logged to the default instance under the key os_arch_info. The device name goes through
     * StringUtils.safeString, and the other parts are appended as returned.
     */
    private void reportOSArchInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("android,");

        sb.append(Build.VERSION.RELEASE);
        sb.append(",");
        String cpuAbi = ZmDeviceUtils.getPreferredCpuABI();
        sb.append(cpuAbi);
        sb.append(",");
        String hardwareName = Build.HARDWARE;
        sb.append(hardwareName);
        sb.append(",");
        String boardName = Build.BOARD;
        sb.append(boardName);
        sb.append(",");
        String model = DeviceInfoHelper.getModel();
        sb.append(model);
        sb.append(",");
        String device = StringUtils.safeString(DeviceInfoHelper.getDeviceName());
        sb.append(device);
        String key = "os_arch_info";
        String content = sb.toString();

        ConfInstMgr.getInstance().getDefaultConfInst().mmrMonitorLog(key, content);
        LogHelper.info(LOG_TAG, "reportOSArchInfo called, key=" + key + ", content=" + content, new Object[0]);
    }

    /**
     * The user count is recomputed through getMeetingUserCount on every event and stored again.
     * Type 0 with at least two users sets the multi-user-joined flag, which nothing here clears.
     * Types 0 and 1 refresh the gallery.
     */
    public void onConfUserEvent(int result, int nType, long nUserId) {
        int audienceCount = getMeetingUserCount();
        ConfInstMgr.getInstance().getConfStatus().setUserCount(audienceCount);
        if (nType == 0 && audienceCount >= 2) {
            ConfInstMgr.getInstance().getConfStatus().setMultiUserJoined(true);
        }
        if (nType == 0 || nType == 1) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(result);
        }

        // The silent-mode check is passed the constant 1 as its instance selector, not this
        // event's result. When it matches, the notification lists every on-hold user from the
        // default instance, not only this user.
        if (ConfActivityHelper.isOnHoldNotificationEnabled() && isUserInSilentMode(1, nType, nUserId)) {
            List<CmmUser> silentUser = ConfInstMgr.getInstance().getDefaultConfInst().getClientOnHoldUserList();
            NotificationMgr.showOnHoldUsersNotification(VideoBoxApplication.getGlobalContext(), silentUser);
        }
    }

    /**
     * Render views and units are released on every call, even before the leave is complete. The
     * remaining teardown waits until isLeaveComplete is true. A failed forceReleaseAllUnits is
     * only logged and does not stop the release.
     */
    public void checkReleaseConfResource() {
        ZmUtils.traceCall("checkReleaseConfResource");
        // The render views and units are released before forceReleaseAllUnits is asked to release
        // any that remain.
        RenderViewManager.getInstance().releaseAll();
        RenderUnitManager.getInstance().releaseAllUnits();
        if (!ConfInstMgr.getInstance().getConfStatus().forceReleaseAllUnits()) {
            LogHelper.warn(LOG_TAG, "forceReleaseAllUnits failed");
        }
        boolean leaveComplete = isLeaveComplete();
        MemLog.memLog(1006, "checkReleaseConfResource: " + leaveComplete);
        if (leaveComplete) {
            // Teardown steps that only make sense once the leave has finished: the zapp feature is
            // toggled off with -1, the auto-screen flag is cleared and the meeting helper is
            // reset, all before the full resource release.
            IZmZappInternalConfService zappService = ServiceBridge.getInstance().getService(IZmZappInternalConfService.class);
            if (null != zappService) {
                zappService.onToggleFeature(-1, false);
            }
            ZmdbSectionHelper.putBoolean("zm_auto_screen", false);
            MeetingHelper.resetOnConfEnd();

            releaseConfResource();
        }
    }

    public void releaseConfCtrl() {
        // Delegates to the shared status object, with no leave-complete check of its own.
        ConfInstMgr.getInstance().getConfStatus().release();
    }

    public void resetConfState() {
        // -1 is the reset value. dispatchConfCommand stores command numbers in the same field, so
        // getConfIntState returns either -1 or the last stored command.
        ConfInstMgr.getInstance().getConfStatus().setState(-1);
    }

    /**
     * On the main thread, the count is refreshed from the current instance and stored. It returns
     * 0 without touching the stored count while the default instance is not yet initialised for
     * the mainboard. Off the main thread, it returns the last stored count.
     */
    public int getMeetingUserCount() {
        if (AppVersionUtil.isMainThread()) {
            IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
            if (!confInst.isInitialForMainboard()) {
                return 0;
            }
            int audienceCount = ConfInstMgr.getInstance().getCurrentConfInst().getUserCount(true);
            ConfInstMgr.getInstance().getConfStatus().setUserCount(audienceCount);
        }
        return ConfInstMgr.getInstance().getConfStatus().getUserCount();
    }

    public long getConfTime() {
        return ConfInstMgr.getInstance().getConfStatus().getTimestamp();
    }

    public int getConfIntState() {
        return ConfInstMgr.getInstance().getConfStatus().getState();
    }

    public boolean isConfReady() {
        return ConfInstMgr.getInstance().getConfStatus().isReady();
    }

    public boolean isLeaveComplete() {
        // This overload always logs the flag it reads.
        return isLeaveComplete(true);
    }

    public boolean isConfSessionActive() {
        return ConfInstMgr.getInstance().getConfStatus().isSessionActive();
    }

    /**
     * Marks launch parameters ready only after both instance types have sinks and sessions. It
     * then clears any virtual background and sets up sub-chat before USB monitoring starts.
     */
    public void onLaunchConfParamReady() {
        // Sinks are initialised before sessions for each instance type. releaseConfResource tears
        // them down in the opposite order. The UVC module is started last.
        ConfInstSinkFactory.getInstance().initSinks(1);
        ConfInstSinkFactory.getInstance().initSessions(1);

        ConfInstSinkFactory.getInstance().initSinks(2);
        ConfInstSinkFactory.getInstance().initSessions(2);

        ConfInstMgr.getInstance().getConfStatus().setLaunchConfParamReady(true);

        VideoEffectsManager.instance.clearVirtualBackground();
        SubChatAPISink.getInstance().initialize();
        SubChatMgr.getInstance().nativeInit();
        LogHelper.warn(LOG_TAG, "onLaunchConfParamReadyBeforeNotifyUI");
        initUvcModule();
    }

    public void setNewUiGlViewReleased(boolean newUIGLViewReleased) {
        LogHelper.info(LOG_TAG, "setIsNewUIGLViewReleased() called with: mIsNewUIGLViewReleased = [" + newUIGLViewReleased + "]", new Object[0]);
        ConfInstMgr.getInstance().getConfStatus().setNewUIGLViewReleased(newUIGLViewReleased);
    }

    public void setConfLocked(boolean locked) {
        ConfInstMgr.getInstance().getConfStatus().setConfLocked(locked);
    }

    /**
     * @return true if the command was consumed and the conf state was left unchanged
     */
    public boolean dispatchConfCommand(int nCmd) {
        // Commands 58 and 59, the same values onConfLeaveRequest treats as a declined call, are
        // consumed without touching the state once the meeting helper reports the decline as
        // handled. Any other command is stored as the new state, and the method returns false.
        if ((nCmd == 58 || nCmd == 59)
                && MeetingHelper.isCallDeclineHandled()) {
            return true;
        }
        ConfInstMgr.getInstance().getConfStatus().setState(nCmd);
        return false;
    }

    /**
     * A null app context is reported and a forced-off camera is logged, and both skip setup.
     * Outside the SDK environment, the listener is registered before monitoring starts. The
     * recognizer treats a device as recognized by the camera API when ZMCameraMgr reports a
     * non-empty external camera id.
     */
    private void initUvcModule() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            ErrorReporter.report("checkInitUvcModule context is null");
            return;
        }
        if (ServiceLocator.getService().isCameraForceDisabled()) {
            LogHelper.warn(LOG_TAG, "checkInitUvcModule camera permission disabled");
            return;
        }
        if (!ServiceLocator.getService().isSdkEnvironment()) {
            USBMonitor.getInstance().addListener(usbDeviceListener);
            USBMonitor.getInstance().startWithListener(context, new USBMonitor.CameraRecognizer() {
                @Override
                public boolean isRecognizedByCameraApi() {
                    return !StringUtils.isEmptyOrNull(ZMCameraMgr.getExternalCameraId());
                }
            });
        }
    }

    public void setConfAudioMuted(boolean mNeedStartAudio) {
        // The argument is stored as the muted flag exactly as given, and isAudioBlocked reads it
        // back.
        ConfInstMgr.getInstance().getConfStatus().setMuted(mNeedStartAudio);
    }

    /** The conference audio was muted through setConfAudioMuted. */
    public boolean isAudioBlocked() {
        return ConfInstMgr.getInstance().getConfStatus().isMuted();
    }

    /**
     * This reads the flag that command 1 sets in onConfCmdResult. Passing false skips the log
     * line, whereas isLeaveComplete() always logs.
     */
    public boolean isLeaveComplete(boolean shouldLog) {
        // Reads the flag stored by setCommonLeaveComplete and never computes it from other state.
        boolean isCommonLeaveComplete = ConfInstMgr.getInstance().getConfStatus().isCommonLeaveComplete();
        if (shouldLog) {
            LogHelper.info(LOG_TAG, "isLeaveComplete() called newUI, mIsCommonLeaveComplete=" + isCommonLeaveComplete, new Object[0]);
        }
        return isCommonLeaveComplete;
    }

    /**
     * Only sends a clean-renders notification. releaseConfResource calls it outside SDK
     * customise-UI mode.
     */
    private void releaseRenderResource() {
        CustomEventNotifier.getInstance().notifyCleanRenders();
    }

    /**
     * Handles a conference command result before the UI is notified.
     */
    public void onConfCmdResult(int result, AudioEventData zmCmdResult) {
        // When the audio status manager consumes the result, nothing below runs, including the
        // leave-complete flag for command 1.
        if (AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().handleAudioCommand(zmCmdResult)) {
            return;
        }
        int cmd = zmCmdResult.getCmd();
        if (cmd == 1) {
            // If the same command 1 result later reaches onConfCmdStatusAfterNotifyUI,
            // checkReleaseConfResource there finds this flag set and performs the full teardown.
            ConfInstMgr.getInstance().getConfStatus().setCommonLeaveComplete(true);
        } else if (cmd == 172) {
            long newValue = zmCmdResult.getValue();
            // A value of 1 stores admit-all as false, and any other value stores true. For
            // example, 0 stores true.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAdmitAll(newValue == 1 ? false : true);
        } else if (cmd == 8) {
            LogHelper.info(LOG_TAG, "CMD_CONF_READY ZmCmdResult=" + zmCmdResult, new Object[0]);
            ConfInstMgr.getInstance().getConfStatus().setReady(true);
            // once the conference is ready, ask for a market prompt check for the meeting host
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null) {
                LogHelper.info(LOG_TAG, "MarketPromptMgr confContext", new Object[0]);
                MeetingInfoProtos.MeetingInfoProto meetingInfoProto = confContext.getMeetingItem();
                if (meetingInfoProto != null) {
                    LogHelper.info(LOG_TAG, "MarketPromptMgr meetingInfoProto", new Object[0]);
                    String hostId = meetingInfoProto.getMeetingHostID();
                    if (!StringUtils.isEmptyOrNull(hostId)) {
                        LogHelper.info(LOG_TAG, "MarketPromptMgr hostId=" + hostId, new Object[0]);
                        TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_CHECK_MARKET_PROMPT.ordinal(),
                                SerializationUtils.serialize(new ActionMarketPromptParam(hostId)));
                    }
                }
            }
            // Command 8 returns here, so none of the command checks below are reached for it.
            return;
        }

        // Command 22 refreshes video status with zero ids and the gallery. Commands 216 and 119
        // refresh only the gallery, and 135 refreshes the conference state. Command 28 sets
        // recording true only for a value of 1. Other commands change nothing here.
        if (cmd == 22) {
            CameraIdHelper.refreshVideoStatus(result, 0L, 0L);
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(result);
        } else if (cmd == 216) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(result);
        } else if (cmd == 119) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(result);
        } else if (cmd == 135) {
            MeetingCommonUtils.refreshConfState();
        } else if (cmd == 28) {
            ConfInstMgr.getInstance().getConfStatus().setRecording(zmCmdResult.getValue() == 1);
        }
    }

    public void onConfCmdStatusAfterNotifyUI(AudioEventData zmCmdResult, boolean onlyEnd) {
        // The audio manager and then the video manager may each consume the result, and either one
        // stops all handling below.
        if (AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().onAudioCommand(zmCmdResult)) {
            return;
        }
        if (VideoStatusMgr.getInstance().handleConfStatus(zmCmdResult)) {
            return;
        }
        int cmd = zmCmdResult.getCmd();
        if (cmd == 1) {
            ConfUIStatusMgr.getInstance().endConf();
            // Whichever way handleConfLeaveComplete returns, checkReleaseConfResource runs once.
            // It returns true only after calling it, and on false it is called here.
            if (!handleConfLeaveComplete(zmCmdResult.getValue(), onlyEnd)) {
                LogHelper.info(LOG_TAG, "onConfCmdStatusAfterNotifyUI: checkReleaseConfResource", new Object[0]);
                checkReleaseConfResource();
            } else {
                LogHelper.info(LOG_TAG, "onConfCmdStatusAfterNotifyUI: onConfLeaveComplete success", new Object[0]);
            }
        } else if (cmd == 2) {
            // Command 2 notifies BoStatusMgr that a status change finished, and command 52 marks
            // the command as received in the meeting helper.
            BoStatusMgr.getInstance().notifyStatusChangeComplete();
        } else if (cmd == 52) {
            MeetingHelper.markCommandReceived(true);
        }
    }

    public void onConfUiNotify(int eventId, boolean onlyEnd) {
        if (eventId == 13) {
            // Event 13 runs the setup steps in order. The language code joins the locale's
            // language and country with a hyphen, so English in the US gives "en-US" and a locale
            // with no country gives "en-".
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus != null) {
                Locale locale = RegionUtils.getCurrentLocale();
                confStatus.setLangcode(locale.getLanguage() + "-" + locale.getCountry());
            }
            // PTService is started only outside the SDK environment. The steps after it run in
            // both environments.
            if (!ServiceLocator.getService().isSdkEnvironment()) {
                ServiceLauncher.startService(PTService.START_ACTION,
                        PTService.class);
            }
            reportOSArchInfo();
            IMeetingChatService cmmConfChatService = (IMeetingChatService) ServiceBridge.getInstance().getService(IMeetingChatService.class);
            if (cmmConfChatService != null) {
                cmmConfChatService.registerUI();
            }
            ZmCommonModule.getInstance().initialize(null);
            CustomEmojiMgr customEmojiMgr = MeetingMessenger.getInstance().getCustomEmojiMgr();
            if (customEmojiMgr != null) {
                customEmojiMgr.addUISinkCallback(CustomEmojiSinkCallBack.getInstance());
            }
            IZmZappService zappConfService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
            if (null != zappConfService) {
                zappConfService.onToggleZappFeature(ConfInstMgr.getInstance().getDefaultConfInst().getZappEnableState());
            }
            ZMSpacesZRMgr.getInstance().initialize(1);
        } else if (eventId == 23) {
            // Event 23 clears the preloaded flag. Only with onlyEnd set is the UI callback then
            // asked to handle the end of the conference.
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false);
            if (onlyEnd) {
                ConfEventBus.getInstance().getConfUiCallback().handleEndConf();
            }
        }
        // BoStatusMgr is told about every event id, including 13 and 23, after the handling above.
        BoStatusMgr.getInstance().onConfStatusChanged(eventId);
    }

    public void onConfEvent(int result, int nEvent, long lParam, int feccData, boolean isStartedSucess) {
        // These two run for every event before the audio manager can consume it. VideoStatusMgr
        // gets the event only when the audio manager does not consume it.
        handleVideoStatusChange(result, nEvent);
        handleMediaStateChange(result, nEvent, isStartedSucess);

        if (AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().onUserStatusChangedBeforeNotifyUI(result, nEvent, isStartedSucess, feccData, lParam)) {
            return;
        }

        VideoStatusMgr.getInstance().handleConfCmd(result, nEvent, lParam, isStartedSucess);

    }

    public void onConfLeaveRequest(int reason) {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        // Reasons 0 and 10 report the reason and then leave. Reason 6 only asks for the update
        // prompt. Reasons 58 and 59 mark the call as declined and end the conference, and any
        // other reason is ignored.
        switch (reason) {
            case 0:
            case 10:
                confInst.notifyConfLeaveReason(String.valueOf(reason), true);
                confInst.leaveConference();
                break;
            case 6:
                TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal(), null);
                break;
            case 58:
            case 59:
                LogHelper.error(LOG_TAG, "onCallDeclined");
                ConfInstMgr.getInstance().getConfStatus().setCallDeclined(true);
                confInst.endConference();
        }
    }

    private void handleVideoStatusChange(int result, int nEvent) {
        // Only these four events refresh video status, always with zero ids.
        if (nEvent == 1
                || nEvent == 67
                || nEvent == 53
                || nEvent == 54) {
            CameraIdHelper.refreshVideoStatus(result, 0L, 0L);
        }
    }

    private void handleMediaStateChange(int result, int nEvent, boolean isStartedSucess) {
        // Nothing happens unless the media start succeeded. Only events 5 and 10 then refresh the
        // conference state.
        if (!isStartedSucess) {
            return;
        }

        if (nEvent == 5) {
            MeetingCommonUtils.refreshConfState();
        } else if (nEvent == 10) {
            MeetingCommonUtils.refreshConfState();
        }
    }

    private boolean isUserInSilentMode(int result, int nEvent, long lifecycleID) {
        // Returns false without looking up any user when the silent-mode check is disabled, and
        // for any event other than 0, 1 or 2.
        if (!ConfHelper2.isSilentModeCheckEnabled()) {
            return false;
        }

        boolean isInSilent = false;
        switch (nEvent) {
            case 0:
            case 2:
                // For events 0 and 2, the user is looked up among the current users of the
                // instance that result selects. A missing user counts as not silent.
                CmmUser userQuery = ConfInstMgr.getInstance().getConfInst(result).getUserById(lifecycleID);
                isInSilent = userQuery != null && userQuery.inSilentMode();
                break;
            case 1:
                // a removed user is only found in the list of users who left
                CmmUserList userList = ConfInstMgr.getInstance().getConfInst(result).getUserList();
                CmmUser silentUser = null;
                if (userList != null) {
                    silentUser = userList.getLeftUserById(lifecycleID);
                }
                // Failover users are never counted as silent, even when they are in silent mode.
                isInSilent = silentUser != null && !silentUser.isFailoverUser() && silentUser.inSilentMode();
                break;
        }
        return isInSilent;
    }

    public void addListener(ConfModuleListener listener) {
        // Appends without synchronisation or a null check.
        listeners.add(listener);
    }
}
