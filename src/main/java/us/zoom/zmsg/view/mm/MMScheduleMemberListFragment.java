package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The attendees of a meeting scheduled in a chat (the ScheduleMeetingBean under
 * "schedule_meeting_bean"), by display name, under the meeting's topic. Subclasses give the
 * messaging context.
 */
public abstract class MMScheduleMemberListFragment extends ZMDialogFragment {

    public static final String ARG_MEETING_BEAN = "schedule_meeting_bean";

    protected abstract MessengerInstance getMessengerInst();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        Serializable value = args == null ? null : args.getSerializable(ARG_MEETING_BEAN);
        IMProtos.ScheduleMeetingInfo info = value instanceof ScheduleMeetingBean
            ? ((ScheduleMeetingBean) value).getScheduleMeetingInfo() : null;
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        TextView title = new TextView(inflater.getContext());
        title.setText(info == null ? null : info.getTopic());
        title.setPadding(padding, padding, padding, padding);
        content.addView(title);
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
            loadAttendeeNames(info)));
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return content;
    }

    @NonNull
    private List<String> loadAttendeeNames(@Nullable IMProtos.ScheduleMeetingInfo info) {
        List<String> names = new ArrayList<>();
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ScheduleChannelMeetingMgr mgr = messenger == null ? null : messenger.getScheduleChannelMeetingMgr();
        if (mgr == null || info == null) {
            return names;
        }
        for (String jid : mgr.searchMeetingAttendees("", info.getNumber())) {
            ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
            String name = buddy == null ? null : BuddyDisplayNames.getDisplayName(buddy);
            names.add(name == null || name.isEmpty() ? jid : name);
        }
        return names;
    }
}
