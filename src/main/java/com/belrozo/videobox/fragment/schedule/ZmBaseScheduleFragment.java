package com.belrozo.videobox.fragment.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.CmcUserTypeActivity;
import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.CalendarEventsMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

/**
 * The schedule page: a meeting's topic, start (date, then time), duration and time zone, who may
 * host it besides the user, its template and who joins as which user type, and the options it
 * shares with the personal meeting ID page. A new meeting (empty arguments) starts at the next full
 * hour for an hour; with "isEditMeeting" it starts from the argument "meetingItem". Done hands the
 * meeting to the engine's calendar (an edited one under its own event and number, a new one gets
 * both) and then to onMeetingItemSelected.
 */
public abstract class ZmBaseScheduleFragment extends ZmBaseScheduleOptionsFragment {

    /** The durations offered, in minutes. */
    private static final int[] DURATIONS = {15, 30, 45, 60, 90, 120, 180};

    @Nullable
    private EditText edtTopic;

    @Nullable
    private TextView txtStart, txtDuration, txtTimeZone, txtJbh, txtAltHosts, txtTemplate, txtCmcUserType;

    public abstract void goSelectTimeZone(String timeZoneID);

    public abstract void goSelectJbhTime(Bundle bundle);

    public abstract void goSelectContacts(SelectContactsParamter params);

    public abstract void goSelectCmcUserType(boolean isRepeatedMeeting, int cmcUserType, String specifiedGroupId);

    public abstract void goSelectTemplateOption(TemplateItem templateItem, String userId);

    /** Whether the user's account lets participants join a set time before the host. */
    public boolean isJbhTimeSupported() {
        return ZmPTApp.getInstance().getUserApp().getUserSetting().isJbhTimeSupported(getUserId());
    }

    private boolean isEditMeeting() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("isEditMeeting", false);
    }

    @Nullable
    private ScheduledMeetingItem getEditedItem() {
        Bundle args = getArguments();
        return args == null ? null : (ScheduledMeetingItem) args.getSerializable("meetingItem");
    }

    @NonNull
    @Override
    protected MeetingInfoProtos.MeetingInfoProto loadMeeting() {
        ScheduledMeetingItem item = isEditMeeting() ? getEditedItem() : null;
        if (item != null) {
            MeetingInfoProtos.MeetingInfoProto kept = CalendarEventsMgr.getInstance().getEvent(item.getMeetingMasterEventId());
            if (kept != null) {
                return kept;
            }
            MeetingInfoProtos.MeetingInfoProto.Builder meeting = MeetingInfoProtos.MeetingInfoProto.newBuilder()
                    .setTopic(item.getTopic() == null ? "" : item.getTopic())
                    .setMeetingNumber(item.getMeetingNo())
                    .setStartTime(item.getRealStartTime() / 1000L)
                    .setDuration(item.getDuration())
                    .setVoipOff(item.isVoipOff());
            if (item.getHostId() != null) {
                meeting.setMeetingHostID(item.getHostId());
            }
            if (item.getHostName() != null) {
                meeting.setMeetingHostName(item.getHostName());
            }
            if (item.getJoinMeetingUrl() != null) {
                meeting.setJoinMeetingUrl(item.getJoinMeetingUrl());
            }
            return meeting.build();
        }
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, 1);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        MeetingInfoProtos.MeetingInfoProto.Builder meeting = MeetingInfoProtos.MeetingInfoProto.newBuilder()
                .setStartTime(start.getTimeInMillis() / 1000L)
                .setDuration(60)
                .setTimeZoneId(TimeZone.getDefault().getID());
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile != null) {
            meeting.setMeetingHostID(profile.getUserID()).setMeetingHostName(profile.getUserName());
        }
        return meeting.build();
    }

    @Override
    protected int getTitleRes() {
        return isEditMeeting() ? R.string.zm_lbl_schedule_edit_title : R.string.zm_lbl_schedule_title;
    }

    @Override
    protected void onAddOptionRows() {
        View view = getView();
        if (view == null) {
            return;
        }
        edtTopic = view.findViewById(R.id.edtTopic);
        edtTopic.setVisibility(View.VISIBLE);
        edtTopic.setText(getMeeting().getTopic());
        edtTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMeeting().setTopic(s.toString());
            }
        });
        txtStart = addOptionRow(R.string.zm_lbl_schedule_start_title, this::pickStart);
        txtDuration = addOptionRow(R.string.zm_lbl_schedule_duration_title, this::pickDuration);
        txtTimeZone = addOptionRow(R.string.zm_lbl_schedule_time_zone_title_meet8,
                () -> goSelectTimeZone(getMeeting().getTimeZoneId()));
        txtJbh = addOptionRow(R.string.zm_lbl_schedule_jbh_title_meet8, () -> {
            Bundle bundle = new Bundle();
            bundle.putInt("selected_jbh_time", getMeeting().getJbhTime());
            bundle.putBoolean("selected_jbh_status", getMeeting().getCanJoinBeforeHost());
            goSelectJbhTime(bundle);
        });
        txtAltHosts = addOptionRow(R.string.zm_lbl_schedule_alt_hosts_title, () -> {
            SelectContactsParamter param = new SelectContactsParamter();
            param.title = getString(R.string.zm_lbl_schedule_alt_hosts_title);
            param.preSelectedItems = new ArrayList<>(getMeeting().getAlternativeHostsList());
            goSelectContacts(param);
        });
        txtTemplate = addOptionRow(R.string.zm_lbl_schedule_template_title_meet8, () -> goSelectTemplateOption(
                getMeeting().hasTemplateId() ? new TemplateItem(getMeeting().getTemplateId(), 0, getMeeting().getTemplateId()) : null,
                getUserId()));
        txtCmcUserType = addOptionRow(R.string.zm_lbl_schedule_cmc_user_type_title,
                () -> goSelectCmcUserType(false, getMeeting().getCmcUserType(), getUserId()));
    }

    @Override
    protected void refreshOptions() {
        super.refreshOptions();
        MeetingInfoProtos.MeetingInfoProto.Builder meeting = getMeeting();
        if (getContext() == null) {
            return;
        }
        setText(txtStart, DateUtils.formatDateTime(getContext(), meeting.getStartTime() * 1000L,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        setText(txtDuration, getResources().getQuantityString(R.plurals.zm_lbl_schedule_duration_minutes,
                meeting.getDuration(), meeting.getDuration()));
        setText(txtTimeZone, TimeZoneUtils.getGmtOffsetString(meeting.getTimeZoneId()) + " " + meeting.getTimeZoneId());
        setText(txtJbh, getJbhText());
        setText(txtAltHosts, String.valueOf(meeting.getAlternativeHostsCount()));
        setText(txtTemplate, meeting.hasTemplateId() ? meeting.getTemplateId() : getString(R.string.zm_lbl_repeat_never_in_list));
        setText(txtCmcUserType, String.valueOf(meeting.getCmcUserType()));
    }

    private void pickStart() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(getMeeting().getStartTime() * 1000L);
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            start.set(year, month, day);
            new TimePickerDialog(requireContext(), (timePicker, hour, minute) -> {
                start.set(Calendar.HOUR_OF_DAY, hour);
                start.set(Calendar.MINUTE, minute);
                getMeeting().setStartTime(start.getTimeInMillis() / 1000L);
                refreshOptions();
            }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext())).show();
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickDuration() {
        String[] names = new String[DURATIONS.length];
        for (int i = 0; i < DURATIONS.length; i++) {
            names[i] = getResources().getQuantityString(R.plurals.zm_lbl_schedule_duration_minutes, DURATIONS[i], DURATIONS[i]);
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_lbl_schedule_duration_title)
                .setItems(names, (dialog, which) -> {
                    getMeeting().setDuration(DURATIONS[which]);
                    refreshOptions();
                })
                .show();
    }

    @Override
    protected void onOptionResult(int requestCode, @NonNull Intent data) {
        switch (requestCode) {
            case REQUEST_TIME_ZONE: {
                String timeZone = data.getStringExtra("time_zone_selected_name");
                if (timeZone != null) {
                    getMeeting().setTimeZoneId(timeZone);
                }
                break;
            }
            case REQUEST_JBH_TIME:
                getMeeting().setJbhTime(data.getIntExtra("selected_jbh_time", 0))
                        .setCanJoinBeforeHost(data.getBooleanExtra("selected_jbh_status", false));
                break;
            case REQUEST_CONTACTS: {
                ArrayList<String> jids = data.getStringArrayListExtra(MMSelectContactsFragment.RESULT_SELECTED_CONTACTS);
                if (jids != null) {
                    getMeeting().clearAlternativeHosts().addAllAlternativeHosts(jids);
                }
                break;
            }
            case REQUEST_TEMPLATE: {
                TemplateItem template = data.getParcelableExtra(TemplateOptionActivity.ARG_SELECT_TEMPLATE_ITEM);
                if (template != null && template.getTemplateId() != null) {
                    getMeeting().setTemplateId(template.getTemplateId());
                } else {
                    getMeeting().clearTemplateId();
                }
                break;
            }
            case REQUEST_CMC_USER_TYPE:
                getMeeting().setCmcUserType(data.getIntExtra(CmcUserTypeActivity.ARG_SELECT_CMC_USER_TYPE, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Schedules the meeting: a topic is needed; an edited meeting keeps its event and number, a new
     * one gets both from the calendar.
     */
    @Override
    protected void onDone() {
        MeetingInfoProtos.MeetingInfoProto.Builder meeting = getMeeting();
        if (meeting.getTopic().trim().isEmpty()) {
            if (edtTopic != null) {
                edtTopic.setError(getString(R.string.zm_schedule_topic_required));
            }
            return;
        }
        ScheduledMeetingItem edited = isEditMeeting() ? getEditedItem() : null;
        if (edited != null) {
            CalendarEventsMgr.getInstance().addEvent(edited.getMeetingMasterEventId(), meeting.build());
            onMeetingItemSelected(toMeetingItem(edited.getMeetingMasterEventId(), meeting.build()));
        } else {
            MeetingInfoProtos.MeetingInfoProto kept = CalendarEventsMgr.getInstance().scheduleMeeting(meeting.build());
            onMeetingItemSelected(toMeetingItem(CalendarEventsMgr.getInstance().getEventId(kept.getMeetingNumber()), kept));
        }
    }
}
