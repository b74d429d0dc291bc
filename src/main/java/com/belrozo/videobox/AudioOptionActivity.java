package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;

import us.zoom.videomeetings.R;

/**
 * Lets the user pick which audio the participants of a meeting being scheduled may use (computer
 * audio, telephone, or both). Back hands the choice to the caller under the extra it came in,
 * ARG_AUDIO_OPTION_ITEM.
 */
public class AudioOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_AUDIO_OPTION_ITEM = "ARG_AUDIO_OPTION_ITEM";
    public static final String ARG_USER_ID = "ARG_USER_ID";

    /** The list's rows, in the order of the AUDIO_TYPE_* values. */
    private static final int[] AUDIO_TYPE_NAMES = {R.string.zm_lbl_schedule_audio_voip,
            R.string.zm_lbl_schedule_audio_telephony, R.string.zm_lbl_schedule_audio_both};

    private AudioOptionParcelItem item;

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable AudioOptionParcelItem item,
            @Nullable String userId) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, AudioOptionActivity.class);
        intent.putExtra(ARG_AUDIO_OPTION_ITEM, item);
        intent.putExtra(ARG_USER_ID, userId);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_schedule_option_list_meet8);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        item = state == null ? null : state.getParcelable(ARG_AUDIO_OPTION_ITEM);
        if (item == null) {
            item = new AudioOptionParcelItem();
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_audio_title);
        findViewById(R.id.btnBack).setOnClickListener(v -> onOkDone());
        ListView listView = findViewById(R.id.lvScheduleOption);
        String[] names = new String[AUDIO_TYPE_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(AUDIO_TYPE_NAMES[i]);
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(item.getAudioType(), true);
        listView.setOnItemClickListener((parent, view, position, id) -> item.setAudioType(position));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_AUDIO_OPTION_ITEM, item);
    }

    @Override
    public void onBackPressed() {
        onOkDone();
    }

    /** The user is done choosing: the choice goes back to the caller. */
    public void onOkDone() {
        Intent data = new Intent();
        data.putExtra(ARG_AUDIO_OPTION_ITEM, item);
        finishWithResult(data);
    }
}
