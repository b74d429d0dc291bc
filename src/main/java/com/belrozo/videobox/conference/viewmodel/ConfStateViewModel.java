package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A feature model of the meeting screen (kept by {@link ZmBaseConfViewModel} under its class name): the screen's
 * current state number, set by the parts that change it (the share presenter sets 2 when sharing starts) and
 * observed by the screen.
 */
public class ConfStateViewModel {

    @NonNull
    private final MutableLiveData<Integer> state = new MutableLiveData<>(0);

    public void setState(int newState) {
        state.postValue(newState);
    }

    @NonNull
    public LiveData<Integer> getState() {
        return state;
    }

    /** The screen's observers run again with the current state (after a dialog that changed what they show). */
    public void refreshState() {
        state.postValue(state.getValue());
    }
}
