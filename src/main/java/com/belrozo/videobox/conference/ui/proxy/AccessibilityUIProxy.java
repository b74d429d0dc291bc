/*
 * Turns conference live-data events into screen-reader announcements about raised or lowered hands
 * and about recording state. setActivity subscribes two observers to live data from the activity's
 * conference view model, adding them through the inherited liveDataGroup that release clears. The
 * user-command observer passes a command and user id to onUserHandStatus, which looks up the
 * user's screen name and announces it. The conference-command observer passes a command and value
 * to onSpokenCommand, which recomputes the recording status text and announces it only when it
 * differs from the text stored in RecordStatusModel. Both paths do nothing unless an activity is
 * still held and an accessibility service is enabled.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.RecordStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.SpokenCommandData;

import unnamed.HashUtils;
import androidx.lifecycle.Observer;

import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * 会议中的无障碍播报：举手/放下手、录制状态。
 */
public class AccessibilityUIProxy extends BaseUIProxy {
    /**
     * Receives SpokenCommandData from the PROCESS_SPOKEN_ACCESSIBILITY_FOR_USER_CMD live data. A
     * null value is reported and dropped rather than forwarded.
     */
    private Observer userCmdObserver = new Observer() {
        public void handleUserCmd(SpokenCommandData data) {
            if (data == null) {
                ErrorReporter.reportNullPointer("mUserCmdObserver");
                return;
            }
            onUserHandStatus(data.getCmd(), data.getUserId());
        }

        @Override
        public void onChanged(Object data) {
            // The observer is raw-typed, so the payload arrives as Object and is cast here; a
            // payload of another type would throw ClassCastException.
            handleUserCmd((SpokenCommandData) data);
        }
    };
    /**
     * Receives AudioEventData from the PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD live data and
     * forwards its command and value to onSpokenCommand.
     */
    private Observer confCmdObserver = new Observer() {
        public void handleConfCmd(AudioEventData data) {
            if (data == null) {
                ErrorReporter.reportNullPointer("mConfCmdObserver");
                return;
            }
            onSpokenCommand(data.getCmd(), data.getValue());
        }

        @Override
        public void onChanged(Object data) {
            handleConfCmd((AudioEventData) data);
        }
    };

    @NonNull
    @Override
    public String getProxyName() {
        return "ZmConfAccessibilityUIProxy";
    }

    /**
     * The activity is stored first through super, so later getActivity calls from the observers
     * can resolve it. With no conference view model, no observers are added. Each missing live
     * data is reported on its own, so one observer can be subscribed while the other is not.
     */
    @Override
    public void setActivity(@NonNull ZMActivity activity) {
        super.setActivity(activity);
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            return;
        }
        MutableLiveData liveData = confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_USER_CMD);
        if (liveData != null) {
            liveDataGroup.add(liveData, userCmdObserver);
        } else {
            ErrorReporter.reportNullPointer("attach");
        }
        MutableLiveData confLiveData = confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD);
        if (confLiveData != null) {
            liveDataGroup.add(confLiveData, confCmdObserver);
        } else {
            ErrorReporter.reportNullPointer("attach");
        }
    }

    /**
     * Only command 95 has an effect, and ret is used only in the log line. Returns early when the
     * activity has been released or no accessibility service is on.
     */
    public void onSpokenCommand(int cmd, long ret) {
        Activity activity = getActivity();
        if (activity == null || !AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
            return;
        }
        if (cmd == 95) {
            Window window = activity.getWindow();
            if (window != null) {
                // The window's decor view is the view the announcement is sent from.
                updateRecordingStatus(window.getDecorView());
                LogHelper.error(getProxyName(), "processSpokenAccessibilityForConfCmd, cmd=%d, ret=%d", Integer.valueOf(cmd), Long.valueOf(ret));
            }
        }
    }

    /**
     * Picks one of five strings. While recording is in progress, the result is "preparing" if
     * isCMRInConnecting is true, otherwise "paused" or "recording" depending on isCMRPaused. When
     * recording is not in progress, the result is "started" or "stopped" depending on whether the
     * meeting is being recorded. The method returns silently if the record manager, the conference
     * status or the activity is missing.
     */
    private void updateRecordingStatus(@NonNull View view) {
        String recordingStatus;
        RecordMgr rm = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
        if (rm == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isRecordingMeeting = rm.theMeetingisBeingRecording();
        if (rm.isRecordingInProgress()) {
            if (confStatus.isCMRInConnecting()) {
                recordingStatus = activity.getString(R.string.zm_record_status_preparing);
            } else {
                recordingStatus = activity.getString(rm.isCMRPaused() ? R.string.zm_record_status_paused : R.string.zm_record_status_recording);
            }
        } else {
            recordingStatus = activity.getString(isRecordingMeeting ? R.string.zm_accessibility_record_started_23040 : R.string.zm_accessibility_record_stoped_23040);
        }
        RecordStatusModel model = (RecordStatusModel) ConfViewModelProvider.getInstance().getViewModel(activity, RecordStatusModel.class.getName());
        if (model != null) {
            // An empty stored status is first seeded with the "stopped" text. As a result, a first
            // computed "stopped" counts as no change and is not announced, while any other first
            // status is announced.
            if (StringUtils.isEmptyOrNull(model.getStatus())) {
                model.setStatus(activity.getString(R.string.zm_accessibility_record_stoped_23040));
            }
            if (!StringUtils.isSameString(model.getStatus(), recordingStatus)) {
                // The new status is stored before the context check, so a missing context still
                // updates the model but suppresses this announcement.
                model.setStatus(recordingStatus);
                IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                if (confContext == null) {
                    return;
                }
                // When isPlayRecordVoiceNoti is true, the model is still updated but no spoken
                // announcement is made.
                if (!confContext.isPlayRecordVoiceNoti()) {
                    AccessibilityUtils.announceForAccessibility(view, recordingStatus, false);
                }
            }
        }
    }

    /**
     * Only commands 43 and 44 are handled. Command 43 announces a raised hand and 44 a lowered
     * hand for the user with the given node id.
     */
    public void onUserHandStatus(int cmd, long nodeId) {
        Activity activity = getActivity();
        if (activity == null || !AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
            return;
        }
        if (cmd == 43 || cmd == 44) {
            Window window = activity.getWindow();
            if (window != null) {
                showRaiseHandToast(window.getDecorView(), nodeId, cmd == 43);
            }
        }
    }

    /**
     * Nothing is announced when no user matches the node id or the user's screen name is empty.
     * Otherwise the name is inserted into the raised-hand or lowered-hand format string.
     */
    private void showRaiseHandToast(@NonNull View view, long nodeId, boolean isRaise) {
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(nodeId);
        if (user == null) {
            return;
        }
        String userName = user.getScreenName();
        if (StringUtils.isEmptyOrNull(userName)) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        AccessibilityUtils.announceForAccessibility(view, context.getString(isRaise ? R.string.zm_accessibility_someone_raised_hand_23051 : R.string.zm_description_msg_xxx_lower_hand, userName), false);
    }
}
