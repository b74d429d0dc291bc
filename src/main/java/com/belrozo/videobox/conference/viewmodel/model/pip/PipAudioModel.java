package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmAudioBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.sdk.ConfStatusHolder;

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

    /** Mutes (true) or unmutes (false) this user's audio. */
    public void setMuted(boolean muted) {
        ZoomMeetingSDKAudioHelper.getInstance().muteMyAudio(muted);
    }

    /** Shows the audio choices (device audio, dial-in, call me) on the meeting screen when asked. */
    public void onShowAudioSelection(boolean show) {
        ZmConfActivity activity = ConfStatusHolder.getInstance().getConfActivity();
        if (show && activity != null) {
            ZmAudioBottomSheet.show(activity.getSupportFragmentManager());
        }
    }

    /** The host asks this user to unmute: the screen asks the user to speak (SHOW_CONF_ALLOW_TALK_DIALOG). */
    public void onAudioHostAskUnmute(@NonNull UserEvent userEvent) {
        if (ConfHelper2.isMyselfEvent(userEvent)) {
            post(confViewModel.getConfLiveDataHolder().getDialogLiveData(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG), true);
        }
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
