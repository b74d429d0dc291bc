package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

/**
 * The toolbar's device status: the Kubi stand's button. The meeting screen keeps one under its
 * class name.
 */
public class ConfStatusViewModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public ConfStatusViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /**
     * Hands the toolbar the Kubi stand's state it last heard again (KUBI_UI_UPDATE), so the button
     * the toolbar hid while laying out shows again when a stand is connected.
     */
    public void refresh() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.KUBI_UI_UPDATE);
        Object kubiState = liveData.getValue();
        if (kubiState == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(kubiState);
        } else {
            liveData.postValue(kubiState);
        }
    }
}
