/*
 * Drives the status strip at the top of the meeting screen: a backstage hint, a banner naming who
 * is sharing computer audio, a hint that a sign-language interpreter is awaited, and a panel that
 * reports a user's audio connection progress. bindViews looks up the views and registers observers
 * on conference, UI-command, share and user-command live data, and each callback leads to a
 * refresh method that rereads meeting state and sets visibility. The audio-share banner and the
 * audio-connecting panel exclude each other: showing the banner hides the panel and sets
 * audioPanelHiddenBySharing, and hiding the banner clears that flag and asks the audio model to
 * refresh connect status. A handler delays hiding the panel after a success or failure result, and
 * release drops any hide still pending.
 */
package com.belrozo.videobox.conference.ui.container.control.status;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.AudioConnectInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ListUtils;
import androidx.lifecycle.Observer;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class TopMeetingStatusContainer extends ConfContainerBase {
    private TextView backstageHintView = null;
    private TextView audioShareInfoView = null;
    private TextView videoBroadcastingHintView = null;
    private TextView audioConnectText = null;
    private ImageView audioConnectImage = null;
    private View audioConnectingPanel = null;
    /**
     * Set when the connecting panel was hidden because the share banner took its place, either in
     * updateAudioSharingState or in showAudioConnectStatus. It is cleared when the banner goes
     * away, and only then is the audio model asked to refresh connect status so the panel can
     * return.
     */
    private boolean audioPanelHiddenBySharing = false;

    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates this
     * container. It is used only to post and cancel the delayed hide of the connecting panel.
     */
    private Handler hideHandler = new Handler();
    /**
     * Hides the connecting panel. It is posted 1000 ms after a success or failure result and is
     * run directly for any other connect type. The null check covers calls made before bindViews
     * has found the panel.
     */
    private Runnable hideAudioConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != audioConnectingPanel) {
                audioConnectingPanel.setVisibility(View.GONE);
            }
            LogHelper.debug(getContainerName(), "mPanelAudioConnecting.setVisibility View.GONE mHideAudioConnectStatusRunnable");
        }
    };

    @Override
    public String getContainerName() {
        return "ZmTopMeetingStatusContainer";
    }

    @Override
    public void onRelease() {
        if (!this.initialized) {
            return;
        }

        // Drops any pending hide so the runnable cannot touch the panel after release. The
        // initialized guard makes a second release a no-op.
        hideHandler.removeCallbacksAndMessages(null);
        super.onRelease();
    }

    /**
     * Recomputes every part of the strip from current meeting state. The audio model's
     * refreshAudioConnectStatus call comes last, after refreshAudioConnectingPanel may already
     * have hidden the panel.
     */
    @Override
    public void refresh() {
        refreshBackstageHint();
        // A full refresh never animates the banner. Only the share observers pass true here.
        updateAudioSharingPrompt(false);
        refreshAudioConnectingPanel();
        refreshSignLanguageHint();
        // The view model is looked up under ConfAudioModel's class name and cast to PipAudioModel.
        // A null result skips the refresh.
        PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfAudioModel.class.getName());
        if (audioModel != null) {
            audioModel.refreshAudioConnectStatus();
        }
    }

    /**
     * Views are looked up before the activity check, so they are bound even when no activity is
     * available. In that case no observer is registered, and only direct calls to refresh or
     * onSceneChanged update the strip.
     */
    @Override
    public void bindViews(@NonNull ViewGroup rootView) {
        super.bindViews(rootView);
        backstageHintView = rootView.findViewById(R.id.txtInBackstageHint);
        audioShareInfoView = rootView.findViewById(R.id.txtAudioShareInfo);
        videoBroadcastingHintView = rootView.findViewById(R.id.txtVideoBroadcastingHint);
        audioConnectText = rootView.findViewById(R.id.txtAudioConnect);
        audioConnectImage = rootView.findViewById(R.id.imgAudioConnect);
        audioConnectingPanel = rootView.findViewById(R.id.panelAudioConnecting);
        ZMActivity activity = getActivity();
        if (null == activity) {
            ErrorReporter.reportNullPointer("initData");
            return;
        }
        registerLiveDataObservers(activity);
        registerConfUiCmdObserver(activity);
        registerShareLiveDataObservers(activity);
        registerVideoStatusObserver(activity);
    }

    /**
     * Outside the speaker view of the main scene, the share banner and the connecting panel are
     * hidden directly, and audioPanelHiddenBySharing is left untouched. In the speaker view a full
     * refresh rebuilds them, so the sign-language hint is refreshed twice on that path. For
     * example, MainScene with ImmersiveShareScene counts as not the speaker view here and hides
     * the banner, even though updateAudioSharingPrompt would allow the banner in that scene.
     */
    public void onSceneChanged(@NonNull PrincipleScene currentPrinciple, @Nullable InsideScene currentInsideScene) {
        if (getActivity() == null) {
            return;
        }
        boolean isNotShowSpeakerUI = !(currentPrinciple == PrincipleScene.MainScene
                && MainInsideScene.SpeakerScene == currentInsideScene);
        LogHelper.debug(getContainerName(), "ON_SCENE_CHANGING start. isNotShowSpeakerUI=" + isNotShowSpeakerUI);
        if (isNotShowSpeakerUI) {
            if (audioShareInfoView != null) {
                audioShareInfoView.setVisibility(View.GONE);
            }
            if (audioConnectingPanel != null) {
                audioConnectingPanel.setVisibility(View.GONE);
            }
            LogHelper.debug(getContainerName(), "mPanelAudioConnecting.setVisibility  View.GONE ON_SCENE_CHANGING");
        } else {
            refresh();
        }

        refreshSignLanguageHint();
    }

    /**
     * Connect-status values drive the connecting panel, while interpretation changes and user UI
     * events refresh only the sign-language hint. A null connect status or UI event is reported,
     * but a null Boolean is ignored without a report.
     */
    private void registerLiveDataObservers(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS, new Observer<AudioConnectInfo>() {
            @Override
            public void onChanged(@Nullable AudioConnectInfo t) {
                if (null == t) {
                    ErrorReporter.reportNullPointer("SHOW_AUDIO_CONNECT_STATUS");
                    return;
                }
                showAudioConnectStatus(t);
            }
        });
        liveDataMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    return;
                }
                refreshSignLanguageHint();
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                // Only event type 1 affects the hint. Other user UI events are ignored here.
                if (t.getType() == 1) {
                    refreshSignLanguageHint();
                }
            }
        });

        confLiveDataHelper.addConfLiveDataObservers(activity, activity, liveDataMap);
    }

    /**
     * The backstage join/leave result observer only reports a null result. A non-null result
     * changes nothing here, and refreshBackstageHint is not called.
     */
    private void registerConfUiCmdObserver(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> liveDataObserverMap = new HashMap<>();
        liveDataObserverMap.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<ZmMoveGrResultInfo>() {
            @Override
            public void onChanged(@Nullable ZmMoveGrResultInfo result) {
                if (null == result) {
                    ErrorReporter.reportNullPointer("initConfUICmdLiveData");
                }
            }
        });

        confLiveDataHelper.addConfUICmdObservers(activity, activity, liveDataObserverMap);
    }

    /**
     * Acts only on a real visibility change: showing a banner that is already visible, or hiding
     * one that is already hidden, does nothing. So the fade animation and updateAudioSharingState
     * run once per transition.
     */
    private void showAudioSharePrompt(boolean show, boolean animation) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (null == audioShareInfoView) {
            ErrorReporter.reportNullPointer("showAudioSharingPrompt");
            return;
        }

        if (show) {
            if (audioShareInfoView.getVisibility() != View.VISIBLE) {
                audioShareInfoView.setVisibility(View.VISIBLE);
                if (animation) {
                    Animation showAnim = AnimationUtils.loadAnimation(activity, R.anim.zm_fade_in);
                    audioShareInfoView.startAnimation(showAnim);
                }
                updateAudioSharingState(true);
            }
        } else {
            if (audioShareInfoView.getVisibility() == View.VISIBLE) {
                audioShareInfoView.setVisibility(View.GONE);
                if (animation) {
                    Animation showAnim = AnimationUtils.loadAnimation(activity, R.anim.zm_fade_out);
                    audioShareInfoView.startAnimation(showAnim);
                }
                updateAudioSharingState(false);
            }
        }
    }

    /**
     * When sharing starts, the panel is hidden only if it is visible, and that is remembered. When
     * sharing stops, the audio model is refreshed only if this class hid the panel. If the panel
     * was already hidden when the share began, the flag stays false and stopping the share
     * refreshes nothing.
     */
    private void updateAudioSharingState(boolean isAudioSharing) {
        if (isAudioSharing) {
            if (audioConnectingPanel != null && audioConnectingPanel.getVisibility() == View.VISIBLE) {
                audioPanelHiddenBySharing = true;
                audioConnectingPanel.setVisibility(View.GONE);
                LogHelper.debug(getContainerName(), "mPanelAudioConnecting.setVisibility  View.GONE onAudioSharing");
            }
        } else {
            if (audioPanelHiddenBySharing) {
                audioPanelHiddenBySharing = false;
                PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfAudioModel.class.getName());
                if (audioModel != null) {
                    audioModel.refreshAudioConnectStatus();
                }
            }
        }

    }

    /**
     * Sets visibility only; the hint's text is never changed here.
     */
    private void refreshBackstageHint() {
        if (null == backstageHintView) {
            ErrorReporter.reportNullPointer("refreshInBackstageHint");
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        // Visible only when in GR and the view model shows the title bar. A missing view model
        // hides the hint.
        if (GRMgr.getInstance().isInGR() && null != confViewModel && confViewModel.isTitleBarVisible()) {
            backstageHintView.setVisibility(View.VISIBLE);
        } else {
            backstageHintView.setVisibility(View.GONE);
        }

    }

    /**
     * This can only hide the panel, never show it. A visible title bar or a missing view model
     * leaves the panel as it was, unlike refreshBackstageHint, where a missing model hides the
     * hint.
     */
    private void refreshAudioConnectingPanel() {
        if (null == audioConnectingPanel) {
            ErrorReporter.reportNullPointer("refreshMainVideoAudioStatus");
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (confViewModel != null && !confViewModel.isTitleBarVisible()) {
            audioConnectingPanel.setVisibility(View.GONE);
            LogHelper.debug(getContainerName(), "mPanelAudioConnecting.setVisibility  View.GONE refreshMainVideoAudioStatus");
        }
    }

    /**
     * The hint is hidden first, and each failed condition returns early. It ends visible only when
     * interpretation has started, a language is selected, the user is not an interpreter, no
     * returned interpreter has the selected language, and the sign-language scene is showing.
     */
    private void refreshSignLanguageHint() {
        if (null == videoBroadcastingHintView) {
            ErrorReporter.reportNullPointer("refreshInBackstageHint");
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        videoBroadcastingHintView.setVisibility(View.GONE);

        SignInterpretationMgr signInterpreterMgr
                = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();

        if (MeetingHelper.isSignInterpretationStarted(signInterpreterMgr)) {
            String selectedLan = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
            if (StringUtils.isEmptyOrNull(selectedLan) || signInterpreterMgr == null) {
                return;
            }
            if (MeetingHelper.isMyselfSignLanguageInterpreter()) {
                return;
            }
            int status = ListUtils.getConfInstType();
            // Non-hosts pass true as the second argument of getSLInterpreters, while the host
            // passes false, so which interpreters the loop below can match depends on the host
            // role.
            boolean excludeOffline = !ConfHelper2.isMyselfHost();
            List<CmmUser> interpreteres
                    = ZmNativeUIMgr.getInstance().getSLInterpreters(status, excludeOffline);
            // an interpreter for the selected language is already present
            for (CmmUser item : interpreteres) {
                if (selectedLan.equals(item.getSignLanguageInterpreterLanguage())) {
                    return;
                }
            }
            // With no scene view model the hint stays hidden. The label is announced only when an
            // accessibility service is enabled.
            SwitchSceneViewModel sceneMgr = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (sceneMgr != null) {
                if (sceneMgr.isSceneShowing(PrincipleScene.SignLanguageScene)) {
                    String lbl
                            = getActivity().getResources().getString(R.string.zm_language_interpretation_interpreter_waiting_to_join_330759);
                    videoBroadcastingHintView.setVisibility(View.VISIBLE);
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
                        AccessibilityUtils.announceForAccessibility(videoBroadcastingHintView, lbl, false);
                    }
                }
            }
        }

    }

    /**
     * Starting and stopping the viewing of pure computer audio both trigger the same animated
     * recompute. The Long payload is used only to reject null.
     */
    private void registerShareLiveDataObservers(@NonNull ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> liveDataObserverMap = new HashMap<>();
        liveDataObserverMap.put(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long userId) {
                ZMActivity activity = getActivity();
                if (null == userId || null == activity) {
                    ErrorReporter.reportNullPointer("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }

                updateAudioSharingPrompt(true);
            }
        });
        liveDataObserverMap.put(ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long changedUserId) {
                ZMActivity activity = getActivity();
                if (null == changedUserId || null == activity) {
                    ErrorReporter.reportNullPointer("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }

                updateAudioSharingPrompt(true);
            }
        });
        confLiveDataHelper.addShareObservers(activity, activity, liveDataObserverMap);
    }

    /**
     * Decides the banner from the current share. A share id of 0, an unknown user, or not viewing
     * pure computer audio hides the banner without animation. A missing view, activity, view model
     * or scene model returns and leaves the banner unchanged. Otherwise the banner shows only in
     * the speaker view or one of the two immersive share scenes while the title bar is visible.
     */
    private void updateAudioSharingPrompt(boolean animation) {
        long userId = MeetingSdkMgr.INSTANCE.getServiceContainer().getShare().getAsShareMgr()
                .getShareId(ConfInstBundles.createConfInst(ShareBase.INSTANCE.getDi().getMeetingStatusController().getCurrentConfInstType()));
        if (userId == 0) {
            showAudioSharePrompt(false, false);
            return;
        }

        // The user is looked up in the current conference instance, while the share id above was
        // read for the meeting status controller's instance type.
        int confType = ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confType).getUserById(userId);
        if (user == null) {
            showAudioSharePrompt(false, false);
            return;
        }

        if (null == audioShareInfoView) {
            return;
        }

        if (!isAudioSharingAllowed()) {
            showAudioSharePrompt(false, false);
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        SwitchSceneViewModel sceneMgr = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (sceneMgr == null) {
            return;
        }

        boolean isSpeakerViewShown = sceneMgr.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
        boolean isShareSceneShown = (sceneMgr.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ImmersiveShareScene)
                || sceneMgr.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.NormalImmersiveScene));

        // For example, MainScene with NormalImmersiveScene passes this check. Any main-scene view
        // other than the speaker view and the two immersive ones hides the banner, with animation
        // if it was asked for.
        if (!isSpeakerViewShown && !isShareSceneShown) {
            showAudioSharePrompt(false, animation);
            return;
        }

        if (!isAudioSharingAllowed() || !confViewModel.isTitleBarVisible()) {
            showAudioSharePrompt(false, animation);
            return;
        }

        // Shown before the text is set: on a hidden-to-visible change, this already hides the
        // connecting panel through updateAudioSharingState.
        showAudioSharePrompt(true, animation);

        String nameStr = user.getScreenName();
        // The email replaces the screen name when StringUtils.isEmptyOrNull is true for it.
        if (StringUtils.isEmptyOrNull(nameStr)) {
            nameStr = user.getEmail();
        }
        audioShareInfoView.setText(activity.getString(R.string.zm_lbl_someone_is_sharing_audio_41468, nameStr));
        // Clears any compound drawables, so the banner shows text only.
        audioShareInfoView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * True when the native share controller reports viewing pure computer audio for the meeting
     * status controller's current instance type.
     */
    private boolean isAudioSharingAllowed() {
        return ShareBase.INSTANCE.getDi().getShareNativeController().isViewingPureComputerAudio(ShareBase.INSTANCE.getDi().getMeetingStatusController().getCurrentConfInstType());
    }

    private void registerVideoStatusObserver(@NonNull ZMActivity activity) {
        SparseArray<Observer> liveDataMap = new SparseArray<>();
        // 5: video status command
        liveDataMap.put(5, new Observer<UserListEvent>() {
            @Override
            public void onChanged(@Nullable UserListEvent t) {
                if (t == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                refreshSignLanguageHint();
            }
        });
        confLiveDataHelper.addUserCmdObservers(activity, activity, liveDataMap);
    }

    /**
     * The connecting panel is shown only in the speaker view of the main scene and while the title
     * bar is not hidden. A missing ConfViewModel does not block it, but a missing scene model
     * does. If the share banner is visible, the panel is hidden and the flag is set so that it
     * returns when the banner goes away. Type 1 shows a connecting animation, types 2 and 3 show a
     * result, and any other type hides the panel at once.
     */
    private void showAudioConnectStatus(@NonNull AudioConnectInfo audioConnectInfo) {
        LogHelper.debug(getContainerName(), "onAudioConnectStatusChange curAudioConnectStatus=%s",
                audioConnectInfo.toString());
        ZMActivity activity = getActivity();
        if (null == activity || null == audioConnectingPanel || null == audioConnectText
                || null == audioConnectImage) {
            ErrorReporter.reportNullPointer("onAudioConnectStatusChange");
            return;
        }
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        // No status is shown while the title bar is hidden, nor outside the speaker view of the main scene.
        if (confViewModel != null && !confViewModel.isTitleBarVisible()) {
            return;
        }
        SwitchSceneViewModel sceneMgr = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (sceneMgr == null
                || !sceneMgr.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene)) {
            return;
        }
        if (audioShareInfoView != null && audioShareInfoView.getVisibility() == View.VISIBLE) {
            audioConnectingPanel.setVisibility(View.GONE);
            LogHelper.debug(getContainerName(), "mPanelAudioConnecting.setVisibility  View.GONE onAudioConnectStatusChange");
            audioPanelHiddenBySharing = true;
            return;
        }
        LogHelper.debug(getContainerName(), "onAudioConnectStatusChange mTxtAudioSharing=%s" + audioShareInfoView);
        // The previous text is captured so that only real changes are announced to accessibility
        // services.
        String lastAudioStatusStr = null;
        CharSequence text = audioConnectText.getText();
        if (text != null) {
            lastAudioStatusStr = text.toString();
        }
        // The name passes through StringUtils.truncate with a limit of 32 before it is formatted
        // into each message.
        String userName = StringUtils.truncate(audioConnectInfo.getName(), 32);
        if (audioConnectInfo.getAudioConnectType() == 1) {
            audioConnectingPanel.setVisibility(View.VISIBLE);
            LogHelper.debug(getContainerName(), "mPanelAudioConnecting.setVisibility  View.VISIBLE onAudioConnectStatusChange");
            audioConnectText.setText(activity.getResources()
                    .getString(R.string.zm_lbl_someone_is_connecting_audio_and_not_hear_123338, userName));
            Drawable drawable = audioConnectImage.getDrawable();
            // A running animation is kept, so repeated type-1 events do not reload the drawable
            // and restart it. The animation starts only if the loaded resource is an
            // AnimationDrawable.
            boolean needStart = true;
            if (drawable instanceof AnimationDrawable) {
                if (((AnimationDrawable) drawable).isRunning()) {
                    needStart = false;
                }
            }
            if (needStart) {
                audioConnectImage.setImageResource(R.drawable.zm_audio_connecting);
                drawable = audioConnectImage.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        } else if (audioConnectInfo.getAudioConnectType() == 2) {
            audioConnectText
                    .setText(activity.getResources().getString(R.string.zm_lbl_someone_connected_audio_123338, userName));
            audioConnectImage.setImageResource(R.drawable.ic_audio_connect_status_success);
            // The hide is scheduled only while the panel is visible, so a result that arrives
            // while the panel is hidden updates the text and icon but leaves it hidden. Removing
            // before posting keeps a single pending hide, timed from the latest result: type 2 at
            // 0 ms and type 3 at 500 ms hide the panel at 1500 ms.
            if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                hideHandler.removeCallbacks(hideAudioConnectRunnable);
                hideHandler.postDelayed(hideAudioConnectRunnable, 1000);
            }
        } else if (audioConnectInfo.getAudioConnectType() == 3) {
            audioConnectText.setText(
                    activity.getResources().getString(R.string.zm_lbl_someone_did_not_connect_audio_123338, userName));
            audioConnectImage.setImageResource(R.drawable.ic_audio_connect_status_fail);
            if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                hideHandler.removeCallbacks(hideAudioConnectRunnable);
                hideHandler.postDelayed(hideAudioConnectRunnable, 1000);
            }
        } else {
            // Runs on the calling thread without the handler. A delayed hide that is already
            // pending stays queued and later hides the panel again.
            hideAudioConnectRunnable.run();
        }
        // For example, repeated type-1 events for the same user produce identical text and are not
        // announced again, while the change from connecting to connected is announced.
        String currentAudioStatusStr = null;
        CharSequence text2 = audioConnectText.getText();
        if (text2 != null) {
            currentAudioStatusStr = text2.toString();
        }
        if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)
                && !StringUtils.isSameString(lastAudioStatusStr, currentAudioStatusStr)) {
            AccessibilityUtils.announceForAccessibility(audioConnectingPanel, audioConnectText.getText(), false);
        }
    }
}
