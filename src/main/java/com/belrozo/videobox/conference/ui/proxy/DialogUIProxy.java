/*
 * Extends the picture-in-picture proxy with main-conference behavior: pin and unpin video
 * animations on the fadeview images, dialog and tip display, a locale-change receiver and a
 * network listener. addUIListeners registers the receiver and starts the status managers, while
 * removeUIListeners unregisters the receiver, so the two are meant to be called in pairs on the
 * same activity. registerLiveDataListeners subscribes to PIN_VIDEO and REMOVE_FADEVIEW. A true pin
 * value runs a scale-up animation that switches scene when it ends; false runs an unpin animation
 * that switches to the gallery scene at its midpoint.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSpotlightVideoDialog;
import com.belrozo.videobox.conference.ui.proxy.pip.ZmConfPipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AvatarPermissionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog;
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.HashUtils;
import androidx.lifecycle.Observer;

import us.zoom.common.model.JoinOrLeaveStateInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ScreenShareExecution;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.module.api.pbo.IZmPBOService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class DialogUIProxy extends ZmConfPipUIProxy {
    @NonNull
    @Override
    public String getProxyName() {
        return "ZmConfDialogUIProxy";
    }

    /**
     * Calls super first, then unregisters the locale receiver; if the activity is gone, nothing is
     * unregistered. Android throws IllegalArgumentException if the receiver was not registered on
     * this context, so addUIListeners must have run first with the same activity.
     */
    @Override
    public void removeUIListeners() {
        super.removeUIListeners();
        Context context = getActivity();
        if (context == null) {
            return;
        }
        context.unregisterReceiver(configChangeReceiver);
    }

    /**
     * Registers for ACTION_LOCALE_CHANGED only. The receiver and the status managers are started
     * only when an activity is present.
     */
    @Override
    public void addUIListeners() {
        super.addUIListeners();
        Context context = getActivity();
        if (context == null) {
            return;
        }
        IntentFilter configFilter = new IntentFilter();
        configFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(configChangeReceiver, configFilter);
        CommonStatusMgr.getInstance().startPolling();
        CommonStatusMgr.getInstance().startListenNetworkState(context);
        AudioStatusMgr.getInstance().registerVolumeReceiver(context);
        VideoStatusMgr.getInstance().registerAppStateListener();
    }

    /**
     * Skipped entirely when HashUtils.isPinVideoAnimationDisabled returns true, when the layout
     * has no fadeview, or when an earlier animation on it is still running. That last check means
     * repeated pin events within the 200 ms run do not restart the animation.
     */
    private void showPinVideoAnimation(@NonNull ZMActivity activity) {
        if (HashUtils.isPinVideoAnimationDisabled()) {
            return;
        }
        final ImageView fadeView = (ImageView) activity.findViewById(R.id.fadeview);
        if (fadeView == null) {
            return;
        }
        if (!isAnimationFinished(fadeView)) {
            LogHelper.debug(getProxyName(), "showPinVideoAnimation: animation started", new Object[0]);
            return;
        }
        // Scales from 0 to full size on both axes around the view's center, using pivots 0.5 and
        // 0.5 relative to the view itself.
        ScaleAnimation action = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        action.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // At the end, the overlay is hidden and the scene switches. If share content exists,
            // the share viewer scene is chosen. Otherwise pin video is turned off in
            // ConfSceneViewModel, the speaker scene is selected and a double-tap hint toast is
            // shown.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (fadeView != null) {
                    fadeView.setVisibility(View.GONE);
                }
                if (ShareSourceManager.INSTANCE.getDi().getShareSourceUseCase().getShareContent() != null) {
                    SwitchSceneViewModel model = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (model != null) {
                        model.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene,
                                MainInsideScene.ShareViewerScene,
                                SwitchSceneReason.PinVideoAnimationEnd));
                    }
                } else {
                    ConfSceneViewModel sceneVM = (ConfSceneViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfSceneViewModel.class.getName());
                    if (sceneVM != null) {
                        sceneVM.setPinVideoEnabled(false);
                    }
                    SwitchSceneViewModel model = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (model != null) {
                        model.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene,
                                MainInsideScene.SpeakerScene,
                                SwitchSceneReason.PinVideoAnimationEnd));
                    }
                    ToastUtils.showToast(activity.getString(R.string.zm_msg_doubletap_enter_pinvideo),
                            Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            }
        });
        action.setDuration(200);
        fadeView.setVisibility(View.VISIBLE);
        fadeView.startAnimation(action);
    }

    /**
     * Returns true when the view exists and has no animation or a finished one. A missing view
     * counts as not finished, which is why a layout without fadeview never starts the pin
     * animation.
     */
    private boolean isAnimationFinished(@Nullable View view) {
        if (view == null) {
            return false;
        }
        Animation animation = view.getAnimation();
        if (animation == null) {
            return true;
        }
        return animation.hasEnded();
    }

    /**
     * Two overlays grow horizontally from opposite edges: pivot x is 0 for fadeview and 1 for
     * fadeview1, and the y scale stays at 1. The early return happens only when both views are
     * still animating.
     */
    private void showUnpinVideoAnimation(@NonNull ZMActivity activity) {
        final ImageView fadeView = (ImageView) activity.findViewById(R.id.fadeview);
        final ImageView fadeView1 = (ImageView) activity.findViewById(R.id.fadeview1);
        if (!isAnimationFinished(fadeView) && !isAnimationFinished(fadeView1)) {
            return;
        }
        ScaleAnimation action = new ScaleAnimation(0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation action1 = new ScaleAnimation(0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        action.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // With repeat count 1 and REVERSE mode, each animation plays forward for 1000 ms and
            // then backward for 1000 ms. onAnimationRepeat fires once at the 1000 ms turn, when
            // the overlays are fully grown, and switches to the gallery scene, immersive or normal
            // according to ImmersiveHelper. Only the first animation has this listener, so the
            // switch and the hiding each happen once.
            @Override
            public void onAnimationRepeat(Animation animation) {
                SwitchSceneViewModel model = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if (model != null) {
                    boolean isImmersiveOn = ImmersiveHelper.isImmersiveOn();
                    model.sendUiIntent(new CompoundSwitchIntent(
                            PrincipleScene.GalleryViewScene,
                            (isImmersiveOn ? GalleryInsideScene.ImmersiveScene : GalleryInsideScene.NormalScene),
                            SwitchSceneReason.UnpinVideoAnimationRepeat));
                }
            }

            // Hides both overlays after the reverse pass, about 2000 ms after start.
            @Override
            public void onAnimationEnd(Animation animation) {
                fadeView.setVisibility(View.GONE);
                fadeView1.setVisibility(View.GONE);
            }
        });
        action.setDuration(1000);
        action1.setDuration(1000);
        action.setRepeatCount(1);
        action1.setRepeatCount(1);
        action.setRepeatMode(Animation.REVERSE);
        action1.setRepeatMode(Animation.REVERSE);
        fadeView.setVisibility(View.VISIBLE);
        fadeView1.setVisibility(View.VISIBLE);
        fadeView.startAnimation(action);
        fadeView1.startAnimation(action1);
        // The leave hint toast appears when the animation starts, not when it ends.
        ToastUtils.showToast(activity.getString(R.string.zm_msg_doubletap_leave_pinvideo),
                Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * Builds a MessageTip keyed by reqId with the given duration, title and message, and shows it
     * through the given fragment manager.
     */
    @Override
    public void showConfirmDialog(FragmentManager fragmentManager, String reqId, String title, String message, long duration) {
        MessageTip messageTip = new MessageTip.Builder(reqId, duration)
                .withTitle(title)
                .withMessage(message)
                .build();
        NormalMessageTip.show(fragmentManager, messageTip);
    }

    @Override
    public void showFragmentDialog(FragmentManager fragmentManager, String msg) {
        TipDialogHelper.show(fragmentManager, msg);
    }

    @Override
    public void showFocusModeDialog(FragmentManager fragmentManager) {
        ConfirmStartFocusModeDialog.show(fragmentManager);
    }

    @Override
    public void dismissFocusModeDialog(FragmentManager fragmentManager) {
        FocusModeMsgDialog.show(fragmentManager);
    }

    @Override
    public void showVideoFocusDialog(FragmentManager fragmentManager, int userNumberInScreen) {
        FocusModeMsgDialog.showWithUserCount(fragmentManager, userNumberInScreen);
    }

    /**
     * Makes a screen-reader announcement of the fixed focus-mode-stopped string through
     * announceInterruptRes, and only when an accessibility service is enabled; no visible toast is
     * shown.
     */
    @Override
    public void showToast(ZMActivity context, int resId) {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            AccessibilityUtils.announceInterruptRes(context.getWindow().getDecorView(), R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    @Override
    public void showShareDialog(FragmentManager fragmentManager) {
        ConfirmStartEnhanceMultiShareDialog.show(fragmentManager);
    }

    @Override
    public void onLeaderShipTipDismissed(ZMActivity activity) {
        ZmNewSpotlightVideoDialog.showFromActivity(activity);
    }

    @Override
    public void dismissLeaderShipDialog(FragmentManager fragmentManager) {
        ZmNewSpotlightVideoDialog.show(fragmentManager);
    }

    /**
     * onNetworkStateChanged is called directly once, so avatar permission is refreshed before any
     * network event arrives; the listener then handles later changes. The conf-UI-started hooks
     * run only when an activity is present: ZmUtils.initConfUI, CmmGREventSink's join-or-leave
     * state info, the one from ConfBoHelper if present, and the IZmPBOService if ServiceBridge
     * provides one.
     */
    @Override
    public void registerFocusModeListener() {
        super.registerFocusModeListener();
        meetingEventListener.onNetworkStateChanged();
        CommonStatusMgr.getInstance().addNetworkListener(meetingEventListener);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmUtils.initConfUI(activity);
        CmmGREventSink.getInstance().getJoinOrLeaveStateInfo().onConfUIStarted(activity);
        JoinOrLeaveStateInfo confUIStartedListener = ConfBoHelper.getJoinOrLeaveStateInfo();
        if (confUIStartedListener != null) {
            confUIStartedListener.onConfUIStarted(activity);
        }
        IZmPBOService zmPBOService = ServiceBridge.getInstance().getService(IZmPBOService.class);
        if (zmPBOService != null) {
            zmPBOService.onConfUIStarted(activity);
        }
    }

    @Override
    public void unregisterFocusModeListener() {
        // Removes the same listener instance that registerFocusModeListener added.
        super.unregisterFocusModeListener();
        CommonStatusMgr.getInstance().removeNetworkListener(meetingEventListener);
    }

    /**
     * The map is keyed by live data type, so this proxy adds exactly one observer per type. Both
     * observers are added in one call to liveDataGroup, the holder that release clears.
     */
    @Override
    public void registerLiveDataListeners(ZMActivity activity) {
        super.registerLiveDataListeners(activity);
        HashMap<ZmConfLiveDataType, Observer> subscribeMap = new HashMap<>();
        subscribeMap.put(ZmConfLiveDataType.PIN_VIDEO, new Observer() {
            public void handlePinVideo(Boolean b) {
                if (b == null) {
                    ErrorReporter.reportNullPointer("HOST_CHANGE");
                    return;
                }
                ZMActivity activity1 = getActivity();
                if (activity1 == null) return;
                // True runs the pin animation and false the unpin animation, each on the activity
                // currently held rather than the one passed at registration.
                if (b) {
                    showPinVideo(DialogUIProxy.this, activity1);
                } else {
                    showUnpinVideo(DialogUIProxy.this, activity1);
                }
            }

            @Override
            public void onChanged(Object data) {
                handlePinVideo((Boolean) data);
            }
        });
        // Any non-null value, true or false, hides the fadeview.
        subscribeMap.put(ZmConfLiveDataType.REMOVE_FADEVIEW, new Observer() {
            public void handleRemoveFadeView(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("HOST_CHANGE");
                    return;
                }
                AppCompatActivity activity1 = getActivity();
                if (activity1 != null) {
                    View fadeView = activity1.findViewById(R.id.fadeview);
                    if (fadeView != null) {
                        fadeView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onChanged(Object data) {
                handleRemoveFadeView((Boolean) data);
            }
        });
        liveDataGroup.addConfLiveDataObservers(activity, activity, subscribeMap);
    }

    /**
     * Static entry points that let other classes trigger the private animations on a given proxy.
     */
    public static void showUnpinVideo(DialogUIProxy proxy, ZMActivity activity) {
        proxy.showUnpinVideoAnimation(activity);
    }

    public static void showPinVideo(DialogUIProxy proxy, ZMActivity activity) {
        proxy.showPinVideoAnimation(activity);
    }

    /**
     * Refreshes avatar permission in AvatarPermissionModel on each network change. It passes the
     * activity currently held, which is null after release.
     */
    private CommonStatusMgr.NetworkListener meetingEventListener = new CommonStatusMgr.NetworkListener() {
        @Override
        public void onNetworkStateChanged() {
            AvatarPermissionModel model = (AvatarPermissionModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), AvatarPermissionModel.class.getName());
            if (model != null) {
                model.refreshAvatarPermission();
            }
        }
    };

    /**
     * On each locale change, rebuilds the screen-share settings from the receiving context's
     * current configuration by sending a ConfigurationChange to the share command use case.
     * Returns early when the resources or the configuration are null.
     */
    private final BroadcastReceiver configChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogHelper.debug(getProxyName(), "onReceive", new Object[0]);
            Resources resources = context.getResources();
            if (resources == null) {
                return;
            }
            Configuration configuration = resources.getConfiguration();
            if (configuration == null) {
                return;
            }
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().applyShareConfig(new ScreenShareExecution.ConfigurationChange(configuration));
        }
    };
}
