/*
 * Connects picture-in-picture conference state to view models and activity actions. Silent-mode
 * changes are forwarded to the conference model. Leave-call events first settle any incoming call,
 * then may dismiss the leave tip, and then run one leave path. Both observers are registered in
 * setActivity through the inherited liveDataGroup.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseUIProxy;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfLeaveModel;
import com.belrozo.videobox.conference.viewmodel.model.SilentModeModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallInfoEvent;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.uicommon.activity.ZMActivity;

public class ConfStatePipUIProxy extends BaseUIProxy {

    @Override
    public String getProxyName() {
        return "ZmConfStatePipUIProxy";
    }

    @Override
    public void setActivity(ZMActivity activity) {
        super.setActivity(activity);
        registerSilentModeObserver(activity);
        registerLeaveObserver(activity);
    }

    private void registerSilentModeObserver(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> dataObservers = new HashMap<>();

        dataObservers.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean value) {
                // The model is stored under the SilentModeModel class name and cast to
                // PipConfModel. The Boolean payload is not read: every change just calls
                // onSilentModeChanged, and nothing happens if no model is registered.
                PipConfModel confModel = (PipConfModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SilentModeModel.class.getName());
                if (confModel == null) {
                    return;
                }
                confModel.onSilentModeChanged();
            }
        });

        liveDataGroup.addConfLiveDataObservers(activity, activity, dataObservers);
    }

    public void registerLeaveObserver(ZMActivity activity) {
        HashMap<LeaveLiveDataType, Observer> dataObservers = new HashMap<>();

        dataObservers.put(LeaveLiveDataType.LEAVE_CALL_WITH_INFO, new Observer<LeaveCallInfoEvent>() {
            @Override
            public void onChanged(@Nullable LeaveCallInfoEvent event) {
                handleLeaveCallInfo(event);
            }
        });
        liveDataGroup.addLeaveObservers(activity, activity, dataObservers);
    }

    private void handleLeaveCallInfo(LeaveCallInfoEvent event) {
        FragmentActivity activity = getActivity();
        // The meeting helpers below take a ConfUiActivity, so events that reach any other
        // activity, or come with no activity, are ignored.
        if (!(activity instanceof ConfUiActivity)) {
            return;
        }

        ConfUiActivity confUiActivity = (ConfUiActivity) activity;
        // Decline is checked before accept, so an event with both flags only declines. The
        // incoming call is handled before any leave step.
        if (event.isDeclineIncomingCall()) {
            IntegrationActivity.declineNewIncomingCall(activity, event.getIncomingCallInfo());
        } else if (event.isAcceptIncomingCall()) {
            IntegrationActivity.acceptNewIncomingCall(activity, event.getIncomingCallInfo());
        }

        if (event.isDismissLeaveTip()) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
        }

        // Only one leave action runs, chosen in this order: leave by status, leave call, end call,
        // start debrief, and last of all leave info. For example, an event with both isLeaveCall
        // and isEndCall set only leaves the call.
        if (event.isLeaveByStatus()) {
            MeetingJoinHelper.leaveConfByStatus(confUiActivity);
        } else if (event.isLeaveCall()) {
            MeetingJoinHelper.leaveCall(confUiActivity);
        } else if (event.isEndCall()) {
            MeetingJoinHelper.endCall(confUiActivity);
        } else if (event.isStartDebrief()) {
            MeetingJoinHelper.startDebriefIfActive(confUiActivity);
        } else if (event.getLeaveInfo() != null) {
            // Reached only when no leave flag is set and leave info is present; if no
            // ConfLeaveModel is registered, the info is dropped without a report.
            final ConfLeaveModel leaveModel = (ConfLeaveModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfLeaveModel.class.getName());
            if (leaveModel == null) {
                return;
            }

            leaveModel.handleLeaveInfo(event.getLeaveInfo());
        }
    }
}
