package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.videomeetings.R;

/**
 * The scheduled SMS messages (messages set to go out at a later time) of one session, or of all
 * sessions when the session id is empty: each with its text and the time it goes out. The list is
 * SmsScheduleMsgViewModel's.
 */
public class SmsScheduleMsgListFragment extends ZMDialogFragment {
    private static final String ARG_SESSION_ID = "sessionId";

    public static void open(@NonNull Fragment fragment, @Nullable String sessionId) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        SimpleActivity.show(fragment, SmsScheduleMsgListFragment.class.getName(), args, 0);
    }

    /**
     * The input's message is to go later (its text, time and pictures in info): it is scheduled,
     * and the session's scheduled messages open (of all sessions for an empty session id).
     */
    public static void show(@NonNull Fragment fragment, @Nullable String sessionId,
            @Nullable SmsScheduleMessageItem.ScheduleMessageInfo info) {
        if (info != null) {
            CmmSIPMessageManager.getInstance().requestCreateScheduleMessage(info);
        }
        open(fragment, sessionId);
    }

    /**
     * Opens the scheduled messages of the session the scheduled message scheduleId belongs to (of all sessions
     * when it names none), where it now shows.
     */
    public static void launch(@NonNull Fragment fragment, @Nullable String scheduleId) {
        PhoneProtos.PBXSmsScheduleMessage message = CmmSIPMessageManager.getInstance().getScheduleMessageById(scheduleId);
        open(fragment, message == null ? null : message.getSessionId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.zm_sip_sms_schedule_msg_list_title_647297);
        root.addView(title);
        ListView list = new ListView(inflater.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text2)).setText(DateUtils.formatDateTime(getContext(),
                        times.get(position), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                return row;
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        SmsScheduleMsgViewModel viewModel = new ViewModelProvider(this).get(SmsScheduleMsgViewModel.class);
        viewModel.getMessages().observe(getViewLifecycleOwner(), messages -> {
            adapter.clear();
            times.clear();
            for (SmsScheduleMessageItem message : messages) {
                adapter.add(message.getTitle());
                times.add(message.getScheduledTime());
            }
        });
        Bundle args = getArguments();
        viewModel.resetForSession(args == null ? null : args.getString(ARG_SESSION_ID));
        return root;
    }

    private final ArrayList<Long> times = new ArrayList<>();

    /** The page's close: it leaves the scheduled messages. */
    public static void onScheduledMessageListClick(SmsScheduleMsgListFragment fragment, View view) {
        fragment.finishFragment(true);
    }
}
