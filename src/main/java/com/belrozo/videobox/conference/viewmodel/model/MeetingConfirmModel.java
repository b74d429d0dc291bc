package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/**
 * What the join asks the user before it goes on, as the meeting screen sees it: whether the screen
 * name was filled in for the user, and the check of the join's status, which asks for the meeting
 * info (JB_CONFIRM_MEETING_INFO: the name and passcode dialog) while the join waits for the passcode.
 * The meeting screen keeps one under its class name and checks once when it opens.
 */
public class MeetingConfirmModel {

    @NonNull
    private final ZmBaseConfViewModel confViewModel;

    private boolean screenNameFilled;

    public MeetingConfirmModel(@NonNull ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
        checkMeetingStatus();
    }

    /** The screen name field was filled in from the name the user gave before. */
    public void setScreenNameFilled(boolean filled) {
        screenNameFilled = filled;
    }

    public void checkMeetingStatus() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null && confContext.needPromptInputPassword()) {
            confViewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.JB_CONFIRM_MEETING_INFO).postValue(true);
        }
    }
}
