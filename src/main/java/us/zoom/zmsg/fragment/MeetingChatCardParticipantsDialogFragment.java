package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting of a meeting card in a chat and who took part: its topic, its number and how many
 * joined, from the arguments MMNavigationHelper puts ("meetingTopic", "meetingID",
 * "meetingParticipantsCount"; absent when the message carried no meeting). A page on phones, a
 * dialog on tablets.
 */
public class MeetingChatCardParticipantsDialogFragment extends ZMDialogFragment {

    public static final String ARG_SESSION_ID = "sessionID";
    public static final String ARG_MESSAGE_ID = "messageID";
    public static final String ARG_MEETING_ID = "meetingID";
    public static final String ARG_MEETING_TOPIC = "meetingTopic";
    public static final String ARG_PARTICIPANTS_COUNT = "meetingParticipantsCount";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(args.getString(ARG_MEETING_TOPIC));
        content.addView(title);
        String meetingId = args.getString(ARG_MEETING_ID);
        if (!StringUtils.isEmptyOrNull(meetingId)) {
            TextView idView = new TextView(inflater.getContext());
            idView.setText(getString(R.string.zm_mm_meeting_card_meeting_id, meetingId));
            content.addView(idView);
        }
        TextView countView = new TextView(inflater.getContext());
        countView.setText(getString(R.string.zm_mm_meeting_card_participants_count,
                args.getInt(ARG_PARTICIPANTS_COUNT)));
        content.addView(countView);
        return content;
    }
}
