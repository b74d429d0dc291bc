package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.UISessionAbstractFactory;
import com.belrozo.videobox.conference.model.data.ToolbarHeightData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.ptapp.ZmConfApp;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.util.MemLog;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;

import unnamed.MdmPolicyHolder;

import us.belrozo.mdm.ZoomMdmPolicyProvider;
import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.module.ZappConfModule;
import us.zoom.zapp.internal.jni.ZmSideCarApp;
import us.zoom.zapp.internal.app.conf.ZappConfApp;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.module.data.model.SidecarModels;
import us.zoom.zapp.viewmodel.ZappExtViewModel;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupChatInputNormalFragment;
import us.zoom.zmeetingmsg.fragment.ZmMeetingNormalChatInputFragment;
import us.zoom.zmsg.chat.SelectContactsLauncher;

/**
 * The meeting module's service, as the other modules find it through the service bridge. It answers
 * from the conference instance, the meeting's managers and the meeting screen's view models; it has
 * no module of its own.
 */
public class ZmMeetingServiceImpl implements IZmMeetingService {

    private static final String TAG = "ZmMeetingServiceImpl";

    /** The meeting's chat input when the chat shows in the multitasking panel. */
    private static final String CHAT_INPUT_MULTITASK_FRAGMENT =
            "us.zoom.zmeetingmsg.fragment.ZmMeetingWebinarlChatInputMultiTaskFragment";

    /** The folder, under the recordings root, that the meeting's local recordings go to. */
    private static final String RECORD_FOLDER = "rec";

    /** The MDM policy that takes the device's own audio out of meetings. */
    private static final int POLICY_DISABLE_DEVICE_AUDIO = 168;

    /** The memory log type of the meeting's lines. */
    private static final int MEM_LOG_TYPE_CONF = 1006;

    /** Sign interpretation status 1: started. */
    private static final int SIGN_INTERPRETATION_STARTED = 1;

    private static final int REQUEST_DOC_SHARE_SELECT_CONTACT = 1001;
    private static final String EXTRA_DOC_SHARE_REQUEST = "docShareRequest";

    /** The running environment of an app opened in the meeting. */
    private static final int ZAPP_RUNNING_ENV_CONF = 1;
    /** The request code of the permission the side car app asks for. */
    private static final int SIDECAR_PERMISSION_REQUEST_CODE = 1017;

    private final UISessionAbstractFactory uiSessionFactory = new UISessionAbstractFactory() {
    };

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
    }

    /** The audio manager in use follows the user into the new conference instance. */
    @Override
    public void checkResetAudioState(int newConfInstType, int oldConfInstType) {
        LogHelper.info(TAG, "checkResetAudioState new=%d old=%d", newConfInstType, oldConfInstType);
        AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().onConfInstTypeChanged(newConfInstType);
    }

    /** This device joined the meeting as the companion of a room system it is paired with. */
    @Override
    public boolean isPairedZR() {
        return CompanionModeMultiInstHelper.isJoinZrWithCompanion();
    }

    @Override
    public boolean isConfConnected() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
    }

    @Override
    public boolean isDisableDeviceAudio() {
        ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
        return provider != null && provider.getBooleanPolicy(POLICY_DISABLE_DEVICE_AUDIO);
    }

    @Override
    public boolean isEnterWebinarByDebrief() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isInDebriefSession();
    }

    @Override
    public boolean isImmersiveModeEnabled() {
        return ImmersiveMultiInstHelper.isImmersiveEnabled();
    }

    @Override
    public boolean isInImmersiveShareFragment() {
        SwitchSceneViewModel sceneViewModel = getSwitchSceneViewModel(null);
        return sceneViewModel != null
                && sceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ImmersiveShareScene);
    }

    @Override
    public boolean isMainBoardInitialize() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    @Override
    public boolean isSDKConfAppCreated() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        return mainboard != null && mainboard.getSdkMainBoard().isSDKConfAppCreated();
    }

    /** This user takes part in the meeting view-only. */
    @Override
    public boolean isViewOnlyMeeting() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isViewOnlyUser();
    }

    /** The user's meeting setting; on until the user turns it off. */
    @Override
    public boolean shouldShowDriverMode() {
        return PreferenceUtil.readBooleanValue("drive_mode_enabled", true);
    }

    /** Has the meeting screen's scenes apply the immersive view again while the host has it on. */
    @Override
    public void tryToRecoverImmersiveUI() {
        if (!ImmersiveMultiInstHelper.isImmersiveEnabled()) {
            return;
        }
        SwitchSceneViewModel sceneViewModel = getSwitchSceneViewModel(null);
        if (sceneViewModel != null) {
            sceneViewModel.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.ImmersiveModeChanged));
        }
    }

    @Override
    public ViewModel getMainConfViewModel(FragmentActivity activity) {
        return ConfViewModelProvider.getInstance().getConfViewModel(activity);
    }

    /** As the meeting screen's scene pager keeps it: the share shown is in edit mode. */
    @Override
    public boolean isInEdit(ViewModel mainConfViewModel) {
        SwitchSceneViewModel sceneViewModel = getSwitchSceneViewModel(mainConfViewModel);
        return sceneViewModel != null && sceneViewModel.isInShareEditMode();
    }

    /** As the meeting screen last reported its toolbar (ON_TOOLBAR_VISIBILITY); false before any report. */
    @Override
    public boolean isToolbarShowing(ViewModel mainConfViewModel) {
        if (!(mainConfViewModel instanceof ZmBaseConfViewModel)) {
            return false;
        }
        return Boolean.TRUE.equals(((ZmBaseConfViewModel) mainConfViewModel).getConfLiveDataHolder()
                .getMutableLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY).getValue());
    }

    @Override
    public int getToolbarVisibleHeight(ViewModel mainConfViewModel) {
        ToolbarHeightData data = getToolbarHeightData(mainConfViewModel);
        return data == null ? 0 : data.getBottomBarVisibleHeight();
    }

    @Override
    public int getTopBarHeight(ViewModel mainConfViewModel) {
        ToolbarHeightData data = getToolbarHeightData(mainConfViewModel);
        return data == null ? 0 : data.getTopBarHeight();
    }

    @Override
    public int getTopBarVisibleHeight(ViewModel mainConfViewModel) {
        ToolbarHeightData data = getToolbarHeightData(mainConfViewModel);
        return data == null ? 0 : data.getTopBarVisibleHeight();
    }

    @Override
    public int getConfToolbarHeight(ViewModel mainConfViewModel) {
        ToolbarHeightData data = getToolbarHeightData(mainConfViewModel);
        return data == null ? 0 : data.getBottomBarHeight();
    }

    @Override
    public Class<?> getIntegrationActivityClass() {
        return IntegrationActivity.class;
    }

    @Override
    public String getRecordPath() {
        return RECORD_FOLDER;
    }

    /** The host's immersive layout is downloaded and loaded. */
    @Override
    public boolean immersiveLayoutReady() {
        return ImmersiveStatusMgr.getInstance().isCustomLayoutActive();
    }

    /** The meeting has sign language interpretation on and it has started. */
    @Override
    public boolean canUseSignInterpretation() {
        ZoomMeetingSDKSignInterpretationHelper helper = ZoomMeetingSDKSignInterpretationHelper.getInstance();
        return helper.isSignInterpretationEnabled()
                && helper.getSignInterpretationStatus() == SIGN_INTERPRETATION_STARTED;
    }

    /**
     * Stops sharing to the room while it runs. The room's stop request is answered by the stop
     * itself, so sendStopResponse only shows in the log.
     */
    @Override
    public void stopPresentToRoom(boolean sendStopResponse) {
        ZmConfApp confApp = ZmPTApp.getInstance().getConfApp();
        int status = confApp.getPresentToRoomStatus();
        if (status == ZmConfApp.STATUS_IDLE || status == ZmConfApp.STATUS_ENDED) {
            return;
        }
        boolean stopped = confApp.presentToRoom(ZmConfApp.ACTION_STOP, "", 0L, false);
        LogHelper.info(TAG, "stopPresentToRoom sendStopResponse=%b stopped=%b", sendStopResponse, stopped);
    }

    /** The meeting is connected and has someone besides this user to show. */
    @Override
    public boolean canSwitchToGalleryView(int pageLimitInMode) {
        return pageLimitInMode > 0 && isConfConnected() && getMeetingUserCount() > 1;
    }

    @Override
    public int getPageCountInGalleryView(int pageLimitInMode) {
        if (pageLimitInMode <= 0) {
            return 0;
        }
        return (getMeetingUserCount() + pageLimitInMode - 1) / pageLimitInMode;
    }

    @Override
    public void setShowShareTip(boolean showTip) {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShouldShowShareFileTip(showTip);
    }

    @Override
    public void setShareFleFromPT(Uri uri) {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShareFileFromPT(uri);
    }

    @Override
    public boolean canControlZRMeeting() {
        return isPairedZR();
    }

    /** On stops this user's video; off starts it again. */
    @Override
    public void sinkInMuteVideo(ViewModel confViewModel, boolean on) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoMgr == null) {
            LogHelper.error(TAG, "sinkInMuteVideo: no video session");
            return;
        }
        boolean started = ZmVideoMultiInstHelper.isVideoStarted();
        if (on) {
            if (started && videoMgr.stopMyVideo(0L)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(false);
            }
        } else if (!started && videoMgr.startMyVideo(0L)) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(true);
        }
    }

    @Override
    public void switchToWhiteBoardScene(ViewModel confViewModel) {
        SwitchSceneViewModel sceneViewModel = getSwitchSceneViewModel(confViewModel);
        if (sceneViewModel != null) {
            sceneViewModel.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene,
                    MainInsideScene.WhiteboardScene, SwitchSceneReason.MeetingServiceRequest));
        }
    }

    /** The default scene; restoring the last shown one is a recovery of the scene pager. */
    @Override
    public void switchToDefaultSceneAndTryRestoreLastShow(ViewModel confViewModel, boolean restoreLastShow) {
        SwitchSceneViewModel sceneViewModel = getSwitchSceneViewModel(confViewModel);
        if (sceneViewModel != null) {
            sceneViewModel.sendUiIntent(new SwitchPrincipleSceneIntent(sceneViewModel.getDefaultPrincipleScene(),
                    restoreLastShow ? SwitchPrincipleSceneReason.Recover : SwitchPrincipleSceneReason.Refresh));
        }
    }

    @Override
    public void wbMemlog(String message) {
        MemLog.memLog(MEM_LOG_TYPE_CONF, message);
    }

    /** The contact picker opens over the shared doc's page, with the docs page's request in its extras. */
    @Override
    public void docShareSelectContact(String request) {
        IConfZoomDocsService docsService = ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
        Fragment docsFragment = docsService == null ? null : docsService.getZoomDocsShareFragment();
        if (!(docsFragment instanceof ZMDialogFragment)) {
            LogHelper.info(TAG, "docShareSelectContact: no docs page");
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(EXTRA_DOC_SHARE_REQUEST, request);
        SelectContactsLauncher.showSelectContacts((ZMDialogFragment) docsFragment, new SelectContactsParamter(),
                extras, null, REQUEST_DOC_SHARE_SELECT_CONTACT);
    }

    /** The SDK's meeting screen, as its UI callback names it. */
    @Override
    public Class<? extends FragmentActivity> getConfActivityImplClass() {
        return ServiceLocator.getService().getConfActivityImplClass();
    }

    @Override
    public void showInSimpleActivity(FragmentActivity activity, int sessionType, String fragmentClass, Bundle args,
            int requestCode, int animType, boolean layoutIgnoreKeyboard, int process) {
        SimpleActivity.show(activity, sessionType, fragmentClass, args, requestCode, animType, layoutIgnoreKeyboard,
                process);
    }

    /**
     * The meeting's input; the multitasking one is made by class name, as the simple activity makes its pages (null when
     * it can't be made). A meeting whose chat has sub chat groups (its chat pages are then the subgroup ones) writes with
     * the subgroup input, which reads the subgroup that the subgroup page names.
     */
    @Override
    public Object createChatInputFragment(boolean useCompat) {
        if (!useCompat) {
            return MeetingChatUtils.isInSubgroup() ? new MeetingSubgroupChatInputNormalFragment()
                    : new ZmMeetingNormalChatInputFragment();
        }
        try {
            return Class.forName(CHAT_INPUT_MULTITASK_FRAGMENT).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            LogHelper.error(TAG, e, "createChatInputFragment failed. fragmentClass=%s", CHAT_INPUT_MULTITASK_FRAGMENT);
            return null;
        }
    }

    @Override
    public Object getUISessionAbstractFactory() {
        return uiSessionFactory;
    }

    private int getMeetingUserCount() {
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        return userList == null ? 0 : userList.getUserCount();
    }

    @Nullable
    private static ToolbarHeightData getToolbarHeightData(@Nullable ViewModel mainConfViewModel) {
        if (!(mainConfViewModel instanceof ZmBaseConfViewModel)) {
            return null;
        }
        return ToolbarHeightData.of((ZmBaseConfViewModel) mainConfViewModel);
    }

    /**
     * The scene view model of the meeting screen whose meeting view model is confViewModel; with
     * none given, of the newest meeting screen.
     */
    @Nullable
    private SwitchSceneViewModel getSwitchSceneViewModel(@Nullable ViewModel confViewModel) {
        Class<?> confActivityClass = getConfActivityImplClass();
        for (int i = ZMActivity.getInProcessActivityCountInStack() - 1; i >= 0; i--) {
            ZMActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
            if (activity == null || ZMActivity.isActivityDestroyed(activity)) {
                continue;
            }
            boolean matches = confViewModel == null
                    ? confActivityClass != null && confActivityClass.isInstance(activity)
                    : ConfViewModelProvider.getInstance().getConfViewModel(activity) == confViewModel;
            if (matches) {
                return SwitchSceneHelper.getSwitchSceneViewModel(activity);
            }
        }
        return null;
    }

    /**
     * This build shows no floating meeting thumbnail over the client's screens (its only small
     * meeting window is the meeting screen itself in picture-in-picture), so there is nothing to hide.
     */
    @Override
    public void hideThumbnail() {
        LogHelper.info(TAG, "hideThumbnail: no floating thumbnail shown");
    }

    /** Opening starts this user's video, closing stops it (the video mute path). */
    @Override
    public void openOrCloseVideo(boolean open) {
        sinkInMuteVideo(null, !open);
    }

    /** The app is kept as opened in the meeting's apps instance, to be shown there once the meeting runs. */
    @Override
    public void writeZappOpenedInfo(String appId, String appName) {
        if (appId == null || appId.isEmpty()) {
            return;
        }
        ZappExtViewModel.getInstance(ZappAppInst.CONF_INST).getAppRepository()
                .addOpenedApp(appId, appName, null, ZAPP_RUNNING_ENV_CONF, null, 0, 0);
    }

    /** No meeting starter (instant meeting) is in this build: nothing starts, the request is logged. */
    @Override
    public void startMeetingForZapp(Activity activity, String appId) {
        LogHelper.info(TAG, "startMeetingForZapp appId=%s: no meeting starter", appId);
    }

    /** The room's "open-apps-on-zr" action goes through the service hub. */
    @Override
    public void openZoomAppOnZR(String appId, String appName, int source, String url, boolean isTransfer) {
        ZMServiceHubHelper.getInstance().openZoomAppOnZR(appId, appName, source, url, isTransfer);
    }

    @Override
    public void returnToConf(Activity activity) {
        ConfActivityHelper.returnToConf(activity);
    }

    /** The caption panel (the meeting's captions, as a list) opens over the front meeting screen. */
    @Override
    public void startCaptionsMultitaskContent() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            us.zoom.captions.ui.ZmCaptionMultitaskBottomSheet.showCaptionFragment(activity, android.R.id.content);
        }
    }

    @Override
    public void closeMultitaskingBottomSheet() {
        us.zoom.meeting.multitasking.controller.MultitaskingController controller =
                us.zoom.meeting.multitasking.controller.MultitaskingMgr.getController();
        if (controller != null && controller.isShowing()) {
            controller.dismiss();
        }
    }

    /** The meeting apps' side car app (the engine's); null before the meeting's apps module is made. */
    @Nullable
    private static ZmSideCarApp getSideCarApp() {
        ZappConfModule module = ZappInternalUtils.getConfModule();
        ZappConfApp app = module == null ? null : module.getZappApp();
        return app == null ? null : app.getSideCarApp();
    }

    @Override
    public void doUpdateActivateDocumentItems(List<SidecarModels.DocumentItem> items) {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            List<String> ids = new ArrayList<>();
            for (SidecarModels.DocumentItem item : items) {
                ids.add(item.getId());
            }
            sideCarApp.updateActiveDocuments(ids);
        }
    }

    @Override
    public void doUpdateDocumentInfo(String documentId, int status) {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            sideCarApp.updateDocument(documentId, status);
        }
    }

    @Override
    public void updateActivateSpeakerItems(List<SidecarModels.SpeakerItem> items) {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            List<String> ids = new ArrayList<>();
            for (SidecarModels.SpeakerItem item : items) {
                ids.add(item.getId());
            }
            sideCarApp.updateActiveSpeakers(ids);
        }
    }

    @Override
    public void doUpdateSpeakerInfo(String speakerId, int action) {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            sideCarApp.updateSpeaker(speakerId, action);
        }
    }

    @Override
    public void doUpdateActivateCTAItem(List<SidecarModels.CtaItem> items) {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            Map<String, String> ctas = new LinkedHashMap<>();
            for (SidecarModels.CtaItem item : items) {
                ctas.put(item.getId(), item.getName());
            }
            sideCarApp.updateActiveCtas(ctas);
        }
    }

    @Override
    public void doUpdateCTAInfo(String ctaId, int status) {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            sideCarApp.updateCta(ctaId, status);
        }
    }

    @Override
    public void requestSidecarCTAUrl() {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            sideCarApp.requestCtaUrl();
        }
    }

    @Override
    public void requestSidecarResourceUrl() {
        ZmSideCarApp sideCarApp = getSideCarApp();
        if (sideCarApp != null) {
            sideCarApp.requestResourceUrl();
        }
    }

    @Override
    public void requestPermission(Activity activity, String permission, int requestCode, long delayMs) {
        if (activity instanceof com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity) {
            ((com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity) activity).requestPermission(permission, requestCode, delayMs);
        } else if (activity != null && permission != null) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** The request goes to the front meeting screen; the answer comes back to it. */
    @Override
    public void showPermissionDialog(String permission) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && permission != null) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, SIDECAR_PERMISSION_REQUEST_CODE);
        }
    }
}
