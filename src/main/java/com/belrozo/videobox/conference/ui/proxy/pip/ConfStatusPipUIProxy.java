/*
 * Routes picture-in-picture status events from the conference live data to view models and
 * activity actions. These events cover avatar permission, ask-to-leave, delayed audio selection,
 * leave errors, breakout or backstage transitions, user name changes and conference failure.
 * setActivity needs the conference view model. Without it, a report is made and no observer is
 * registered at all. With it, two live data objects are observed directly, and the rest are
 * registered through the liveDataGroup helper methods. One handler delays the audio-selection
 * step, and release clears it before the base release.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOBeginJoinOrLeaveInfo;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.data.BeginJoinLeaveInfo;
import com.belrozo.videobox.conference.model.data.UserNameChangedInfo;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.intent.ConfActivityIntent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfUIStatusMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AvatarPermissionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.SilentModeModel;
import com.belrozo.videobox.conference.viewmodel.model.UserNameModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipUserModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.AskToLeaveEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallErrorInfo;
import com.belrozo.videobox.utils.meeting.MeetingStarter;

import java.util.HashMap;

import unnamed.BundleFactory;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public class ConfStatusPipUIProxy extends BaseUIProxy {

    /**
     * Used only to delay the audio-selection step. Package-private and created with the proxy on
     * the constructing thread's looper.
     */
    Handler handler = new Handler();

    @Override
    public String getProxyName() {
        return "ZmConfStatusPipUIProxy";
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    public void setActivity(ZMActivity activity) {
        super.setActivity(activity);
        // This early return also skips every register call further down, so a missing view model
        // leaves the proxy with no observers.
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ErrorReporter.reportNullPointer("attach");
            return;
        }
        // 153: CMD_CONF_AVATAR_PERMISSION_CHANGED
        MutableLiveData<Object> mAvatarPermissionLiveData = confViewModel.getConfLiveDataHolder().getCmdLiveData(153);
        if (mAvatarPermissionLiveData == null) {
            ErrorReporter.reportNullPointer("attach");
        } else {
            liveDataGroup.add(mAvatarPermissionLiveData, avatarPermissionObserver);
        }
        MutableLiveData<Object> mAskToLeaveEventLiveData = confViewModel.getConfLiveDataHolder().getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        if (mAskToLeaveEventLiveData == null) {
            ErrorReporter.reportNullPointer("attach");
        } else {
            liveDataGroup.add(mAskToLeaveEventLiveData, askToLeaveObserver);
        }

        registerAudioSelectionObserver(activity);
        registerLeaveErrorObserver(activity);
        registerBoObservers(activity);
        registerUserNameObserver(activity);
        registerConfFailObserver(activity);
    }

    //region askToLeave
    private Observer<AskToLeaveEvent> askToLeaveObserver = new Observer<AskToLeaveEvent>() {
        @Override
        public void onChanged(@Nullable AskToLeaveEvent askToLeaveEvent) {
            // Logged at error level for every event, null included, before the null check.
            LogHelper.e(getProxyName(), "ZmPTAskToLeaveInfo");
            if (askToLeaveEvent == null) {
                ErrorReporter.reportNullPointer("ZmPTAskToLeaveInfo");
                return;
            }
            handleAskToLeave(askToLeaveEvent);
        }
    };

    private void handleAskToLeave(AskToLeaveEvent askToLeaveEvent) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            // The three steps are each optional and run in this order: launch the in-meeting
            // intent, finish the ConfUiActivity if the event asks for it, and then start a meeting
            // from the wrapper if one is present. The activity is finished through
            // ConfUiActivity's own finish(boolean).
            ConfActivityIntent inMeetingIntent = askToLeaveEvent.getInMeetingIntent();
            if (inMeetingIntent != null) {
                inMeetingIntent.launch(activity);
            }
            if (askToLeaveEvent.shouldFinish() && (activity instanceof ConfUiActivity)) {
                ((ConfUiActivity) activity).finish(true);
            }
            ZMConfIntentWrapper cwIntent = askToLeaveEvent.getConfIntentWrapper();
            if (cwIntent != null) {
                MeetingStarter.startMeeting(activity, cwIntent);
            }
        }
    }
    //endregion

    //region avatarPermission
    private Observer<Boolean> avatarPermissionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean enabled) {
            if (enabled == null) {
                ErrorReporter.reportNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }
            onAvatarPermissionChanged(enabled);
        }
    };

    /**
     * The enabled flag is only checked for null; its value is not used, because
     * refreshAvatarPermission reads the state on its own. Public, so other code can call it
     * directly.
     */
    public void onAvatarPermissionChanged(boolean enabled) {
        LogHelper.e(getProxyName(), "sinkAvatarPermissionChanged");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AvatarPermissionModel avatarPermissionModel = (AvatarPermissionModel) ConfViewModelProvider.getInstance().getViewModel(activity, AvatarPermissionModel.class.getName());
        if (avatarPermissionModel != null) {
            avatarPermissionModel.refreshAvatarPermission();
        } else {
            ErrorReporter.reportNullPointer("sinkAvatarPermissionChanged");
        }
    }
    //endregion

    private void registerAudioSelectionObserver(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> dataObservers = new HashMap<>();

        dataObservers.put(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
                    return;
                }
                // Each non-null event posts its own runnable 500 ms later with the captured value;
                // the activity and the model are read only when it runs, and a missing model drops
                // the request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up under the ConfAudioModel class name and cast to PipAudioModel.
                        PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfAudioModel.class.getName());
                        if (audioModel == null) {
                            return;
                        }
                        audioModel.onShowAudioSelection(value);
                    }
                }, 500);
            }
        });

        liveDataGroup.addConfLiveDataObservers(activity, activity, dataObservers);
    }

    public void registerConfFailObserver(ZMActivity activity) {
        SparseArray<Observer> dataObservers = new SparseArray<>();

        // 2: CMD_CONF_FAIL
        dataObservers.put(2, new Observer<Long>() {

            @Override
            public void onChanged(@Nullable Long value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_FAIL");
                    return;
                }
                // Uses the same SilentModeModel lookup and PipConfModel cast as the state proxy.
                // Here a missing model is reported, where the user-name path returns quietly.
                PipConfModel confModel = (PipConfModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SilentModeModel.class.getName());
                if (confModel == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_FAIL");
                    return;
                }
                confModel.onConfFail(value);
            }
        });

        liveDataGroup.addConfCmdObservers(activity, activity, dataObservers);
    }

    public void registerBoObservers(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> dataObservers = new HashMap<>();

        // The backstage and new-breakout begin-join-or-leave events do the same thing: they pass
        // false and false to the status manager's picture-in-picture handler. The payload is
        // ignored, even when it is null.
        dataObservers.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE, new Observer<BeginJoinLeaveInfo>() {

            @Override
            public void onChanged(@Nullable BeginJoinLeaveInfo value) {
                ConfUIStatusMgr.getInstance().onPictureInPictureModeChanged(false, false);
            }
        });
        dataObservers.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_NEW_BO, new Observer<ZmNewBOBeginJoinOrLeaveInfo>() {

            @Override
            public void onChanged(@Nullable ZmNewBOBeginJoinOrLeaveInfo value) {
                ConfUIStatusMgr.getInstance().onPictureInPictureModeChanged(false, false);
            }
        });

        liveDataGroup.addConfUICmdObservers(activity, activity, dataObservers);
    }

    public void registerLeaveErrorObserver(ZMActivity activity) {
        HashMap<LeaveLiveDataType, Observer> dataObservers = new HashMap<>();

        dataObservers.put(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE, new Observer<LeaveCallErrorInfo>() {
            @Override
            public void onChanged(@Nullable LeaveCallErrorInfo info) {
                if (info == null) {
                    ErrorReporter.reportNullPointer("LEAVE_WITH_ERROR_CODE");
                    return;
                }
                // This local shadows the method parameter and is read when the event arrives. A
                // non-ConfUiActivity host only logs a warning.
                ZMActivity activity = getActivity();
                if (!(activity instanceof ConfUiActivity)) {
                    BundleFactory.logWarning("LEAVE_WITH_ERROR_CODE");
                    return;
                }
                // The error code and the customize flag go straight to the shared join-error
                // handling.
                MeetingJoinHelper.handleJoinError((ConfUiActivity) activity,
                        info.getErrorCode(), info.isCustomize());
            }
        });

        liveDataGroup.addLeaveObservers(activity, activity, dataObservers);
    }

    public void registerUserNameObserver(ZMActivity activity) {
        SparseArray<Observer> dataObservers = new SparseArray<>();

        // 49: CMD_USER_NAME_CHANGED
        dataObservers.put(49, new Observer<UserNameChangedInfo>() {

            @Override
            public void onChanged(@Nullable UserNameChangedInfo value) {
                if (value == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_NAME_CHANGED");
                    return;
                }
                // Looked up under the UserNameModel class name and cast to PipUserModel; if it is
                // absent, the change is dropped without a report.
                PipUserModel userModel = (PipUserModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), UserNameModel.class.getName());
                if (userModel == null) {
                    return;
                }
                userModel.onUserNameChanged(value);
            }
        });

        liveDataGroup.addUserCmdObservers(activity, activity, dataObservers);
    }
}
