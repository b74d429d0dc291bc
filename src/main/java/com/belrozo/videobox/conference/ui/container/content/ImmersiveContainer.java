package com.belrozo.videobox.conference.ui.container.content;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.ConfDeviceUtils;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveDownloadBar;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdKey;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdMessage;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ZmImmersiveMgr;
import com.belrozo.videobox.conference.module.confinst.ZmConfInstHelper;
import com.belrozo.videobox.conference.multiinst.immersive.ZmImmersiveUtils;
import com.belrozo.videobox.conference.state.ZmConfUIStateHub;
import com.belrozo.videobox.conference.ui.container.ZmBaseContainer;
import com.belrozo.videobox.conference.viewmodel.ZmViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ZmConfLayoutViewModel;
import com.belrozo.videobox.utils.meeting.ZmLayoutUtils;
import com.belrozo.videobox.utils.meeting.ZmMeetingStateUtils;

import java.util.HashMap;

import unnamed.ConfShareHelper;
import unnamed.ZmConfUICmdObserver;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsAction;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceComponent;
import us.zoom.share.base.ShareBaseComponent;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Switches the meeting's main scene into and out of immersive mode when conference UI commands
 * arrive, and owns the single download bar shown while a download is running.
 */
public class ImmersiveContainer extends ZmBaseContainer {
    private ZmImmersiveDownloadBar mDownloadBar;

    /**
     * Registers one observer per immersive command on the activity. The Boolean payload is never
     * read; only the arrival of the command matters. Enable and disable refresh layout and toolbar
     * after the scene change so both reflect the new mode.
     */
    private void initConfLiveData(FragmentActivity activity) {
        HashMap<ZmConfUICmdType, ZmConfUICmdObserver> map = new HashMap<>();
        map.put(ZmConfUICmdType.IMMERSE_MODE_ENABLE, new ZmConfUICmdObserver() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.applyImmersiveView();
                ZmLayoutUtils.refreshLayout();
                ZmLayoutUtils.refreshToolbar();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_DISABLE, new ZmConfUICmdObserver() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.destroyImmersiveView();
                ZmLayoutUtils.refreshLayout();
                ZmLayoutUtils.refreshToolbar();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR, new ZmConfUICmdObserver() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.showDownloadBar();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR, new ZmConfUICmdObserver() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.hideDownloadBar();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED, new ZmConfUICmdObserver() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.showMeetingTip(R.string.zm_msg_immersive_download_failed_206958);
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE, new ZmConfUICmdObserver() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.showMeetingTip(R.string.zm_msg_immersive_parser_version_not_compatible_258863);
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        mLiveDataHelper.addObservers(activity, activity, map);
    }

    /**
     * Sent as an ON_SHOW_MEETING_TIP command for the current conference instance. Dropped when
     * there is no activity or the user is not in a meeting. Every tip uses the same tip ID, so
     * only the text differs.
     */
    public void showMeetingTip(int resId) {
        Context context = getActivity();
        if (context != null && ZmMeetingStateUtils.isInMeeting()) {
            String tip = context.getString(resId);
            ZmConfUIStateHub.getInstance().getDispatcher()
                    .dispatch(new ZmConfUICmdMessage(new ZmConfUICmdKey(ZmConfInstHelper.getInstance().getConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                    new MeetingTipsAction.ShowTip(MeetingTipsID.TIP_HOST_START_IMMERSIVE_SCENE, tip)));
        }
    }

    @Override
    public String getTag() {
        return "ZmImmersiveContainer";
    }

    @Override
    public void uninit() {
        LogHelper.log(getTag(), "uninit");
        // Only undoes what init set up: clears the immersive flag and removes any bar before base
        // teardown.
        if (mInited) {
            ZmImmersiveMgr.getInstance().setImmersiveMode(false);
            hideDownloadBar();
        }
        super.uninit();
    }

    @Override
    public void update() {}

    /**
     * Skipped when immersive is disabled, when already in immersive mode, or when in GR while a
     * share is active. The mode flag is set only after the scene intent is sent, so a missing view
     * model leaves the mode off and a later call can try again.
     */
    public void applyImmersiveView() {
        LogHelper.info(getTag(), "applyImmersiveView: start", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null && ZmImmersiveUtils.isImmersiveEnabled() && !ZmImmersiveMgr.getInstance().isInImmersiveMode()
                && (!GRMgr.getInstance().isInGR() || !ConfShareHelper.hasActiveShare(ShareBaseComponent.INSTANCE))) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel != null) {
                // An active share source switches to the share variant of the immersive scene
                MainInsideScene scene = ShareSourceComponent.INSTANCE.getDi().getShareSourceRepository().getCurrentShareSource() != null
                        ? MainInsideScene.ImmersiveShareScene : MainInsideScene.NormalImmersiveScene;
                viewModel.handleIntent(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, scene, SwitchSceneReason.ApplyImmersiveView));
                // The start tip differs depending on whether the device is reported capable.
                if (ConfDeviceUtils.isDeviceCapable()) {
                    showMeetingTip(R.string.zm_msg_immersive_scene_started_by_host_258863);
                } else {
                    showMeetingTip(R.string.zm_msg_immersive_scene_weak_processing_power_258863);
                }
                ZmImmersiveMgr.getInstance().setImmersiveMode(true);
                LogHelper.info(getTag(), "applyImmersiveView: end", new Object[0]);
            }
        }
    }

    /**
     * At most one bar exists; calling again while one is shown does nothing. The bar sits below
     * the layout's top offset, or at 0 without a layout view model. A progress of 0 or 100 shows
     * nothing.
     */
    public void showDownloadBar() {
        if (mDownloadBar == null) {
            ZMActivity activity = getActivity();
            if (activity != null && ZmMeetingStateUtils.isInMeeting()) {
                int progress = ZmImmersiveMgr.getInstance().getDownloadProgress();
                // Only shown while a download is in progress
                if (progress > 0 && progress < 100) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        ZmConfLayoutViewModel viewModel = (ZmConfLayoutViewModel) ZmViewModelMgr.getInstance().getViewModel(activity, ZmConfLayoutViewModel.class.getName());
                        int offset = viewModel != null ? viewModel.getLayoutState().getTopOffset() : 0;
                        (mDownloadBar = new ZmImmersiveDownloadBar(activity, offset)).show(window.getDecorView());
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no bar is shown. Clearing the field lets showDownloadBar create a fresh
     * bar later.
     */
    public void hideDownloadBar() {
        ZmImmersiveDownloadBar bar = mDownloadBar;
        if (bar == null) {
            return;
        }
        bar.dismiss();
        mDownloadBar = null;
    }

    /**
     * Unlike applyImmersiveView, the tip and the flag reset run even when there is no activity or
     * view model.
     */
    public void destroyImmersiveView() {
        LogHelper.info(getTag(), "destroyImmersiveView: start", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel != null) {
                viewModel.handleIntent(new RefreshSceneIntent(RefreshSceneReason.ExitImmersive));
            }
        }
        showMeetingTip(R.string.zm_msg_immersive_scene_stopped_by_host_258863);
        ZmImmersiveMgr.getInstance().setImmersiveMode(false);
        LogHelper.info(getTag(), "destroyImmersiveView: end", new Object[0]);
    }

    @Override
    public void init(ViewGroup group) {
        super.init(group);
        // Checked before the observers below are registered, so a state that is already enabled is
        // applied without waiting for a command.
        if (ZmImmersiveUtils.isImmersiveEnabled() && !ZmImmersiveMgr.getInstance().isInImmersiveMode()) {
            applyImmersiveView();
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            initConfLiveData(activity);
            return;
        }
        // Without an activity no observers are registered.
        ErrorReporter.report("init");
    }
}
