package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.SilentModeModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallErrorInfo;

/**
 * The silent-mode model of the meeting screen and its picture-in-picture view: a change of this
 * user's silent mode is handed on as CONF_SILENT_MODE_SCENE_CHANGED (true while in silent mode),
 * on which the scenes pause or resume, and the screen's view follows it (the waiting room while in
 * silent mode, the meeting otherwise: ON_CONF_VIEW_MODE_CHANGED). A failure of the meeting leaves
 * it with the failure's code.
 */
public class PipConfModel implements SilentModeModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    public PipConfModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    /** The meeting failed with the code: the screen leaves with that error (LEAVE_WITH_ERROR_CODE). */
    public void onConfFail(long errorCode) {
        confViewModel.getConfLiveDataHolder().getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE)
            .postValue(new LeaveCallErrorInfo((int) errorCode, false));
    }

    @Override
    public void onSilentModeChanged() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED);
        boolean inSilentMode = ConfHelper2.isMyselfInSilentMode();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(inSilentMode);
        } else {
            liveData.postValue(inSilentMode);
        }
        switchViewMode(inSilentMode ? ZmConfViewMode.SILENT_VIEW : ZmConfViewMode.CONF_VIEW);
    }

    /** The meeting screen shows the given view (the meeting, the waiting room, ...): ON_CONF_VIEW_MODE_CHANGED. */
    public void switchViewMode(@NonNull ZmConfViewMode viewMode) {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(viewMode);
        } else {
            liveData.postValue(viewMode);
        }
    }
}
