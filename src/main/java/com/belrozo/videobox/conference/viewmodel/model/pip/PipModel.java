package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipStatusModel;

/**
 * The status model of the meeting screen and its picture-in-picture view: an audio status change
 * of this user is handed on as AUDIO_STATUS_CHANGED, on which the toolbar and the status strip
 * refresh.
 */
public class PipModel implements PipStatusModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public PipModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public void onAudioStatusChanged() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(true);
        } else {
            liveData.postValue(true);
        }
    }
}
