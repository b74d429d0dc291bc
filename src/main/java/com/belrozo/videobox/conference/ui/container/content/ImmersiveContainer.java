/*
 * Switches the meeting screen into and out of an immersive scene when conference UI commands
 * arrive. It also shows a download progress bar and meeting tips for that scene. bindViews applies
 * the scene at once when the feature is enabled, then registers one observer per immersive command
 * type. Each observer calls applyImmersiveView, destroyImmersiveView, showDownloadBar,
 * hideDownloadBar or showMeetingTip. The shared ImmersiveStatusMgr layout-active flag stops the
 * scene being applied twice: applyImmersiveView sets it, and destroyImmersiveView and onRelease
 * clear it. mDownloadBar holds at most one bar, which showDownloadBar creates and hideDownloadBar
 * dismisses and clears.
 */
package com.belrozo.videobox.conference.ui.container.content;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.DeviceSupportHelper;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveDownloadBar;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.ZmLayoutUtils;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.HashMap;

import unnamed.ConfShareHelper;
import androidx.lifecycle.Observer;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ImmersiveContainer extends ConfContainerBase {
    /**
     * The bar currently on screen, or null; a non-null value blocks showDownloadBar from creating
     * a second bar.
     */
    private ZmImmersiveDownloadBar mDownloadBar;

    /**
     * Builds a map from command type to observer and registers the whole map at once through
     * confLiveDataHelper, passing the activity twice; the Boolean each observer receives plays no
     * part in choosing what it does.
     */
    private void initConfLiveData(FragmentActivity activity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.IMMERSE_MODE_ENABLE, new Observer() {
            public void onValueChanged(Boolean value) {
                // The scene switch comes first, then the layout and conference state are refreshed
                // so other views pick up the new scene.
                ImmersiveContainer.this.applyImmersiveView();
                ZmLayoutUtils.refreshLayout();
                MeetingCommonUtils.refreshConfState();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_DISABLE, new Observer() {
            public void onValueChanged(Boolean value) {
                // Leaving the scene is followed by the same two refreshes as entering it, so the
                // layout is rebuilt for the normal scene.
                ImmersiveContainer.this.destroyImmersiveView();
                ZmLayoutUtils.refreshLayout();
                MeetingCommonUtils.refreshConfState();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR, new Observer() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.showDownloadBar();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR, new Observer() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.hideDownloadBar();
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED, new Observer() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.showMeetingTip(R.string.zm_msg_immersive_download_failed_206958);
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE, new Observer() {
            public void onValueChanged(Boolean value) {
                ImmersiveContainer.this.showMeetingTip(R.string.zm_msg_immersive_parser_version_not_compatible_258863);
            }

            @Override
            public void onChanged(Object o) {
                onValueChanged((Boolean) o);
            }
        });
        confLiveDataHelper.addConfUICmdObservers(activity, activity, map);
    }

    /**
     * Resolves the string, then dispatches an ON_SHOW_MEETING_TIP command on the conference event
     * bus, tagged with the current conference instance type. Nothing is sent without an activity
     * or outside a meeting. Every tip from this method carries the same tip id,
     * TIP_HOST_START_IMMERSIVE_SCENE, and only the text differs.
     */
    public void showMeetingTip(int resId) {
        Context context = getActivity();
        if (context != null && ConfHelper2.isInMeeting()) {
            String tip = context.getString(resId);
            ConfEventBus.getInstance().getDispatcher()
                    .dispatch(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                    new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_HOST_START_IMMERSIVE_SCENE, tip)));
        }
    }

    /**
     * Also serves as the log tag for every log line in this class.
     */
    @Override
    public String getContainerName() {
        return "ZmImmersiveContainer";
    }

    /**
     * The flag and the bar are touched only if the container was initialized. Clearing the flag
     * lets a later bindViews apply the scene again.
     */
    @Override
    public void onRelease() {
        LogHelper.log(getContainerName(), "uninit");
        if (initialized) {
            ImmersiveStatusMgr.getInstance().setLayoutActive(false);
            hideDownloadBar();
        }
        super.onRelease();
    }

    /**
     * Left empty because the view changes here are driven by commands, not by refresh.
     */
    @Override
    public void refresh() {}

    /**
     * Runs only with an activity, the feature enabled and the layout not yet active. Being in GR
     * together with an active share also blocks it: in GR with a share nothing happens, while in
     * GR without a share the scene is applied. If no SwitchSceneViewModel is found, the flag stays
     * false, so a later enable command can try again.
     */
    public void applyImmersiveView() {
        LogHelper.info(getContainerName(), "applyImmersiveView: start", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null && ImmersiveMultiInstHelper.isImmersiveEnabled() && !ImmersiveStatusMgr.getInstance().isLayoutActive()
                && (!GRMgr.getInstance().isInGR() || !ConfShareHelper.hasActiveShare(ShareBase.INSTANCE))) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel != null) {
                // An active share source switches to the share variant of the immersive scene
                MainInsideScene scene = ShareSourceManager.INSTANCE.getDi().getShareSourceRepository().getCurrentShareSource() != null
                        ? MainInsideScene.ImmersiveShareScene : MainInsideScene.NormalImmersiveScene;
                viewModel.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene, scene, SwitchSceneReason.ApplyImmersiveView));
                // The tip text depends on device support, so weaker devices are told why the scene
                // may perform poorly.
                if (DeviceSupportHelper.isSupportedDevice()) {
                    showMeetingTip(R.string.zm_msg_immersive_scene_started_by_host_258863);
                } else {
                    showMeetingTip(R.string.zm_msg_immersive_scene_weak_processing_power_258863);
                }
                // Set only after the switch intent is sent, so repeated enable commands fail the
                // isLayoutActive check above and do nothing.
                ImmersiveStatusMgr.getInstance().setLayoutActive(true);
                LogHelper.info(getContainerName(), "applyImmersiveView: end", new Object[0]);
            }
        }
    }

    /**
     * Does nothing while a bar exists. With no activity, outside a meeting, or at a progress of 0
     * or 100, no bar is made. The top bar height is passed as an offset, and it is 0 when no
     * ConfViewModel is found.
     */
    public void showDownloadBar() {
        if (mDownloadBar == null) {
            ZMActivity activity = getActivity();
            if (activity != null && ConfHelper2.isInMeeting()) {
                int progress = ImmersiveStatusMgr.getInstance().getDownloadProgress();
                // Only shown while a download is in progress
                if (progress > 0 && progress < 100) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
                        int offset = viewModel != null ? viewModel.getToolbarHeightData().getTopBarHeight() : 0;
                        (mDownloadBar = new ZmImmersiveDownloadBar(activity, offset)).show(window.getDecorView());
                    }
                }
            }
        }
    }

    /**
     * Dismisses the bar and nulls the field so the next showDownloadBar can create a fresh one; a
     * second call returns at once.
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
     * Unlike applyImmersiveView, this checks neither the feature nor the active flag. The stop tip
     * and the cleared flag follow even when there is no activity or view model, and then no scene
     * refresh intent is sent.
     */
    public void destroyImmersiveView() {
        LogHelper.info(getContainerName(), "destroyImmersiveView: start", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (viewModel != null) {
                viewModel.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.ExitImmersive));
            }
        }
        showMeetingTip(R.string.zm_msg_immersive_scene_stopped_by_host_258863);
        ImmersiveStatusMgr.getInstance().setLayoutActive(false);
        LogHelper.info(getContainerName(), "destroyImmersiveView: end", new Object[0]);
    }

    /**
     * The base views are bound first. The scene is applied straight away when immersive is already
     * enabled, so a user joining mid-session sees it without waiting for a command. Observers are
     * registered afterwards; without an activity an error is reported and no command is ever
     * observed.
     */
    @Override
    public void bindViews(ViewGroup group) {
        super.bindViews(group);
        if (ImmersiveMultiInstHelper.isImmersiveEnabled() && !ImmersiveStatusMgr.getInstance().isLayoutActive()) {
            applyImmersiveView();
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            initConfLiveData(activity);
            return;
        }
        ErrorReporter.report("init");
    }
}
