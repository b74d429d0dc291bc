package com.belrozo.videobox.confapp.meeting.report;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

/**
 * Reports from the meeting: the host picks the participants to report in the meeting's participant
 * list, where each one's remove sheet removes and reports that user (ExpelAndReportUserInfo).
 */
public class ZmInMeetingReportMgr {

    private static final ZmInMeetingReportMgr INSTANCE = new ZmInMeetingReportMgr();

    private ZmInMeetingReportMgr() {
    }

    @NonNull
    public static ZmInMeetingReportMgr getInstance() {
        return INSTANCE;
    }

    /** Opens the meeting's participant list over the meeting screen, as the toolbar's participants button does. */
    public void startReport(@NonNull FragmentActivity activity) {
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel != null) {
            confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_PLIST).setValue(true);
        }
    }
}
