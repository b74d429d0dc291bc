package com.belrozo.videobox.conference.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.container.state.silent.OnHoldStateContainer;
import com.belrozo.videobox.conference.ui.dialog.ZmComposeDialogCompat;
import com.belrozo.videobox.conference.ui.share.helper.RequestResultHelper;
import com.belrozo.videobox.conference.ui.tip.ZmComposeTipCompat;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfStateViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.AvatarPermissionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAlertViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfBoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogModel;
import com.belrozo.videobox.conference.ui.proxy.MainUIProxy;
import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;
import com.belrozo.videobox.conference.ui.scene.SceneSwitchListener;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.MeetingConfirmModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfInfoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfLeaveModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfLobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSessionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfTalkModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfTipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUiStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.KubiViewModel;
import com.belrozo.videobox.conference.viewmodel.model.LidViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.RecordStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.SilentModeModel;
import com.belrozo.videobox.conference.viewmodel.model.UserNameModel;
import com.belrozo.videobox.conference.viewmodel.model.TimerViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipTalkModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.GallerySceneModel;
import com.belrozo.videobox.conference.viewmodel.model.SignLanguageUserViewModel;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import java.util.function.Supplier;

import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.core.helper.LogHelper;
import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: the main content (the active video) and the floating reactions under the control layer, and over them
 * the tips layer, which shows the meeting tips that the screen's parts send (ON_SHOW_MEETING_TIP) and
 * takes down the one they name (ON_DISMISS_MEETING_TIP).
 * While it is up, {@link ConfStatusHolder} hands it to the SDK's meeting controllers.
 */
public class ZmConfActivity extends ZmBaseConfActivity implements ComposePageHost, SceneSwitchedListener {
    private static final String TAG = "ZmConfActivity";

    private final RequestResultHelper shareRequestResultHelper = new RequestResultHelper();

    /** The screen's UI proxies (dialogs, status, state, users, accessibility), attached while the screen lives. */
    @Nullable
    private MainUIProxy mainUIProxy;

    /** The state shown instead of the meeting while this user is on hold; null until it first shows. */
    @Nullable
    private OnHoldStateContainer onHoldState;

    /** The tips layer (its page on the layout's tip_layer_for_compose), set up with the screen. */
    private final ZmComposeTipCompat tipCompat = new ZmComposeTipCompat();

    /** The alerts layer, set up with the screen (its page stays off while ZmComposeDialogCompat.DEBUG is false). */
    private final ZmComposeDialogCompat dialogCompat = new ZmComposeDialogCompat();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_conf_main_screen);
        tipCompat.initialize(this);
        dialogCompat.initialize(this);
        startFloatingReactions();
        ConfStatusHolder.getInstance().setConfActivity(this);
        VideoEffectsHelper.INSTANCE.checkInitVEModule();
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(this);
        if (confViewModel != null) {
            putModelIfAbsent(confViewModel, CameraViewModel.class, CameraViewModel::new);
            putModelIfAbsent(confViewModel, ConfStateViewModel.class, ConfStateViewModel::new);
            putModelIfAbsent(confViewModel, ConfViewModel.class, () -> new ConfViewModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfAudioModel.class, () -> new PipAudioModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfBoModel.class, ConfBoModel::new);
            putModelIfAbsent(confViewModel, KubiViewModel.class, KubiViewModel::new);
            putModelIfAbsent(confViewModel, TimerViewModel.class, TimerViewModel::new);
            putModelIfAbsent(confViewModel, LidViewModel.class, LidViewModel::new);
            putModelIfAbsent(confViewModel, ConfUiStatusModel.class, ConfUiStatusModel::new);
            putModelIfAbsent(confViewModel, ConfTipViewModel.class, ConfTipViewModel::new);
            putModelIfAbsent(confViewModel, ConfAppModel.class, ConfAppModel::new);
            putModelIfAbsent(confViewModel, ConfLobbyModel.class, () -> new ConfLobbyModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfStatusModel.class, ConfStatusModel::new);
            putModelIfAbsent(confViewModel, ArchiveErrorViewModel.class, () -> new ArchiveErrorViewModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfLeaveModel.class, () -> new ConfLeaveModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfStatusViewModel.class, () -> new ConfStatusViewModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfSessionViewModel.class, () -> new ConfSessionViewModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfAlertViewModel.class, ConfAlertViewModel::new);
            putModelIfAbsent(confViewModel, PipStatusModel.class, () -> new PipModel(confViewModel));
            putModelIfAbsent(confViewModel, PipViewModel.class, () -> new PipVideoModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfInfoModel.class, ConfInfoModel::new);
            putModelIfAbsent(confViewModel, ConfSceneViewModel.class, () -> new ConfSceneViewModel(confViewModel));
            putModelIfAbsent(confViewModel, RecordStatusModel.class, RecordStatusModel::new);
            putModelIfAbsent(confViewModel, SilentModeModel.class, () -> new PipConfModel(confViewModel));
            putModelIfAbsent(confViewModel, UserNameModel.class, () -> new PipUserModel(confViewModel));
            putModelIfAbsent(confViewModel, ConfTalkModel.class, () -> new PipTalkModel(confViewModel));
            putModelIfAbsent(confViewModel, AvatarPermissionModel.class, () -> new AvatarPermissionModel(confViewModel));
            putModelIfAbsent(confViewModel, GallerySceneModel.class, GallerySceneModel::new);
            putModelIfAbsent(confViewModel, SignLanguageUserViewModel.class, SignLanguageUserViewModel::new);
            putModelIfAbsent(confViewModel, ConfVideoModel.class, () -> confViewModel.getModel(PipViewModel.class.getName()));
            putModelIfAbsent(confViewModel, ConfDialogModel.class, () -> new ConfDialogModel(confViewModel));
            putModelIfAbsent(confViewModel, MeetingConfirmModel.class, () -> new MeetingConfirmModel(confViewModel));
            confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED)
                .observe(this, viewMode -> showOnHoldState(viewMode == ZmConfViewMode.SILENT_VIEW));
            // A screen that opened while the join waited (for its passcode) shows the local user once the meeting is entered.
            confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.CONF_SESSION_READY_UI)
                .observe(this, ready -> {
                    ZmMainContentLayout content = findViewById(R.id.mainContentLayout);
                    if (content != null) {
                        content.refreshActiveVideo();
                    }
                });
            confViewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.ON_SHOW_MEETING_TIP)
                .observe(this, tip -> {
                    if (tip instanceof MeetingTip) {
                        tipCompat.postTipDataEvent((MeetingTip) tip);
                    }
                });
            confViewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.ON_DISMISS_MEETING_TIP)
                .observe(this, id -> {
                    if (id instanceof MeetingTipsID) {
                        tipCompat.postTipIdEvent((MeetingTipsID) id);
                    }
                });
        }
        mainUIProxy = new MainUIProxy();
        mainUIProxy.setActivity(this);
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(this);
        if (switchSceneViewModel != null) {
            switchSceneViewModel.registerSceneSwitchedListener(this, new SceneSwitchListener(this));
        }
    }

    /** The scene shown changed (SceneSwitchListener hands it on): the proxies and the toolbar follow it. */
    @Override
    public void onSceneChanged(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        if (mainUIProxy != null) {
            mainUIProxy.onSwitchScene(principleScene, insideScene);
        }
        BaseMeetingControlContainer toolbar = getMeetingControlContainer();
        if (toolbar != null) {
            toolbar.onSceneChanged(principleScene, insideScene);
        }
    }

    /**
     * The floating reactions run while their view is on the window: its director exists only then, so it
     * starts on each attach (a detach stops it).
     */
    private void startFloatingReactions() {
        ZmFloatingReactionView reactions = findViewById(R.id.floatingReactionView);
        if (reactions == null) {
            return;
        }
        reactions.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View view) {
                reactions.startRunning();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View view) {
                // The view stops its director itself as it leaves the window.
            }
        });
    }

    /**
     * Shows (or hides) the on-hold state over the meeting: the waiting room's screen while the view
     * is the silent view. Its layout is added to the screen the first time it shows.
     */
    private void showOnHoldState(boolean show) {
        if (onHoldState == null) {
            if (!show) {
                return;
            }
            ViewGroup content = findViewById(android.R.id.content);
            ViewGroup stateView = (ViewGroup) getLayoutInflater().inflate(R.layout.zm_conf_state_on_hold, content, false);
            content.addView(stateView);
            onHoldState = new OnHoldStateContainer();
            onHoldState.onAttachView(stateView);
        }
        onHoldState.setContainerVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            onHoldState.updateUI();
        }
    }

    /** Keeps the model the screen's parts read under the key's class name, unless one is there. */
    private static void putModelIfAbsent(@NonNull ZmBaseConfViewModel confViewModel, @NonNull Class<?> key,
            @NonNull Supplier<Object> model) {
        if (confViewModel.getModel(key.getName()) == null) {
            confViewModel.putModel(key.getName(), model.get());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZmMainContentLayout content = findViewById(R.id.mainContentLayout);
        if (content != null) {
            content.refreshActiveVideo();
        }
    }

    /**
     * A page this screen opened for a share returns here (a picked picture or document, a bookmark, the screen
     * capture, overlay and audio permissions): the share's result helper takes the codes it knows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!shareRequestResultHelper.handleActivityResult(this, requestCode, resultCode, data)) {
            LogHelper.info(TAG, "onActivityResult: request code %d is not a share's", requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        tipCompat.dispose();
        dialogCompat.dispose();
        if (mainUIProxy != null) {
            mainUIProxy.release();
            mainUIProxy = null;
        }
        if (ConfStatusHolder.getInstance().getConfActivity() == this) {
            ConfStatusHolder.getInstance().setConfActivity(null);
        }
        super.onDestroy();
    }

    /** The tips layer's page is this screen's. */
    @NonNull
    @Override
    public FragmentActivity getAttachedActivity() {
        return this;
    }

    /** The tips layer asks to close its page: the tips shown go. */
    @Override
    public void requestClosePage(@Nullable Object page) {
        tipCompat.postHideEvent();
    }

    /** Called before the conference ends: the screen closes as part of leaving. */
    public void onBeforeEndConf() {
        if (!isFinishing()) {
            finish(true);
        }
    }

    /** Whether the multitasking bottom sheet (the panels shown over the meeting) is up. */
    public boolean isMultitaskShowing() {
        return MultitaskingMgr.getController().isShowing();
    }

    public void closeMultitaskingBottomSheet() {
        MultitaskingMgr.getController().dismiss();
    }

    /** A picture of what this screen shows, for the share-content API. */
    @Nullable
    public Bitmap getShareBitmap() {
        View content = findViewById(android.R.id.content);
        if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }
}
