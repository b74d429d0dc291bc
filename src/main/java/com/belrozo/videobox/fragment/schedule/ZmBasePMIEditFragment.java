package com.belrozo.videobox.fragment.schedule;

import android.view.View;

import androidx.annotation.NonNull;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.ZMErrorMessageDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;

import us.zoom.videomeetings.R;

/**
 * The personal meeting ID page: the options of the meeting held on the signed-in user's personal
 * meeting ID (those it shares with the schedule page). Done asks the engine to keep them for that
 * meeting; when it does, the meeting goes to onMeetingItemSelected, else an error says why not.
 * Back leaves without a change (onFinish). Each tap on the page is also handed to onViewClicked.
 */
public abstract class ZmBasePMIEditFragment extends ZmBaseScheduleOptionsFragment {

    private static final String ERROR_TAG = "ZmBasePMIEditFragment error dialog";

    /** A view of the page was tapped (after the page has handled it). */
    public abstract void onViewClicked(View view);

    /** The page is left; isFinishNow: at once, with the usual transition. */
    public abstract void onFinish(boolean isFinishNow);

    @NonNull
    @Override
    protected MeetingInfoProtos.MeetingInfoProto loadMeeting() {
        MeetingInfoProtos.MeetingInfoProto pmiMeeting = ZmPTApp.getInstance().getUserApp().getPMIMeeting();
        if (pmiMeeting != null) {
            return pmiMeeting;
        }
        MeetingInfoProtos.MeetingInfoProto.Builder meeting = MeetingInfoProtos.MeetingInfoProto.newBuilder();
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile != null) {
            meeting.setMeetingNumber(profile.getPMI())
                    .setMeetingHostID(profile.getUserID())
                    .setMeetingHostName(profile.getUserName());
        }
        return meeting.build();
    }

    @Override
    protected int getTitleRes() {
        return R.string.zm_lbl_personal_meeting_id;
    }

    @Override
    protected boolean isFromPMI() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onFinish(true);
        } else {
            super.onClick(v);
        }
        onViewClicked(v);
    }

    @Override
    protected void onDone() {
        MeetingInfoProtos.MeetingInfoProto meeting = getMeeting().build();
        int result = ZmPTApp.getInstance().getUserApp().updatePMIMeeting(meeting);
        if (result == 0) {
            onMeetingItemSelected(toMeetingItem(null, meeting));
            return;
        }
        ArrayList<String> messages = new ArrayList<>();
        messages.add(result == 4106 ? getString(R.string.zm_alert_pmi_disabled_153610)
                : getString(R.string.zm_lbl_personal_meeting_change_fail_137135, getString(R.string.zm_lbl_personal_meeting_id)));
        ZMErrorMessageDialog.show(getFragmentManager(), getString(R.string.zm_lbl_personal_info_unable_save_137135), messages, ERROR_TAG);
    }
}
