package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfSessionReadyData;

/**
 * The meeting session as the meeting screen's controls see it. The meeting screen keeps one under
 * its class name.
 */
public class ConfSessionViewModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public ConfSessionViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /**
     * Called when the controls come up: when the meeting's session is already connected, tells
     * them it is ready (CONF_SESSION_READY_UI), so they refresh the toolbar.
     */
    public void init() {
        if (!ConfHelper2.isInMeeting()) {
            return;
        }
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
