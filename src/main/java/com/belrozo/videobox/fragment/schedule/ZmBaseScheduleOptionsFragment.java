package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

/**
 * The options that the schedule page and the personal meeting ID page share: a title bar with back
 * and done, and a row for each option, which opens the option's picker (the goSelect* calls) with
 * the value chosen so far; the picker's answer comes back to onActivityResult by its request code
 * and is kept in the meeting being edited (getMeeting), which the page hands on when it is done.
 * Subclasses add their own rows in front (onAddOptionRows) and read their own pickers' answers
 * (onOptionResult).
 */
public abstract class ZmBaseScheduleOptionsFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "ZmBaseScheduleOptionsFragment";

    private static final String STATE_MEETING = "schedule_options_meeting";

    static final int REQUEST_TIME_ZONE = 2000;
    static final int REQUEST_AUTH = 2001;
    static final int REQUEST_MEETING_CONTACTS = 2004;
    static final int REQUEST_AUDIO = 2005;
    static final int REQUEST_JBH_TIME = 2006;
    static final int REQUEST_DATA_REGIONS = 2008;
    static final int REQUEST_E2E = 2009;
    static final int REQUEST_TRACKING_FIELD = 2010;
    static final int REQUEST_APPROVE_OR_BLOCK_REGIONS = 2011;
    static final int REQUEST_TEMPLATE = 2012;
    static final int REQUEST_WR_AND_JBH = 2013;
    static final int REQUEST_CONTACTS = 2014;
    static final int REQUEST_COMPANION_PRIVILEGE = 2015;
    static final int REQUEST_CMC_USER_TYPE = 2016;

    /** The rows' order in the AudioOptionParcelItem.AUDIO_TYPE_* values. */
    private static final int[] AUDIO_TYPE_NAMES = {R.string.zm_lbl_schedule_audio_voip,
            R.string.zm_lbl_schedule_audio_telephony, R.string.zm_lbl_schedule_audio_both};

    @NonNull
    private MeetingInfoProtos.MeetingInfoProto.Builder meeting = MeetingInfoProtos.MeetingInfoProto.newBuilder();

    @Nullable
    private LinearLayout panelOptions;

    @Nullable
    private TextView txtWrAndJbh, txtE2E, txtAudio, txtDataRegions, txtApproveRegions, txtTrackingField,
            txtCompanion, txtAuth, txtInvitees;

    /** The meeting as edited so far: the options chosen are kept in it. */
    @NonNull
    protected MeetingInfoProtos.MeetingInfoProto.Builder getMeeting() {
        return meeting;
    }

    /** The user the meeting is for (its host's id); null for the signed-in user. */
    @Nullable
    protected String getUserId() {
        return meeting.hasMeetingHostID() ? meeting.getMeetingHostID() : null;
    }

    /** The meeting that the page starts from (a new one, or the one edited). */
    @NonNull
    protected abstract MeetingInfoProtos.MeetingInfoProto loadMeeting();

    /** The page's title. */
    @StringRes
    protected abstract int getTitleRes();

    /** Done: the page hands the edited meeting on. */
    protected abstract void onDone();

    public abstract void goSelectTrackingField(TrackingFieldInfo trackingFieldInfo);

    public abstract void goSelectDataRegions(DataRegionsParcelItem item, String userId);

    public abstract void goSelectApproveOrBlockRegions(ApproveOrBlockRegionsOptionParcelItem item, String userId);

    public abstract void goSelectAudioOption(AudioOptionParcelItem item, String userId);

    public abstract void goSelectE2EOption(boolean isE2EChecked, String userId);

    public abstract void goSelectNewWRAndJbh(Bundle bundle);

    public abstract void goSelectMeetingContacts(SelectContactsParamter param);

    public abstract void goSelectCompanionPrivilege(List<CompanionPrivilegeItem> companionPrivileges);

    public abstract void goSelectChooseUserType(String selectedAuthId, String deletedAuthId,
            ArrayList<LoginMeetingAuthItem> authList, String userId, boolean fromPMI);

    /** The page is done with the meeting: the meeting as kept. */
    public abstract void onMeetingItemSelected(ScheduledMeetingItem meetingItem);

    /** Whether the page edits the personal meeting ID's meeting (the pickers are told so). */
    protected boolean isFromPMI() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_schedule_options_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        byte[] saved = savedInstanceState == null ? null : savedInstanceState.getByteArray(STATE_MEETING);
        try {
            meeting = saved != null ? MeetingInfoProtos.MeetingInfoProto.parseFrom(saved).toBuilder()
                    : loadMeeting().toBuilder();
        } catch (InvalidProtocolBufferException e) {
            LogHelper.error(TAG, e, "saved meeting could not be read");
            meeting = loadMeeting().toBuilder();
        }
        ((TextView) view.findViewById(R.id.txtTitle)).setText(getTitleRes());
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        panelOptions = view.findViewById(R.id.panelOptions);
        onAddOptionRows();
        txtWrAndJbh = addOptionRow(R.string.zm_lbl_schedule_wr_title_meet8, this::selectWrAndJbh);
        txtE2E = addOptionRow(R.string.zm_lbl_schedule_encryption_title_meet8,
                () -> goSelectE2EOption(meeting.getE2E(), getUserId()));
        txtAudio = addOptionRow(R.string.zm_lbl_schedule_audio_title, () -> {
            AudioOptionParcelItem item = new AudioOptionParcelItem();
            item.setAudioType(meeting.hasAudioType() ? meeting.getAudioType() : AudioOptionParcelItem.AUDIO_TYPE_BOTH);
            goSelectAudioOption(item, getUserId());
        });
        txtDataRegions = addOptionRow(R.string.zm_lbl_schedule_data_regions_title, () -> {
            DataRegionsParcelItem item = new DataRegionsParcelItem();
            item.setmSelectDataRegions(new ArrayList<>(meeting.getDataRegionsList()));
            goSelectDataRegions(item, getUserId());
        });
        txtApproveRegions = addOptionRow(R.string.zm_lbl_schedule_approve_regions_title, () -> {
            ApproveOrBlockRegionsOptionParcelItem item = new ApproveOrBlockRegionsOptionParcelItem();
            item.setType(meeting.getApproveOrBlockRegionsType());
            item.getRegions().addAll(meeting.getApproveOrBlockRegionsList());
            goSelectApproveOrBlockRegions(item, getUserId());
        });
        txtTrackingField = addOptionRow(R.string.zm_lbl_schedule_tracking_field_title, this::selectTrackingField);
        txtCompanion = addOptionRow(R.string.zm_lbl_schedule_companion_title,
                () -> goSelectCompanionPrivilege(getCompanionPrivileges()));
        txtAuth = addOptionRow(R.string.zm_lbl_schedule_auth_title_meet8, () -> goSelectChooseUserType(
                meeting.getAuthId(), null, getAuthItems(), getUserId(), isFromPMI()));
        txtInvitees = addOptionRow(R.string.zm_lbl_schedule_invitees_title, () -> {
            SelectContactsParamter param = new SelectContactsParamter();
            param.title = getString(R.string.zm_lbl_schedule_invitees_title);
            param.preSelectedItems = new ArrayList<>(meeting.getInviteesList());
            goSelectMeetingContacts(param);
        });
        refreshOptions();
    }

    /** Subclasses add their own rows (addOptionRow) in front of the shared ones. */
    protected void onAddOptionRows() {
    }

    /** Adds a row with the option's title that opens its picker; the text view of its value. */
    @NonNull
    protected TextView addOptionRow(@StringRes int titleRes, @NonNull Runnable onClick) {
        View row = LayoutInflater.from(requireContext()).inflate(R.layout.zm_schedule_option_row, panelOptions, false);
        ((TextView) row.findViewById(R.id.txtOptionTitle)).setText(titleRes);
        row.setOnClickListener(v -> onClick.run());
        if (panelOptions != null) {
            panelOptions.addView(row);
        }
        return row.findViewById(R.id.txtOptionValue);
    }

    /** Shows the value of each option as the meeting now holds it. */
    protected void refreshOptions() {
        setText(txtWrAndJbh, getString(meeting.getWaitingRoom() ? R.string.zm_lbl_schedule_on : R.string.zm_lbl_schedule_off)
                + ", " + getString(R.string.zm_lbl_schedule_jbh_title_meet8) + ": " + getJbhText());
        setText(txtE2E, getString(meeting.getE2E() ? R.string.zm_lbl_schedule_encryption_e2e_meet8
                : R.string.zm_lbl_schedule_encryption_enhanced_meet8));
        int audioType = meeting.hasAudioType() ? meeting.getAudioType() : AudioOptionParcelItem.AUDIO_TYPE_BOTH;
        setText(txtAudio, audioType >= 0 && audioType < AUDIO_TYPE_NAMES.length ? getString(AUDIO_TYPE_NAMES[audioType]) : "");
        setText(txtDataRegions, meeting.getDataRegionsCount() == 0 ? getString(R.string.zm_lbl_repeat_never_in_list)
                : TextUtils.join(", ", meeting.getDataRegionsList()));
        int approveType = meeting.getApproveOrBlockRegionsType();
        setText(txtApproveRegions, approveType == ApproveOrBlockRegionsOptionParcelItem.TYPE_NONE
                ? getString(R.string.zm_lbl_schedule_off)
                : getString(approveType == ApproveOrBlockRegionsOptionParcelItem.TYPE_BLOCK
                        ? R.string.zm_lbl_schedule_block_regions : R.string.zm_lbl_schedule_approve_regions)
                        + ": " + TextUtils.join(", ", meeting.getApproveOrBlockRegionsList()));
        setText(txtTrackingField, meeting.hasTrackingField()
                ? meeting.getTrackingField() + ": " + meeting.getTrackingValue() : getString(R.string.zm_lbl_repeat_never_in_list));
        setText(txtCompanion, meeting.hasCompanionPrivilege() ? meeting.getCompanionPrivilege()
                : getString(R.string.zm_lbl_schedule_companion_everyone));
        setText(txtAuth, meeting.hasAuthId() ? meeting.getAuthId() : getString(R.string.zm_lbl_schedule_auth_anyone));
        setText(txtInvitees, String.valueOf(meeting.getInviteesCount()));
    }

    /** Join before host as the meeting holds it: off, anytime, or minutes before the start. */
    @NonNull
    protected String getJbhText() {
        if (!meeting.getCanJoinBeforeHost()) {
            return getString(R.string.zm_lbl_schedule_off);
        }
        int minutes = meeting.getJbhTime();
        return minutes == 0 ? getString(R.string.zm_lbl_schedule_jbh_anytime_meet8)
                : getResources().getQuantityString(R.plurals.zm_lbl_schedule_jbh_minutes_meet8, minutes, minutes);
    }

    protected static void setText(@Nullable TextView view, @Nullable CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private void selectWrAndJbh() {
        Bundle bundle = new Bundle();
        bundle.putInt("njf_selected_jbh_time", meeting.getJbhTime());
        bundle.putBoolean("njf_selected_wr_state", meeting.getWaitingRoom());
        bundle.putInt("njf_selected_wr_type", meeting.getWaitingRoomType());
        bundle.putInt("njf_ext_wr_type", meeting.getExtWaitingRoomType());
        goSelectNewWRAndJbh(bundle);
    }

    private void selectTrackingField() {
        if (meeting.hasTrackingField()) {
            goSelectTrackingField(new TrackingFieldInfo(meeting.getTrackingField(), meeting.getTrackingValue(), meeting.getTrackingValue()));
            return;
        }
        PTUserSetting setting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        List<TrackingFieldInfo> fields = setting.getTrackingFields(getUserId());
        goSelectTrackingField(fields.isEmpty() ? null : fields.get(0));
    }

    /** Who may use the AI companion: everyone or the host only, the meeting's choice checked. */
    @NonNull
    private List<CompanionPrivilegeItem> getCompanionPrivileges() {
        String everyone = getString(R.string.zm_lbl_schedule_companion_everyone);
        String hostOnly = getString(R.string.zm_lbl_schedule_companion_host_only);
        String chosen = meeting.hasCompanionPrivilege() ? meeting.getCompanionPrivilege() : everyone;
        List<CompanionPrivilegeItem> items = new ArrayList<>();
        items.add(new CompanionPrivilegeItem(everyone, everyone.equals(chosen)));
        items.add(new CompanionPrivilegeItem(hostOnly, hostOnly.equals(chosen)));
        return items;
    }

    /** The account's ways of letting only signed-in users join. */
    @NonNull
    private ArrayList<LoginMeetingAuthItem> getAuthItems() {
        return new ArrayList<>(ZmPTApp.getInstance().getUserApp().getUserSetting().getMeetingAuthItems(getUserId()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finishFragment(true);
        } else if (id == R.id.btnDone) {
            onDone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_WR_AND_JBH:
                meeting.setJbhTime(data.getIntExtra("njf_selected_jbh_time", 0))
                        .setWaitingRoom(data.getBooleanExtra("njf_selected_wr_state", false))
                        .setWaitingRoomType(data.getIntExtra("njf_selected_wr_type", 0))
                        .setExtWaitingRoomType(data.getIntExtra("njf_ext_wr_type", 0));
                // With the waiting room on, no one gets in before the host.
                meeting.setCanJoinBeforeHost(!meeting.getWaitingRoom());
                break;
            case REQUEST_E2E:
                meeting.setE2E(data.getBooleanExtra(E2EOptionActivity.ARG_SELECT_E2E_TYPE, false));
                break;
            case REQUEST_AUDIO: {
                AudioOptionParcelItem item = data.getParcelableExtra(AudioOptionActivity.ARG_AUDIO_OPTION_ITEM);
                if (item != null) {
                    meeting.setAudioType(item.getAudioType());
                }
                break;
            }
            case REQUEST_DATA_REGIONS: {
                DataRegionsParcelItem item = data.getParcelableExtra(DataRegionsOptionActivity.ARG_SELECT_DATA_REGIONS_ITEM);
                if (item != null) {
                    meeting.clearDataRegions().addAllDataRegions(item.getmSelectDataRegions());
                }
                break;
            }
            case REQUEST_APPROVE_OR_BLOCK_REGIONS: {
                ApproveOrBlockRegionsOptionParcelItem item =
                        data.getParcelableExtra(ApproveOrBlockRegionsOptionActivity.ARG_APPROVE_OR_BLOCK_REGIONS_ITEM);
                if (item != null) {
                    meeting.setApproveOrBlockRegionsType(item.getType())
                            .clearApproveOrBlockRegions().addAllApproveOrBlockRegions(item.getRegions());
                }
                break;
            }
            case REQUEST_TRACKING_FIELD: {
                TrackingFieldInfo info = data.getParcelableExtra(TrackFieldOptionActivity.ARG_SELECT_TRACK_FIELD_ITEM);
                if (info != null && info.getTrackingField() != null) {
                    meeting.setTrackingField(info.getTrackingField());
                    String value = info.getTrackingMtValue();
                    if (value != null) {
                        meeting.setTrackingValue(value);
                    }
                }
                break;
            }
            case REQUEST_COMPANION_PRIVILEGE: {
                CompanionPrivilegeItem item = data.getParcelableExtra(CompanionPrivilegeOptionActivity.ARG_COMPANION_PRIVILEGE_ITEM);
                if (item != null && item.getmDescription() != null) {
                    meeting.setCompanionPrivilege(item.getmDescription());
                }
                break;
            }
            case REQUEST_AUTH: {
                LoginMeetingAuthItem item = data.getParcelableExtra("extra_meeting_auth_item");
                if (item != null && item.getAuthId() != null) {
                    meeting.setAuthId(item.getAuthId());
                } else {
                    meeting.clearAuthId();
                }
                break;
            }
            case REQUEST_MEETING_CONTACTS: {
                ArrayList<String> jids = data.getStringArrayListExtra(MMSelectContactsFragment.RESULT_SELECTED_CONTACTS);
                if (jids != null) {
                    meeting.clearInvitees().addAllInvitees(jids);
                }
                break;
            }
            default:
                onOptionResult(requestCode, data);
                break;
        }
        refreshOptions();
    }

    /** A subclass's own picker answered (RESULT_OK) under this request code. */
    protected void onOptionResult(int requestCode, @NonNull Intent data) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putByteArray(STATE_MEETING, meeting.build().toByteArray());
    }

    /** The meeting as the meeting list holds it, from what the engine kept. */
    @NonNull
    protected static ScheduledMeetingItem toMeetingItem(@Nullable String eventId, @NonNull MeetingInfoProtos.MeetingInfoProto kept) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.setTopic(kept.getTopic());
        item.setMeetingNo(kept.getMeetingNumber());
        item.setmRealMeetingNo(kept.getMeetingNumber());
        item.setOriginalMeetingNo(kept.getMeetingNumber());
        item.setRealStartTime(kept.getStartTime() * 1000L);
        item.setmOccurenceTime(kept.getStartTime() * 1000L);
        item.setDuration(kept.getDuration());
        item.setHostId(kept.getMeetingHostID());
        item.setHostName(kept.getMeetingHostName());
        item.setMeetingMasterEventId(eventId);
        item.setVoipOff(kept.getVoipOff());
        item.setJoinMeetingUrl(kept.getJoinMeetingUrl());
        return item;
    }
}
