package us.zoom.zmsg.view.mm;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.model.RemindMeTimeItem;
import us.zoom.zmsg.repository.ReminderRepository;
import us.zoom.zmsg.repository.RepositoryProvider;
import us.zoom.zmsg.view.adapter.RemindMeTimeAdapter;

/**
 * "Remind me about this message": a sheet of reminder times (20 minutes, 1 hour, 3 hours from
 * now, or a custom time, which the messaging context's custom sheet takes), and, for a message
 * that has a reminder, its removal. Arguments: "session_id", "message_id", "server_time" (the
 * message), "timeout" (the seconds of the option chosen before, 0 for none), "isMsgFromGroup" and
 * "reminderAction".
 */
public abstract class RemindMeSheetFragment extends BottomSheetDialogFragment implements FakeSessionHost {

    /** What the sheet is opened for: a new reminder, or changing the message's reminder. */
    public enum Action {
        SET,
        EDIT
    }

    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_SERVER_TIME = "server_time";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_IS_MSG_FROM_GROUP = "isMsgFromGroup";
    public static final String KEY_REMINDER_ACTION = "reminderAction";

    private static final int[] OPTION_SECONDS = {20 * 60, 3600, 3 * 3600};
    private static final int[] OPTION_LABELS = {R.string.zm_mm_reminders_in_20_minutes,
            R.string.zm_mm_reminders_in_1_hour, R.string.zm_mm_reminders_in_3_hours};

    /** Opens this context's custom reminder sheet for the same message. */
    public abstract void showCustomReminderSheet();

    public String getSessionId() {
        return getArguments() == null ? "" : getArguments().getString(KEY_SESSION_ID, "");
    }

    public long getServerTime() {
        return getArguments() == null ? 0 : getArguments().getLong(KEY_SERVER_TIME);
    }

    public int getTimeout() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_TIMEOUT);
    }

    @NonNull
    public Action getAction() {
        Object action = getArguments() == null ? null : getArguments().getSerializable(KEY_REMINDER_ACTION);
        return action instanceof Action ? (Action) action : Action.SET;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = addRow(content, getString(R.string.zm_mm_reminders_remind_me));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        ArrayList<RemindMeTimeItem> times = new ArrayList<>();
        for (int i = 0; i < OPTION_SECONDS.length; i++) {
            times.add(new RemindMeTimeItem(OPTION_SECONDS[i], getString(OPTION_LABELS[i])));
        }
        // Each row's tag is its position in the list of times.
        RecyclerView timeList = new RecyclerView(inflater.getContext());
        timeList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        timeList.setAdapter(new RemindMeTimeAdapter(times, v -> setReminder(times.get((Integer) v.getTag()).getSeconds())));
        content.addView(timeList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addRow(content, getString(R.string.zm_mm_reminders_custom_reminder_title_285622)).setOnClickListener(v -> {
            dismiss();
            showCustomReminderSheet();
        });
        if (getAction() == Action.EDIT || getRepository().hasReminder(getSessionId(), getServerTime())) {
            addRow(content, getString(R.string.zm_mm_reminders_remove_reminder)).setOnClickListener(v -> removeReminder());
        }
        return content;
    }

    private TextView addRow(LinearLayout content, CharSequence text) {
        TextView row = new TextView(content.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                content.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @NonNull
    private ReminderRepository getRepository() {
        return RepositoryProvider.getReminderRepository(getMessengerInst());
    }

    /** Sets the message's reminder the given seconds from now, keeping its note. */
    private void setReminder(int seconds) {
        ReminderRepository repository = getRepository();
        if (!repository.isEnabled()) {
            ToastUtils.show(getString(R.string.zm_mm_reminders_disabled_285622), Toast.LENGTH_LONG);
        } else {
            com.belrozo.videobox.ptapp.IMProtos.ReminderInfo info = repository.getReminderInfo(getSessionId(), getServerTime());
            if (repository.saveReminder(getSessionId(), getServerTime(), seconds, info == null ? "" : info.getNote()) != 0) {
                ToastUtils.show(getString(R.string.zm_mm_reminders_reminder_error_285622), Toast.LENGTH_LONG);
            }
        }
        dismiss();
    }

    private void removeReminder() {
        if (getRepository().removeReminder(getSessionId(), getServerTime()) != 0) {
            ToastUtils.show(getString(R.string.zm_mm_reminders_reminder_error_285622), Toast.LENGTH_LONG);
        }
        dismiss();
    }
}
