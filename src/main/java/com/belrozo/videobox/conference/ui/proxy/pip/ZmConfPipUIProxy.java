/*
 * Connects a conference picture-in-picture activity to conference events and turns them into
 * view-model updates and scene-switch intents. setActivity registers several groups of observers
 * with liveDataGroup, all bound to the given activity: conference commands and user commands keyed
 * by integer id, conference live-data types, BO live-data types and UI command types. Most
 * handlers re-read getActivity() when they run, look up a view model through
 * ConfViewModelProvider, and then either update the PipVideoModel or send an intent to the
 * SwitchSceneViewModel. The state shared across handlers is mainHandler, used for delayed and
 * auto-start work, and focusModeListener, which is started and stopped as the picture-in-picture
 * window is shown and hidden. release undoes the listeners and clears pending handler work before
 * the base class releases.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ProductionStudioMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfPipLifecycleListener;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AvatarPermissionModel;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.utils.MeetingWebWbUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.ListUtils;
import androidx.lifecycle.Observer;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.UserChangeIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Handlers treat a null getActivity() as an ordinary case and return early, often after reporting
 * it. The dialog, tip and toast methods here have empty bodies, so the decision logic runs but
 * shows nothing unless a subclass overrides them.
 */
public class ZmConfPipUIProxy extends BaseUIProxy {

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * proxy. It carries the one-second active-video refresh and is passed to startAutoVideo.
     * release() clears everything pending on it.
     */
    protected Handler mainHandler = new Handler();


    /**
     * Marks the picture-in-picture video as muted and posts a meeting tip that names who muted it.
     * The host message is the default, and it is replaced by the co-host message only when the
     * user from the event is found and isCoHost() is true.
     */
    private void sinkUserVideoMutedByHost(UserEvent userEvent) {
        // Runs before the activity and view-model checks, so the flag is reset even when the
        // method returns early.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforePairZR(false);
        ZMActivity myActivity = getActivity();
        if (myActivity == null) {
            ErrorReporter.reportNullPointer("sinkUserVideoMutedByHost");
            return;
        }

        PipVideoModel pipViewModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(myActivity, PipViewModel.class.getName());
        if (pipViewModel == null) {
            ErrorReporter.reportNullPointer("sinkUserVideoMutedByHost");
            return;
        }
        pipViewModel.setVideoMuted(true);
        String info = myActivity.getString(R.string.zm_msg_video_muted_by_host);
        // The user is looked up in the instance the event came from. If the lookup returns null,
        // the host message stays.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(userEvent.getConfInstType()).getUserById(userEvent.getUserId());
        if (user != null && user.isCoHost()) {
            info = myActivity.getString(R.string.zm_msg_video_muted_by_cohost);
        }

        MeetingTip.MeetingBasicTip tip = new MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_VIDEO_MUTE_BY_HOST_COHOST, info);
        // The tip is addressed to computeConfInstType(), not to userEvent.getConfInstType() used
        // for the user lookup above.
        ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(new UIMsgArgs(ConfInstMgr.getInstance().computeConfInstType(),
                ZmConfUICmdType.ON_SHOW_MEETING_TIP), tip));
    }

    /**
     * Decides whether to dismiss the leadership dialog and signal the tip as dismissed, based on
     * whether the local user is spotlighted. Both hooks it calls are empty here.
     */
    private void handleVideoLeaderShipMode(int leaderState) {
        // A leaderState of 4, or being in GR, ends handling before any activity or user lookup.
        if (GRMgr.getInstance().isInGR() || leaderState == 4) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CmmUser user = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (user == null) {
            return;
        }
        // Both branches below perform the same dismiss and differ only in the log message and in
        // the order of logging.
        if (!ZmVideoMultiInstHelper.isUserInSpotlight(user.getNodeId())) {
            if (ZmVideoMultiInstHelper.hasSpotlightedUser()) {
                LogHelper.e(getProxyName(), "onVideoLeaderShipModeOnOff other is in spotlight");
                dismissLeaderShipDialog(activity.getSupportFragmentManager());
            } else {
                dismissLeaderShipDialog(activity.getSupportFragmentManager());
                LogHelper.e(getProxyName(), "onVideoLeaderShipModeOnOff no one is in spotlight");
            }
        } else {
            LogHelper.e(getProxyName(), "onVideoLeaderShipModeOnOff myself is in spotlight");
            // The same leaderState is passed to the audio manager's special-mode check. The dialog
            // is dismissed and onLeaderShipTipDismissed called only when that check is false and
            // the tip is not skipped; otherwise nothing changes.
            if (!AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioInSpecialMode(leaderState) && !ZmVideoMultiInstHelper.shouldSkipLeaderShipTip()) {
                dismissLeaderShipDialog(activity.getSupportFragmentManager());
                onLeaderShipTipDismissed(activity);
            }
        }
    }

    /**
     * Reads the production-studio object from the default conference instance and moves the scene
     * and audio together: publishing switches to the production-studio scene and joins the
     * producer audio channel; not publishing refreshes the scene and leaves it. Any null along the
     * chain makes the call a no-op.
     */
    private void switchToProductionStudio() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                    .getSwitchSceneViewModel(activity);
            if (sceneViewModel != null) {
                ProductionStudioMgr ps = ConfInstMgr.getInstance().getDefaultConfInst().getPSObj();
                if (ps != null) {
                    if (ps.isCurrentProducerPublishing()) {
                        // The scene intent is sent before the audio channel is joined, and in the
                        // else branch the refresh intent is sent before the channel is left.
                        sceneViewModel.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.ProductionStudioScene,
                                SwitchSceneReason.CurrentProducerIsPublishing));
                        ps.joinProducerAudioChannel();
                    } else {
                        sceneViewModel.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.CurrentProducerIsNotPublishing));
                        ps.leaveProducerAudioChannel();
                    }
                }
            }
        }
    }

    /**
     * Empty hook, called from handleVideoLeaderShipMode with the activity's support
     * FragmentManager.
     */
    public void dismissLeaderShipDialog(FragmentManager fm) {
    }

    /**
     * Empty hook, called only when the local user is spotlighted and the leadership tip is not
     * skipped.
     */
    public void onLeaderShipTipDismissed(ZMActivity activity) {
    }

    /**
     * Shared by the host-change command, co-host assign and revoke for the local user, and the two
     * share focus commands. The proctoring share restriction is applied first, before the activity
     * check, so the share mode is synced even when no activity is attached.
     */
    private void handleHostChanged() {
        applyProctoringShareRestriction();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ShareSourceManager.INSTANCE.bindActivity(activity);
        // The share dialog hook is skipped while ConfHelper2 reports dialogs as suppressed.
        // Binding the share source manager still happens.
        if (!ConfHelper2.isShareDialogSuppressed()) {
            showShareDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Calls showFocusModeDialog only when isFocusModeOn() is false. When focus mode is on, nothing
     * happens.
     */
    private void handleFocusModeRefresh() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!ZmVideoMultiInstHelper.isFocusModeOn()) {
            showFocusModeDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Syncs the muted flag of the picture-in-picture view model with the video session. It unmutes
     * when video is not blocked, can start and has started. It mutes when video is blocked and not
     * started. Every other combination leaves the flag as it is; for example, blocked but started
     * matches neither branch.
     */
    private void syncVideoStartState() {
        boolean videoStarted = ZmVideoMultiInstHelper.isVideoStarted();
        PipVideoModel pipViewModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), PipViewModel.class.getName());
        if (pipViewModel != null) {
            if (!ZmVideoMultiInstHelper.isMyVideoBlocked() && ZmVideoMultiInstHelper.canStartVideo() && videoStarted) {
                pipViewModel.setVideoMuted(false);
            } else if (ZmVideoMultiInstHelper.isMyVideoBlocked() && !videoStarted) {
                pipViewModel.setVideoMuted(true);
            }
        }
    }

    /**
     * Sends OnUserVideoOrderChanged to the scene view model. It is used after leadership-mode
     * changes and follow-host-order changes.
     */
    private void notifyVideoOrderChanged() {
        if (getActivity() != null) {
            SwitchSceneViewModel model = SwitchSceneHelper
                    .getSwitchSceneViewModel(getActivity());
            if (model != null) {
                model.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.OnUserVideoOrderChanged));
            }
        }
    }

    /**
     * Brings the default instance's share mode into line with the proctoring share permission. It
     * returns early unless video focus mode is on, the current meeting's focus mode is on, and
     * focus mode is not ending. It also acts only when the proctoring context exists and is
     * enabled.
     */
    private void applyProctoringShareRestriction() {
        if (!ZmVideoMultiInstHelper.isFocusModeOn()) {
            return;
        }

        // These meeting-level flags are checked in addition to the video-level focus check above.
        // A focus mode that is ending is treated like one that is off.
        boolean isMeetingFocusModeOn = ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn();
        boolean isFocusModeEnding = ZmConfMultiInstHelper.getInstance().isFocusModeEnding();
        if (!isMeetingFocusModeOn || isFocusModeEnding) {
            return;
        }

        ConfAppProtos.CmmProctoringModeContext proctoringModeContext = ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst().getProctoringModeContext();
        if (proctoringModeContext != null && proctoringModeContext.getEnabled()) {
            // The proctoring context comes from the current setting, but the share mode is read
            // and written on a ConfInstInfo built from the default instance type.
            int defaultInstType = ZmConfMultiInstHelper.getInstance().getDefaultSetting().getConfInstType();
            ShareDataProvider shareSession = AppHelper.getShareSession(MeetingSdkMgr.INSTANCE);
            ConfInstInfo create = ConfInstBundles.createConfInst(defaultInstType);

            // the share mode is kept in line with the share permission
            int currentSharePermission = proctoringModeContext.getSharePermission();
            // Only permissions 1 and 2 are handled. Any other value falls through the switch and
            // leaves the current share mode unchanged; for example, permission 2 with mode 1 calls
            // setShareMode(create, 2), while permission 2 with mode 2 makes no call.
            switch (currentSharePermission) {
                case 1:
                    // The mode is read first so that setShareMode is called only when it differs.
                    if (shareSession.getShareMode(create) != 1) {
                        shareSession.setShareMode(create, 1);
                    }
                    break;
                case 2:
                    if (shareSession.getShareMode(create) != 2) {
                        shareSession.setShareMode(create, 2);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a SparseArray of conference-command observers keyed by command id and registers them
     * in one call. The observers read getActivity() when they fire, not the activity parameter, so
     * they act on whichever activity is attached at that moment. Apart from ids 22 and 216, the
     * payload is checked only for null and its value is otherwise unused.
     */
    public void registerCommandListeners(ZMActivity activity) {
        SparseArray<Observer<?>> cmds = new SparseArray<>();
        cmds.put(157, new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                // A null payload is reported, but a missing activity below returns silently.
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_CONTROL_MODE_CHANGED");
                    return;
                }
                ZMActivity activity1 = getActivity();
                if (activity1 == null) {
                    return;
                }

                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                        .getSwitchSceneViewModel(activity1);
                if (sceneViewModel != null) {
                    sceneViewModel.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.RefreshAttendeeControl));
                }
            }
        });
        // Sends the same RefreshAttendeeControl intent as id 157, but here a null activity is
        // reported together with a null payload.
        cmds.put(155, new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                ZMActivity activity1 = getActivity();
                if (data == null || activity1 == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_MODE_CHANGED");
                    return;
                }

                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                        .getSwitchSceneViewModel(activity1);
                if (sceneViewModel == null) {
                    return;
                }

                sceneViewModel.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.RefreshAttendeeControl));
            }
        });
        // Only a non-null payload matters; switchToProductionStudio reads the producer's
        // publishing state itself.
        cmds.put(257, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ZMActivity activity1 = getActivity();
                if (data == null || activity1 == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_PS_CURRENT_PRODUCER_CHANGED");
                    return;
                }
                switchToProductionStudio();
            }
        });
        // Follows the same route as id 257, so both producer events re-evaluate publishing and
        // audio in the same way.
        cmds.put(259, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ZMActivity activity1 = getActivity();
                if (data == null || activity1 == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_PS_CURRENT_PRODUCER_LIVING");
                    return;
                }
                switchToProductionStudio();
            }
        });


        // A third command that sends the RefreshAttendeeControl intent, with the same null
        // handling as id 155.
        cmds.put(156, new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                ZMActivity activity1 = getActivity();
                if (data == null || activity1 == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_FLAG_CHANGED");
                    return;
                }
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                        .getSwitchSceneViewModel(activity1);
                if (sceneViewModel == null) {
                    return;
                }
                sceneViewModel.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.RefreshAttendeeControl));
            }
        });

        // Passes the proxy's mainHandler to the view model; release() removes whatever callbacks
        // and messages are pending on that handler.
        cmds.put(7, new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                ZMActivity myActivity = getActivity();
                if (data == null || myActivity == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_AUTOSTART");
                    return;
                }

                PipVideoModel videoModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(myActivity, PipViewModel.class.getName());
                if (videoModel == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_AUTOSTART");
                    return;
                }

                videoModel.startAutoVideo(mainHandler);
            }
        });

        // The integer payload is the leaderState passed on. The order matters: leadership handling
        // runs first, and the video-order intent is sent afterwards even when
        // handleVideoLeaderShipMode returned early, for example for state 4.
        cmds.put(22, new Observer<Integer>() {
            @Override
            public void onChanged(Integer data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_LEADERSHIPMODE_ONOFF");
                    return;
                }

                handleVideoLeaderShipMode(data);
                notifyVideoOrderChanged();
            }
        });

        // The Boolean value is ignored, since syncVideoStartState queries the video state itself.
        cmds.put(183, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_SEND_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                syncVideoStartState();
            }
        });

        // A null activity or a missing scene view model returns without reporting anything.
        cmds.put(184, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_RECV_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                ZMActivity activity1 = getActivity();
                if (activity1 == null) {
                    return;
                }
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                        .getSwitchSceneViewModel(activity1);
                if (sceneViewModel == null) {
                    return;
                }
                sceneViewModel.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.OnReceiveVideoPrivilegeChanged));
            }
        });


        // Combines the two observers above: the video state is synced first and the
        // receive-privilege intent is sent second. The sync still runs when no activity is
        // attached.
        cmds.put(185, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_SEND_RECV_VIDEO_PRIVILEGE_CHANGED");
                    return;
                }
                syncVideoStartState();

                ZMActivity activity1 = getActivity();
                if (activity1 == null) {
                    return;
                }
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                        .getSwitchSceneViewModel(activity1);
                if (sceneViewModel == null) {
                    return;
                }
                sceneViewModel.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.OnReceiveVideoPrivilegeChanged));
            }
        });

        // The enabled value is not read, so turning follow-host order on or off sends the same
        // intent.
        cmds.put(158, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_FOLLOW_HOST_VIDEO_ORDER");
                    return;
                }

                notifyVideoOrderChanged();
            }
        });

        // The payload is a conference instance type, used to pick the video session whose focus
        // mode is checked.
        cmds.put(216, new Observer<Integer>() {
            @Override
            public void onChanged(Integer instType) {
                if (instType == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                handleVideoFocusMode(instType);
            }
        });

        // Both share focus commands route to handleHostChanged. They therefore re-apply the
        // proctoring share restriction and may show the share dialog.
        cmds.put(228, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_SHARE_FOCUS_MODE_CHANGED");
                    return;
                }
                handleHostChanged();
            }
        });
        cmds.put(229, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_SHARE_FOCUS_WHITELIST_CHANGED");
                    return;
                }
                handleHostChanged();
            }
        });

        // Only the null checks use the payload; MeetingWebWbUtils receives just the activity.
        cmds.put(253, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canShareWhiteboard) {
                ZMActivity activity = getActivity();
                if (canShareWhiteboard == null || activity == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_SHARE_WHITEBOARD_PERMISSION_CHANGED");
                    return;
                }
                MeetingWebWbUtils.onShareWebWBPermissionChanged(activity);
            }
        });

        // Registers the whole array at once for this activity. A command id that is absent from
        // the array gets no handler from this method.
        liveDataGroup.addConfCmdObservers(activity, activity, cmds);
    }

    /**
     * Registers conference live-data observers that forward user UI events and host status changes
     * to the scene view model.
     */
    public void registerLiveDataListeners(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer<?>> liveData = new HashMap<>();
        liveData.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(UserUiEvent data) {
                // The payload is neither read nor null-checked, so any emission, including null,
                // sends the intent.
                notifyUserUIEvent();
            }
        });
        liveData.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeEvent>() {
            @Override
            public void onChanged(HostChangeEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("HOST_CHANGE");
                    return;
                }

                // Only a host change whose status changed sends OnHostChanged; other events are
                // dropped after the null check.
                if (data.isStatusChanged() && getActivity() != null) {
                    SwitchSceneViewModel model = SwitchSceneHelper
                            .getSwitchSceneViewModel(getActivity());
                    if (model != null) {
                        model.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.OnHostChanged));
                    }
                }
            }
        });

        liveDataGroup.addConfLiveDataObservers(activity, activity, liveData);
    }


    /**
     * Registers user-command observers, keyed by id with UserEvent payloads. They cover host and
     * co-host changes, host video mute, and active or talking video, and they are registered
     * through addUserCmdObservers.
     */
    public void registerHostListeners(ZMActivity activity) {

        SparseArray<Observer<?>> cmds = new SparseArray<>();
        cmds.put(1, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                // Share handling runs before the focus-mode dialog check, so the proctoring
                // restriction is applied first.
                handleHostChanged();
                handleFocusModeRefresh();
            }
        });
        cmds.put(54, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_REVOKECOHOST");
                    return;
                }
                // Only events that ConfHelper2.isMyselfEvent accepts trigger handleHostChanged.
                // Co-host revocations for other users are ignored.
                if (ConfHelper2.isMyselfEvent(data)) {
                    handleHostChanged();
                }
            }
        });
        cmds.put(53, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                // As with revocation, only an assignment to the local user re-runs host-change
                // handling.
                if (ConfHelper2.isMyselfEvent(data)) {
                    handleHostChanged();
                }
            }
        });

        cmds.put(27, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_MUTEBYHOST");
                    return;
                }
                sinkUserVideoMutedByHost(data);
            }
        });

        cmds.put(21, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_TALKING_VIDEO");
                    return;
                }

                // A null view model, which includes the case where the lookup cannot resolve one,
                // skips the talking-video update silently.
                PipVideoModel videoModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        PipViewModel.class.getName());

                if (videoModel != null) {
                    videoModel.onTalkingVideo(data);
                }
            }
        });

        cmds.put(8, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_ACTIVE_VIDEO_FOR_DECK");
                    return;
                }

                PipVideoModel videoModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        PipViewModel.class.getName());
                // A refresh is scheduled only when the event names a video other than the current
                // active one. Inside run(), the activity and scene are read again, and the refresh
                // is skipped while the share-viewer or immersive-share scene is showing.
                if (videoModel != null && !videoModel.isCurrentActiveVideo(userEvent)) {
                    // The 1000 ms delay means the scene check reflects the state one second after
                    // the event. A new event during that second schedules another run, and
                    // release() cancels any that are still pending.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ZMActivity activity = getActivity();
                            if (activity != null) {
                                SwitchSceneViewModel model = SwitchSceneHelper
                                        .getSwitchSceneViewModel(activity);
                                if (model != null && (!model.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene)
                                && !model.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ImmersiveShareScene))) {
                                    model.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.ActiveVideoForDeck));
                                }
                            }
                        }
                    }, 1000);
                }
            }
        });

        cmds.put(13, new Observer<UserEvent>() {
            @Override
            public void onChanged(UserEvent data) {
                if (data == null) {
                    ErrorReporter.reportNullPointer("CMD_ACTIVE_VIDEO");
                    return;
                }

                PipVideoModel videoModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        PipViewModel.class.getName());

                if (videoModel != null) {
                    // The view model receives the whole UserEvent and applies the active-video
                    // change itself.
                    videoModel.onActiveVideoChanged(data);
                }
            }
        });


        liveDataGroup.addUserCmdObservers(activity, activity, cmds);
    }

    /**
     * Empty hook, called from handleHostChanged unless the share dialog is suppressed.
     */
    public void showShareDialog(FragmentManager fragmentManager) {

    }


    /**
     * Forwards orientation and display changes to the CameraViewModel, looking it up again on each
     * call so the current activity is used. It is kept in a field so that
     * stopListenerOrientationChange receives the same instance given to
     * startListenerOrientationChange.
     */
    private CommonStatusMgr.OrientationListener focusModeListener = new CommonStatusMgr.OrientationListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    CameraViewModel.class.getName());
            if (cameraViewModel != null) {
                cameraViewModel.onOrientationChanged(orientation);
            }
        }

        @Override
        public void onDisplayChanged() {
            CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    CameraViewModel.class.getName());
            if (cameraViewModel != null) {
                cameraViewModel.onDisplayChanged();
            }
        }
    };

    /**
     * Runs when the picture-in-picture window is shown. Binding the share source and refreshing
     * avatar permission happen only if the permission view model is found, but the orientation
     * listener is started in every case.
     */
    public void registerFocusModeListener() {
        ZMActivity activity = getActivity();
        AvatarPermissionModel permissionIns = (AvatarPermissionModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                AvatarPermissionModel.class.getName());
        if (permissionIns != null) {
            ShareSourceManager.INSTANCE.bindActivity(activity);
            permissionIns.refreshAvatarPermission();
        }
        CommonStatusMgr.getInstance().startListenerOrientationChange(focusModeListener);
    }

    /**
     * Runs when the picture-in-picture window is hidden, removing the listener added by
     * registerFocusModeListener.
     */
    public void unregisterFocusModeListener() {
        CommonStatusMgr.getInstance().stopListenerOrientationChange(focusModeListener);
    }

    /**
     * Tears down listeners as the activity goes away. It stops polling, network listening and the
     * volume receiver only while the session is active. It unregisters the app-state listener only
     * when the counterpart activity is not found: the main conference activity when this is the
     * picture-in-picture one, and the reverse otherwise.
     */
    public void removeUIListeners() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.reportNullPointer("removeUIListeners");
            return;
        }
        // When the session is no longer active, these three are left untouched.
        if (ConfInstMgr.getInstance().getConfStatus().isSessionActive()) {
            CommonStatusMgr.getInstance().stopPolling();
            CommonStatusMgr.getInstance().stopListenNetworkState(activity);
            AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().unregisterVolumeReceiver(activity);
        }

        // If this activity is a ZmConfPipActivity, the search is for the main conference activity
        // class; otherwise it is for ZmConfPipActivity.
        Activity anotherActivity = activity instanceof ZmConfPipActivity ?
                ActivityLifecycleMgr.getInstance().findActivityByClassName(ConfActivityHelper.getConfActivityClass().getName()) :
                ActivityLifecycleMgr.getInstance().findActivityByClassName(ZmConfPipActivity.class.getName());
        LogHelper.log(getProxyName(), AppHelper.appendActivity(anotherActivity, "removeUIListeners() called activity 1"));
        // If the other activity still exists, the app-state registration is left in place for it.
        if (anotherActivity == null) {
            VideoStatusMgr.getInstance().unregisterAppStateListener();
        }
    }


    /**
     * This is paired with the conditional unregister in removeUIListeners; with no activity
     * attached, it registers nothing.
     */
    public void addUIListeners() {
        if (getActivity() == null) {
            ErrorReporter.reportNullPointer("addUIListeners");
            return;
        }
        VideoStatusMgr.getInstance().registerAppStateListener();
    }


    /**
     * Picks the scene when proctoring state or sharing changes. While a share is being purely
     * received in the active instance, it switches to the share viewer if isEnterShareScreen is
     * true, or to the proctoring viewer if false. With no such share, it only asks the scene view
     * model to refresh.
     */
    private void handleProctoringMode(ZMActivity activity, boolean isEnterShareScreen) {
        boolean shareActive = ShareBase.INSTANCE.getDi().getShareStatusController().isPureReceivingASShareInActiveConfInst();
        SwitchSceneViewModel model = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (model == null) {
            return;
        }
        if (shareActive) {
            CompoundSwitchIntent proctoringAction;
            if (isEnterShareScreen) {
                proctoringAction = new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene,
                        SwitchSceneReason.OnSwitchProctoringAndShareViewer);
            } else {
                proctoringAction = new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.ProctoringModeViewerScene,
                        SwitchSceneReason.EnterProctoringMode);
            }
            model.sendUiIntent(proctoringAction);
        } else {
            model.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.OnProctoringModeChanged));
        }
    }

    /**
     * Reacts to a focus-mode change in the video session of the given instance type. Entering
     * focus mode either refreshes the video status, when dialogs are suppressed, or asks for the
     * focus dialog. Leaving it dismisses that dialog and shows a toast. A missing activity or
     * session ends the call.
     */
    private void handleVideoFocusMode(int instType) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(instType);
        if (videoSessionMgr == null) {
            return;
        }
        boolean isInFocusMode = videoSessionMgr.isInVideoFocusMode();
        if (isInFocusMode) {
            if (ConfHelper2.isShareDialogSuppressed()) {
                // With dialogs suppressed, the video status is refreshed instead and the method
                // returns before any dialog is requested.
                CameraIdHelper.refreshVideoStatus(instType, 0 , 0);
                return;
            }
            showVideoFocusDialog(activity.getSupportFragmentManager(), 1);
        } else {
            dismissFocusModeDialog(activity.getSupportFragmentManager());
            showToast(activity, R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    /**
     * This and the following show, dismiss and toast methods have empty bodies. The calls made
     * from the handlers above take effect only in a subclass that overrides them.
     */
    public void showVideoFocusDialog(FragmentManager fragmentManager, int askType) {}

    public void showFragmentDialog(FragmentManager fragmentManager, String tag) {}

    public void showToast(ZMActivity activity, int resId) {}

    public void showConfirmDialog(FragmentManager fragmentManager, String tag, String message, String title, long tipsId) {}

    public void dismissFocusModeDialog(FragmentManager fragmentManager) {}

    public void showFocusModeDialog(FragmentManager fragmentManager) {}

    /**
     * Used as the tag for every LogHelper call in this class.
     */
    @Override
    public String getProxyName() {
        return "ZmConfDialogUIProxy";
    }

    /**
     * The base class records the activity first, then the app-state listener and all observer
     * groups are registered in this order. The picture-in-picture lifecycle listener starts the
     * focus-mode listener when the window is shown and stops it when it is hidden.
     */
    @Override
    public void setActivity(ZMActivity activity) {
        super.setActivity(activity);

        // This is called after super.setActivity; addUIListeners returns early when getActivity()
        // is null.
        addUIListeners();
        registerHostListeners(activity);
        registerCommandListeners(activity);
        registerMainSessionListener(activity);
        registerLiveDataListeners(activity);
        registerUiCmdListeners(activity);
        ConfActivityHelper.addLifecycleListener(activity, new ConfPipLifecycleListener() {
            @Override
            public void onPipHidden() {
                unregisterFocusModeListener();
            }

            @Override
            public void onPipShown() {
                registerFocusModeListener();
            }
        });
    }

    /**
     * Registers observers on UI command types, covering the audio source, video auto-start,
     * proctoring status, proctoring share status and share source changes.
     */
    public void registerUiCmdListeners(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer<?>> cmds = new HashMap<>();

        // The payload is not read, so any value sends the intent once an activity and a scene view
        // model are present.
        cmds.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ZMActivity activity1 = getActivity();
                if (activity1 == null) {
                    return;
                }
                SwitchSceneViewModel sceneViewModel = SwitchSceneHelper
                        .getSwitchSceneViewModel(activity1);
                if (sceneViewModel == null) {
                    return;
                }
                sceneViewModel.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.OnMyAudioSourceTypeChanged));
            }
        });


        // Follows the same auto-start path as id 7 in registerCommandListeners, here reached
        // through a UI command type.
        cmds.put(ZmConfUICmdType.VIDEO_AUTOSTART, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ZMActivity myActivity = getActivity();
                if (data == null || myActivity == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_AUTOSTART");
                    return;
                }

                PipVideoModel videoModel = (PipVideoModel) ConfViewModelProvider.getInstance().getViewModel(myActivity, PipViewModel.class.getName());
                if (videoModel == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_AUTOSTART");
                    return;
                }
                videoModel.startAutoVideo(mainHandler);
            }
        });

        cmds.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new Observer<ConfAppProtos.CmmProctoringModeContext>() {
            @Override
            public void onChanged(ConfAppProtos.CmmProctoringModeContext data) {
                ZMActivity activity = getActivity();
                if (data == null || activity == null) {
                    ErrorReporter.reportNullPointer("ON_PROCTORING_MODE_STATUS_CHANGED");
                    return;
                }

                // The restriction re-reads the proctoring context from the conference instance
                // rather than from data. The scene step below runs whether the context is enabled
                // or not, always with isEnterShareScreen false.
                if (data.getEnabled()) {
                    applyProctoringShareRestriction();
                }

                handleProctoringMode(activity, false);
            }
        });

        cmds.put(ZmConfUICmdType.ON_PROCTORING_MODE_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ZMActivity activity = getActivity();
                if (data == null || activity == null) {
                    ErrorReporter.reportNullPointer("ON_PROCTORING_MODE_SHARE_STATUS_CHANGED");
                    return;
                }

                // The share source manager is bound before the scene decision; the Boolean payload
                // then chooses between the share viewer and the proctoring viewer.
                ShareSourceManager.INSTANCE.bindActivity(activity);
                handleProctoringMode(activity, data);
            }
        });

        cmds.put(ZmConfUICmdType.SHARE_SOURCE_CHANGE, new Observer<ShareSource>() {
            @Override
            public void onChanged(ShareSource data) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ErrorReporter.reportNullPointer("SHARE_SOURCE_CHANGE");
                    return;
                }

                // The ShareSource payload is not read and may be null. The full-share flag comes
                // from shared storage, and nothing happens unless proctoring mode has started.
                if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
                    handleProctoringMode(activity, ConfMultiInstStorageManagerForJava.getSharedStorage().isProctoringEnterFullShareScreen());
                }
            }
        });


        liveDataGroup.addConfUICmdObservers(activity, activity, cmds);
    }

    /**
     * Shared by user UI events and main-session state changes. Both send OnUserUIEventReceived
     * when an activity and a scene view model are available.
     */
    private void notifyUserUIEvent() {
        if (getActivity() != null) {
            SwitchSceneViewModel model = SwitchSceneHelper
                    .getSwitchSceneViewModel(getActivity());
            if (model != null) {
                model.sendUiIntent(new UserChangeIntent(ExternalUiSwitchSceneReason.OnUserUIEventReceived));
            }
        }
    }

    /**
     * Any main-session state emission, including null, is forwarded as a user UI event.
     */
    private void registerMainSessionListener(ZMActivity activity) {
        HashMap<BOLiveDataType, Observer<?>> liveData = new HashMap<>();
        liveData.put(BOLiveDataType.ON_MAIN_SESSION_STATE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                notifyUserUIEvent();
            }
        });
        liveDataGroup.addBoObservers(activity, activity, liveData);
    }


    /**
     * Listeners are removed first, while getActivity() can still return the activity. Pending
     * handler work is then cleared, and the base class releases last.
     */
    @Override
    public void release() {
        removeUIListeners();
        // A null token removes every pending callback and message on this handler, including the
        // delayed active-video refresh.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }
}
