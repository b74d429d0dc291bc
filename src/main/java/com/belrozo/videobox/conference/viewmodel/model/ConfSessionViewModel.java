package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfSessionReadyData;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

/**
 * The meeting session as the meeting screen's controls see it. The meeting screen keeps one under
 * its class name.
 */
public class ConfSessionViewModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    /**
     * Hears the conference while the screen waits for the meeting to be entered (the join asks for
     * its passcode first): entered, the session is ready; ended or failed, there is nothing to wait for.
     */
    private final SDKConfUIEventHandler.ISDKConfUIListener enteredListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged(int status) {
            if (status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING) {
                SDKConfUIEventHandler.getInstance().removeListener(this);
                postReady();
            } else if (status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED
                || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED) {
                SDKConfUIEventHandler.getInstance().removeListener(this);
            }
            return false;
        }
    };

    public ConfSessionViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /**
     * Called when the controls come up: when the meeting's session is already connected, tells
     * them it is ready (CONF_SESSION_READY_UI), so they refresh the toolbar; when the screen opened
     * while the join still waits (for the passcode it asked), tells them once the meeting is entered.
     */
    public void init() {
        if (!ConfHelper2.isInMeeting()) {
            SDKConfUIEventHandler.getInstance().addListener(enteredListener);
            return;
        }
        postReady();
    }

    private void postReady() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.CONF_SESSION_READY_UI);
        ConfSessionReadyData ready = new ConfSessionReadyData(true, false, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(ready);
        } else {
            liveData.postValue(ready);
        }
    }
}
