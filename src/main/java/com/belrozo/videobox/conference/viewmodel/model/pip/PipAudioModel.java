package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;

import unnamed.AppHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;

/**
 * The audio model of the meeting screen (and of its picture-in-picture view): the audio buttons act
 * on this user's audio, and the audio-connecting status is shown again from the meeting screen's
 * live data.
 */
public class PipAudioModel implements ConfAudioModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    @Nullable
    private RecordStatusInfo recordStatusInfo;

    public PipAudioModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public void handleAudioClick(boolean fromMoreMenu) {
        CmmUser myself = getMyself();
        if (myself == null) {
            return;
        }
        if (myself.getAudioStatusObj().getAudiotype() == CmmUser.AUDIO_TYPE_NONE) {
            post(confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG), true);
            return;
        }
        ZoomMeetingSDKAudioHelper.getInstance().muteMyAudio(!myself.getAudioStatusObj().getIsMuted());
    }

    @Override
    public void handleUnmuteClick(boolean fromMoreMenu) {
        CmmUser myself = getMyself();
        if (myself == null) {
            return;
        }
        if (myself.getAudioStatusObj().getAudiotype() == CmmUser.AUDIO_TYPE_NONE) {
            post(confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG), true);
            return;
        }
        ZoomMeetingSDKAudioHelper.getInstance().muteMyAudio(false);
    }

    @Override
    public void refreshAudioConnectStatus() {
        MutableLiveData<Object> liveData = confViewModel.getConfLiveDataHolder()
            .getMutableLiveData(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS);
        Object status = liveData.getValue();
        if (status != null) {
            post(liveData, status);
        }
    }

    @Override
    @NonNull
    public RecordStatusInfo getRecordStatusInfo() {
        if (recordStatusInfo != null) {
            return recordStatusInfo;
        }
        // Until the engine reports a change, the state is read from the meeting's recording manager.
        RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst(1).getRecordMgr();
        boolean recording = recordMgr != null && recordMgr.isRecordingInProgress();
        boolean mine = recording && recordMgr.isMyRecordIndicatorAvailable();
        return new RecordStatusInfo(mine, recording && !mine, false, recording && recordMgr.isCMRPaused(), false);
    }

    /** Keeps the meeting's recording state as the engine last reported it. */
    public void setRecordStatusInfo(@Nullable RecordStatusInfo recordStatusInfo) {
        this.recordStatusInfo = recordStatusInfo;
    }

    @Nullable
    private static CmmUser getMyself() {
        CmmUserList userList = AppHelper.getConfUserList();
        return userList == null ? null : userList.getMyself();
    }

    private static void post(@NonNull MutableLiveData<Object> liveData, @NonNull Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
