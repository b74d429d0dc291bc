package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

/**
 * The meeting screen's leave panel. The meeting screen keeps one under its class name.
 */
public class ConfLeaveModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public ConfLeaveModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /**
     * Shows the leave panel's last request again (SHOW_LEAVE_MEETING_UI), so a panel that is up
     * offers the choices of the user's role now (a host may end the meeting for all).
     */
    public void refresh() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getLeaveLiveData(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI);
        Object request = liveData.getValue();
        if (request == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(request);
        } else {
            liveData.postValue(request);
        }
    }

    /** Shows the leave panel the request asks for (SHOW_LEAVE_MEETING_UI). */
    public void handleLeaveInfo(@NonNull LeaveMeetingUIInfo leaveInfo) {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getLeaveLiveData(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(leaveInfo);
        } else {
            liveData.postValue(leaveInfo);
        }
    }
}
