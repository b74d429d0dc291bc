/*
 * Shows a scrollable gallery of meeting video tiles, a draggable self thumbnail and a self-muted
 * indicator, and handles pin, menu and role-change dialog requests for it. Gallery users and item
 * counts come from the activity-scoped GallerySceneModel, and pin state is kept in
 * AvatarPermissionModel. The two factories differ only in an argument flag, which onCreateView
 * reads to decide whether the fragment reports the spotlight scene or a gallery scene. Live-data
 * observers registered in the init methods re-subscribe content or recheck the mute indicator. The
 * dialog sink is registered in onResume and unregistered in onPause, so Show/Hide/Update dialog
 * callbacks reach it only while it is resumed.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmScrollableGalleryRecyclerAdapter;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.AvatarPermissionModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.GallerySceneModel;
import com.belrozo.videobox.utils.meeting.MeetingPermissionHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.belrozo.videobox.utils.meeting.ConfLocalHelper;
import unnamed.HashUtils;
import unnamed.ListUtils;
import androidx.lifecycle.Observer;
import unnamed.MessageFormatter;
import unnamed.BundleFactory;
import unnamed.BuilderFlagHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiDialogSink;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.plist.dialog.ZmRoleChangeDialog;
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.telemetry.jni.entities.TelemetryConfig;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmScrollableGalleryFragment extends ZmBaseRenderScrollFragment implements UuiDialogSink {
    private static final String TAG = "ZmScrollableGalleryFragment";
    /**
     * Argument key written only by newMainSceneInstance and read in onCreateView; when it is
     * absent, the fragment treats itself as a plain gallery.
     */
    private static final String MAIN_SCENE_KEY = "IS_IN_MAIN_SCENE";
    /**
     * Bound in onCreateView. It stays null before the view exists or if the layout has no such id,
     * and then checkShowSelfMutedState returns at once.
     */
    @Nullable
    LinearLayout selfMutedStateLayout;
    /**
     * Fixed from the arguments in onCreateView and checked first by getCurrentInsideScene, so it
     * overrides the immersive check.
     */
    private boolean isInMainScene = false;

    /**
     * Rechecks the indicator only when the event concerns the local user's node in the current
     * conference instance. It does nothing while the local user is not yet known.
     */
    private void handleAudioStatus(UserListEvent userEvent) {
        CmmUser myself = ConfLocalHelper.getMyself();
        if (myself == null) {
            return;
        }
        int currentConfInstType = ListUtils.getConfInstType();
        if (ConfHelper2.isSelfUserEvent(currentConfInstType, myself.getNodeId(), userEvent)) {
            checkShowSelfMutedState();
        }
    }

    /**
     * Static entry used by the audio-status observer registered in initConfUICmdLiveData; it calls
     * straight into the instance, so the fragment passed in must not be null.
     */
    public static void dispatchAudioStatus(ZmScrollableGalleryFragment galleryFragment, UserListEvent userEvent) {
        galleryFragment.handleAudioStatus(userEvent);
    }

    /**
     * Has no arguments, so isInMainScene stays false and the inside scene is either the normal or
     * the immersive gallery.
     */
    public static ZmScrollableGalleryFragment newInstance() {
        ZmScrollableGalleryFragment fragment = new ZmScrollableGalleryFragment();
        return fragment;
    }

    /**
     * The flag placed here is the only thing that differs from newInstance; onCreateView reads it
     * and switches getCurrentInsideScene to the spotlight scene.
     */
    public static ZmScrollableGalleryFragment newMainSceneInstance() {
        ZmScrollableGalleryFragment fragment = new ZmScrollableGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(MAIN_SCENE_KEY, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Three steps in order: a missing gallery model is reported under the double-click name and
     * stops the pin; a refusal from canPinUser is only logged; otherwise the pin is written to
     * AvatarPermissionModel. If that model is missing, nothing happens and nothing is reported.
     */
    private void pinUser(int instType, long userId) {
        FragmentActivity activity = getActivity();
        GallerySceneModel gallerySceneModel = (GallerySceneModel) ConfViewModelProvider.getInstance().getViewModel(activity, GallerySceneModel.class.getName());
        if (gallerySceneModel == null) {
            ErrorReporter.reportNullPointer("onDoubleClickUser");
            return;
        }

        if (!gallerySceneModel.canPinUser(instType, userId)) {
            LogHelper.logDebug(TAG, "can not Pin In GalleryView", new Object[0]);
            return;
        }

        AvatarPermissionModel avatarPermissionModel = (AvatarPermissionModel) ConfViewModelProvider.getInstance().getViewModel(activity, AvatarPermissionModel.class.getName());
        if (avatarPermissionModel != null) {
            avatarPermissionModel.setPinnedUser(userId, true);
        }
    }

    /**
     * Clears the pin only when one exists, but sends the telemetry event whenever the permission
     * model is found, even if no user was pinned.
     */
    private void unPinUser(int confInstType) {
        FragmentActivity activity = getActivity();
        AvatarPermissionModel avatarPermissionModel = (AvatarPermissionModel) ConfViewModelProvider.getInstance().getViewModel(activity, AvatarPermissionModel.class.getName());
        if (avatarPermissionModel != null) {
            if (avatarPermissionModel.hasPinnedUser()) {
                avatarPermissionModel.clearPinnedUser(true);
            }

            TelemetryHelper.getInstance().sendMeetingInteractWithMeetingPreference(638, 82, 128, 263, 2, new TelemetryConfig());
        }
    }


    /**
     * Dismisses both possible hosts for this dialog type, because ShowDialog may have picked
     * either one depending on canGrant. The grant data is fetched here only for logging.
     */
    @Override
    public void HideDialog(int dialogType, @Nullable ConfAppProtos.UuiConfUserKeyProto keyProto) {
        LogHelper.logDebug(TAG, MessageFormatter.format(dialogType, "[HideDialog()] dialogType = ", ", "), new Object[0]);
        LogHelper.logDebug(TAG, "[HideDialog()] grantCoOwnerDialogData = " + MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getUserActionUi().getGrantData(dialogType, keyProto) + ", ", new Object[0]);
        ZmRoleChangeBottomSheetFragment.dismiss(getChildFragmentManager(), dialogType);
        ZmRoleChangeDialog.dismiss(getChildFragmentManager(), dialogType);
    }

    /**
     * dialog更新
     */
    @Override
    public void OnDialogUpdated(int dialogType, @Nullable ConfAppProtos.UuiConfUserKeyProto keyProto) {
        LogHelper.logDebug(TAG, BundleFactory.concat(dialogType, "[OnDialogUpdated()] dialogType = "), new Object[0]);

        String bottomSheetTag = ZmRoleChangeBottomSheetFragment.buildTag(dialogType);
        Fragment bottomSheetFragment = getChildFragmentManager().findFragmentByTag(bottomSheetTag);
        String dialogTag = ZmRoleChangeDialog.buildTag(dialogType);
        Fragment dialogFragment = getChildFragmentManager().findFragmentByTag(dialogTag);

        // Returns only when neither the bottom sheet nor the dialog for this type is attached. If
        // one is present, the update is applied to it.
        if (bottomSheetFragment == null && dialogFragment == null) {
            LogHelper.logDebug(TAG, "[OnDialogUpdated()] fragment is null", new Object[0]);
            return;
        }

        // canGrant is read again at update time and picks which host gets the new data: true goes
        // to the bottom sheet, false to the dialog. If the value differs from what ShowDialog saw,
        // the matching host is not attached, the instanceof check fails and the update is dropped
        // without a log.
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDataProto =
                MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getUserActionUi().getGrantData(dialogType, keyProto);
        LogHelper.logDebug(TAG, "[OnDialogUpdated()] grantCoOwnerDialogData = " + grantCoOwnerDataProto + ", ", new Object[0]);
        boolean canGrant = grantCoOwnerDataProto.getCanGrant();
        LogHelper.logDebug(TAG, BuilderFlagHelper.concat("[OnDialogUpdated()] canGrant = ", canGrant), new Object[0]);

        if (canGrant) {
            if (bottomSheetFragment instanceof ZmRoleChangeBottomSheetFragment) {
                ((ZmRoleChangeBottomSheetFragment) bottomSheetFragment).updateData(dialogType, keyProto.toByteArray());
            }
        } else {
            if (dialogFragment instanceof ZmRoleChangeDialog) {
                ((ZmRoleChangeDialog) dialogFragment).updateData(dialogType, keyProto.toByteArray());
            }
        }
    }

    /**
     * 展示Dialog
     */
    @Override
    public void ShowDialog(int dialogType, @Nullable ConfAppProtos.UuiConfUserKeyProto keyProto) {
        // Uses the same rule as OnDialogUpdated: when the grant data allows granting, a bottom
        // sheet is shown, otherwise a dialog. Either way the key is passed on as serialized proto
        // bytes.
        LogHelper.logDebug(TAG, MessageFormatter.format(dialogType, "[ShowDialog()] dialogType = ", ", "), new Object[0]);
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDataProto =
                MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getUserActionUi().getGrantData(dialogType, keyProto);
        LogHelper.logDebug(TAG,"[ShowDialog()] grantCoOwnerDialogData = " + grantCoOwnerDataProto + ", ", new Object[0]);

        if (grantCoOwnerDataProto.getCanGrant()) {
            ZmRoleChangeBottomSheetFragment.show(getChildFragmentManager(), dialogType, keyProto.toByteArray());
        } else {
            ZmRoleChangeDialog.show(getChildFragmentManager(), dialogType, keyProto.toByteArray());
        }
    }

    /**
     * Shows the indicator only when three conditions all hold: the local user is muted, the
     * toolbar is hidden, and the self thumbnail is out of view. For example, a muted user whose
     * toolbar is still showing gets GONE.
     */
    @Override
    public void checkShowSelfMutedState() {
        if (selfMutedStateLayout == null) {
            return;
        }
        boolean isSelfMuted = false;
        CmmUser myself = ConfLocalHelper.getMyself();
        if (myself != null) {
            ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
            if (audioStatus != null) {
                // Muted counts only when the audio type is not 2, so a muted user with that audio
                // type never shows the indicator.
                if (audioStatus.getAudiotype() != 2 && audioStatus.getIsMuted()) {
                    isSelfMuted = true;
                }
            }
            // For a webinar attendee in a view-only conference, the muted result survives only if
            // the user may talk, so an attendee who cannot talk never sees it.
            if (ConfHelper2.isViewOnlyConf() && ChatUserHelper.isWebinarAttendee(true)) {
                isSelfMuted = isSelfMuted && myself.isViewOnlyUserCanTalk();
            }
        }
        boolean isToolbarHiden = false;
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        FragmentActivity activity = getActivity();
        // The toolbar is assumed visible unless the activity is a ZMActivity and the meeting
        // service is available, which keeps the indicator hidden otherwise.
        if (activity instanceof ZMActivity && meetingService != null) {
            isToolbarHiden = !meetingService.isToolbarShowing(meetingService.getMainConfViewModel(activity));
        }
        boolean thumbnailRenderView_unvisible = false;
        if (mThumbnailRenderView != null) {
            ZmBaseThumbnailRenderView.ThumbnailSideStatus status = mThumbnailRenderView.getSideStatus();
            // The thumbnail counts as out of view when it is not VISIBLE or is docked to the left
            // or right side. With no thumbnail view the flag stays false, so the indicator stays
            // hidden.
            if (mThumbnailRenderView.getVisibility() != View.VISIBLE || status == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_LEFT
                    || status == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_RIGHT) {
                thumbnailRenderView_unvisible = true;
            }
        }
        LogHelper.logError(TAG, "isSelfMuted = " + isSelfMuted + ", isToolbarHiden = "
                + isToolbarHiden + ", mThumbnailRenderView's unvisible = " + thumbnailRenderView_unvisible);
        boolean showSelfMute = isSelfMuted && isToolbarHiden && thumbnailRenderView_unvisible;
        selfMutedStateLayout.setVisibility(showSelfMute ? View.VISIBLE : View.GONE);
    }

    @Override
    public List<CmmUser> getDisplayUsers() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return new ArrayList<>();
        }
        GallerySceneModel gallerySceneModel = (GallerySceneModel) ConfViewModelProvider.getInstance().getViewModel(activity, GallerySceneModel.class.getName());
        if (gallerySceneModel == null) {
            return new ArrayList<>();
        }

        return gallerySceneModel.getGalleryUsers();
    }

    @Override
    public ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter() {
        return new ZmScrollableGalleryRecyclerAdapter();
    }

    /**
     * Priority order: the main-scene flag gives the spotlight scene; otherwise the immersive state
     * chosen at call time picks between the immersive and normal gallery scenes.
     */
    @Override
    public InsideScene getCurrentInsideScene() {
        if (isInMainScene) {
            return MainInsideScene.SpotlightScene;
        }
        if (ImmersiveHelper.isImmersiveOn()) {
            return GalleryInsideScene.ImmersiveScene;
        } else {
            return GalleryInsideScene.NormalScene;
        }
    }

    @Override
    public String getFragmentTAG() {
        return "scroll_gallery_fragment";
    }

    /**
     * Reports zero items when the gallery model cannot be found, including while there is no
     * activity.
     */
    @Override
    public int getScrollItemCount() {
        GallerySceneModel gallerySceneModel = (GallerySceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), GallerySceneModel.class.getName());
        if (gallerySceneModel == null) {
            return 0;
        }
        return gallerySceneModel.getGalleryItemCount();
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.GalleryThumbnail;
    }

    /**
     * Calls super first, then adds observers tied to the view lifecycle owner, so it must run
     * after the view exists. Both immersive-mode commands are handled the same way: the Boolean
     * payload is ignored and the content subscription is refreshed.
     */
    @Override
    public void initConfUICmdLiveData() {
        super.initConfUICmdLiveData();

        HashMap<ZmConfUICmdType, Observer> conUICmdObserver = new HashMap<>();

        conUICmdObserver.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer() {
            public void onValueChanged(@Nullable Boolean enable) {
                updateContentSubscription();
            }

            @Override
            public void onChanged(Object value) {
                onValueChanged((Boolean) value);
            }
        });

        conUICmdObserver.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, new Observer() {
            public void onValueChanged(@Nullable Boolean enable) {
                updateContentSubscription();
            }

            @Override
            public void onChanged(Object value) {
                onValueChanged((Boolean) value);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), conUICmdObserver);

        SparseArray<Observer> confCmdObserverList = new SparseArray<>();

        // Conference command 11 carries a UserListEvent. A null payload is reported and skipped;
        // otherwise the event goes through dispatchAudioStatus to recheck the self-muted
        // indicator.
        confCmdObserverList.put(11, new Observer() {
            public void onValueChanged(@Nullable UserListEvent value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                dispatchAudioStatus(ZmScrollableGalleryFragment.this, value);
            }

            @Override
            public void onChanged(Object value) {
                onValueChanged((UserListEvent) value);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), confCmdObserverList);
    }

    /**
     * Calls super first. User command 128 logs its payload, reports and skips a null one, and
     * otherwise refreshes the content subscription without reading the event.
     */
    @Override
    public void initUserCmdLiveData() {
        super.initUserCmdLiveData();

        SparseArray<Observer> userObserverList = new SparseArray<>();

        userObserverList.put(128, new Observer() {
            public void onValueChanged(@Nullable UserEvent value) {
                LogHelper.logDebug(ZmScrollableGalleryFragment.this.getTAG(), "CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED: onChanged() called with: value = ["
                        + value + "]", new Object[0]);
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED");
                    return;
                }
                updateContentSubscription();
            }

            @Override
            public void onChanged(Object value) {
                onValueChanged((UserEvent) value);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), userObserverList);
    }

    @Override
    public void onClick() {
        // A tap on the gallery content is forwarded to the toolbar controller as a content-click
        // intent, which leaves the toolbar's visibility to that controller.
        ToolbarControllerHelper.sendIntent(getActivity(), ToolbarIntent.ContentClickIntent.INSTANCE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are read before inflating so that isInMainScene is already correct when
        // the base class later asks for the inside scene. The first indicator check runs as soon
        // as the layout is bound.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isInMainScene = bundle.getBoolean(MAIN_SCENE_KEY, false);
        }
        View v = inflater.inflate(R.layout.fragment_scrollable_gallery, container, false);
        selfMutedStateLayout = v.findViewById(R.id.selfMutedSate);
        if (selfMutedStateLayout != null) {
            checkShowSelfMutedState();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sink is also released here, in addition to the release in onPause.
        MeetingSdkMgr.INSTANCE.getContainer().getUniversalUiDialogSink().unobserve(this);
    }

    /**
     * Acts as a toggle. If the user is already pinned, the pin is cleared. If not, and pinning is
     * blocked, a tip is shown. Otherwise pinUser applies its own checks before pinning.
     */
    @Override
    public void onDoubleClickUser(int confInstType, long userId) {
        LogHelper.logDebug(TAG, "onDoubleClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]", new Object[0]);
        if (MeetingCommonUtils.isUserPinned(confInstType, userId)) {
            unPinUser(confInstType);
            return;
        }

        if (MeetingPermissionHelper.needShowPinBlockedTip(confInstType)) {
            MeetingPermissionHelper.showPinBlockedTip(getContext(), TAG);
            return;
        }
        pinUser(confInstType, userId);
    }

    @Override
    public void onLongClickUser(int confInstType, long userId) {
        // Maps the visible scene to a menu scene type: spotlight in the main scene gives 3, normal
        // gallery gives 1, immersive gallery gives 2, and any other scene keeps 0. Returns without
        // a menu if there is no activity or scene view model.
        LogHelper.logDebug(TAG, HashUtils.newBuilder("onLongClickUser() called with: confInstType = [", confInstType, "], userId = [", userId).append("]").toString(), new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return;
        }
        int sceneType = 0;
        if (switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpotlightScene)) {
            sceneType = 3;
        } else if (switchSceneViewModel.isSceneShowing(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene)) {
            sceneType = 1;
        } else if (switchSceneViewModel.isSceneShowing(PrincipleScene.GalleryViewScene, GalleryInsideScene.ImmersiveScene)) {
            sceneType = 2;
        }
        ZmVideoMenuFragment.show(getActivity(), sceneType, confInstType, userId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause, together with registering in onResume, limits dialog callbacks
        // to the time the fragment is in the foreground.
        MeetingSdkMgr.INSTANCE.getContainer().getUniversalUiDialogSink().unobserve(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MeetingSdkMgr.INSTANCE.getContainer().getUniversalUiDialogSink().observe(this);
    }


    @Override
    public void onThumbnailClicked() {
        // A single tap on the self thumbnail opens the video-effects page for the current
        // activity.
        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }

    /**
     * Uses the same pin toggle as onDoubleClickUser, applied to the local user's node id taken
     * from the current conference instance. When that instance has no local user, the double tap
     * does nothing.
     */
    @Override
    public void onThumbnailDoubleClicked() {
        LogHelper.logDebug(TAG, "onThumbnailDoubleClicked() called", new Object[0]);
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        int confInstType = ListUtils.getConfInstType();
        if (myself !=  null) {
            long myUserId = myself.getNodeId();
            if (MeetingCommonUtils.isUserPinned(confInstType, myUserId)) {
                unPinUser(confInstType);
                return;
            }

            if (MeetingPermissionHelper.needShowPinBlockedTip(confInstType)) {
                MeetingPermissionHelper.showPinBlockedTip(getContext(), TAG);
                return;
            }
            pinUser(confInstType, myUserId);
        }
    }

    @Override
    public void onThumbnailLongClicked() {
        LogHelper.logDebug(TAG, "onThumbnailLongClicked() called", new Object[0]);
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        int confInstType = ListUtils.getConfInstType();
        if (myself != null) {
            ZmVideoMenuFragment.show(getActivity(), 5, confInstType, myself.getNodeId());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the thumbnail's default position after the base view setup in super, using the
        // values 5 and 80.
        setDefaultThumbnailPos(5, 80);
    }
}
