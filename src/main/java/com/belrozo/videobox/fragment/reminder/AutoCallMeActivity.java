package com.belrozo.videobox.fragment.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.schedule.MeetingReminderHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * "Auto call me": when a scheduled meeting is about to start, the app calls the user with this
 * page instead of a reminder notification. Join starts the meeting (with the meeting's audio and
 * video choice), Decline closes the page.
 */
public class AutoCallMeActivity extends ZMActivity {

    private static final String ARG_REMINDER_MODEL = "ARG_REMINDER_MODEL";

    /** Shows the call for the meeting that the reminder names. */
    public static void show(@NonNull Context context, @NonNull ReminderModel reminderModel) {
        Intent intent = new Intent(context, AutoCallMeActivity.class);
        intent.putExtra(ARG_REMINDER_MODEL, reminderModel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReminderModel model = getIntent().getParcelableExtra(ARG_REMINDER_MODEL);
        if (model == null) {
            finish();
            return;
        }
        setContentView(R.layout.zm_auto_call_me);
        ((TextView) findViewById(R.id.txtTopic)).setText(model.getMeetingTopic());
        TextView host = findViewById(R.id.txtHost);
        if (StringUtils.isEmptyOrNull(model.getHostName())) {
            host.setVisibility(TextView.GONE);
        } else {
            host.setText(getString(R.string.zm_auto_call_me_host_shellremind, model.getHostName()));
        }
        findViewById(R.id.btnJoin).setOnClickListener(v -> {
            MeetingReminderHelper.getInstance().startMeeting(this, model.getReallyMeetingNumber(),
                    model.getHideAudio(), model.getHideoVideo());
            finish();
        });
        findViewById(R.id.btnDecline).setOnClickListener(v -> finish());
    }
}
