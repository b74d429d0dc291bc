package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.model.audio.ZmInMeetingAudioSettingModel;

import java.lang.ref.WeakReference;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The host's in-meeting settings: what participants are allowed to do. Each switch shows the
 * meeting's current setting and changes it; a change the meeting refuses springs back. The open
 * screen reads the settings again when something else changes them (updateIfExists). Section 2
 * (SECTION_AUDIO) shows the in-meeting audio settings instead.
 */
public class InMeetingSettingsActivity extends ZMActivity {

    /** The section the caller asked for (0, 1 or 2 from the meeting's More menu). */
    public static final String EXTRA_SECTION = "section";

    /** The More menu's in-meeting audio settings: the audio profile the meeting's audio uses. */
    public static final int SECTION_AUDIO = 2;

    private interface SettingReader {
        boolean isAllowed(@NonNull InMeetingService service);
    }

    private interface SettingWriter {
        MobileRTCSDKError allow(@NonNull InMeetingService service, boolean allow);
    }

    @Nullable
    private static WeakReference<InMeetingSettingsActivity> openScreen;

    private final CheckBox[] switches = new CheckBox[5];
    private final SettingReader[] readers = {
            InMeetingService::isParticipantsUnmuteSelfAllowed,
            InMeetingService::isParticipantsRenameAllowed,
            InMeetingService::isParticipantsStartVideoAllowed,
            InMeetingService::isParticipantsShareWhiteBoardAllowed,
            InMeetingService::isParticipantRequestLocalRecordingAllowed};
    private final SettingWriter[] writers = {
            InMeetingService::allowParticipantsToUnmuteSelf,
            InMeetingService::allowParticipantsToRename,
            InMeetingService::allowParticipantsToStartVideo,
            InMeetingService::allowParticipantsToShareWhiteBoard,
            InMeetingService::allowParticipantsToRequestLocalRecording};
    private final int[] labels = {
            R.string.zm_sdk_settings_allow_unmute,
            R.string.zm_sdk_settings_allow_rename,
            R.string.zm_sdk_settings_allow_start_video,
            R.string.zm_sdk_settings_allow_share_whiteboard,
            R.string.zm_sdk_settings_allow_request_local_recording};

    public static void show(@NonNull ZMActivity activity, int section) {
        Intent intent = new Intent(activity, InMeetingSettingsActivity.class);
        intent.putExtra(EXTRA_SECTION, section);
        activity.startActivity(intent);
    }

    /** Reads the settings again on the open settings screen, if there is one. */
    public static void updateIfExists() {
        InMeetingSettingsActivity screen = openScreen == null ? null : openScreen.get();
        if (screen != null && !screen.isFinishing()) {
            screen.refreshSettings();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(EXTRA_SECTION, 0) == SECTION_AUDIO) {
            showAudioProfiles();
            return;
        }
        setTitle(R.string.zm_title_setting);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < switches.length; i++) {
            final int index = i;
            CheckBox box = new CheckBox(this);
            box.setText(labels[i]);
            box.setOnClickListener(v -> onSwitchClicked(index));
            switches[i] = box;
            list.addView(box);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
        openScreen = new WeakReference<>(this);
    }

    /**
     * The in-meeting audio settings: background noise suppression, original sound (while no profile
     * is made mandatory) and personalized audio isolation (once the user's voice is recorded), the
     * profile in use checked. A tap selects a profile; the check follows what the meeting's audio
     * then uses.
     */
    private void showAudioProfiles() {
        setTitle(R.string.zm_in_meeting_audio_settings_941677);
        ZmInMeetingAudioSettingModel model = new ViewModelProvider(this).get(ZmInMeetingAudioSettingModel.class);
        getLifecycle().addObserver(model);
        RadioGroup group = new RadioGroup(this);
        addAudioProfile(group, model, 1, R.string.zm_option_title_auto_noise_shell6);
        if (model.isOriginalSoundAllowed()) {
            addAudioProfile(group, model, 2, R.string.zm_option_title_original_sound_shell6);
        }
        if (model.canKeepOriginalInput()) {
            addAudioProfile(group, model, 4, R.string.zm_option_title_audio_iso_804107);
        }
        model.getAudioProfileLiveData().observe(this, value -> group.check(value.getValue().first));
        model.init(false);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(group);
        setContentView(scrollView);
    }

    private void addAudioProfile(@NonNull RadioGroup group, @NonNull ZmInMeetingAudioSettingModel model, int profile, int label) {
        RadioButton button = new RadioButton(this);
        button.setId(profile);
        button.setText(label);
        button.setOnClickListener(v -> model.selectAudioProfile(profile, true));
        group.addView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openScreen != null && openScreen.get() == this) {
            openScreen = null;
        }
    }

    private void onSwitchClicked(int index) {
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if (service != null) {
            writers[index].allow(service, switches[index].isChecked());
        }
        refreshSettings();
    }

    private void refreshSettings() {
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        // Outside a meeting there is nothing to set.
        if (service == null) {
            finish();
            return;
        }
        for (int i = 0; i < switches.length; i++) {
            if (switches[i] != null) {
                switches[i].setChecked(readers[i].isAllowed(service));
            }
        }
    }
}
