package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.zmeetingmsg.MeetingChatUtils;

/**
 * The list of meeting participants to choose a chat receiver from: the root of
 * viewstub_chat_buddy_choose_list_view, which its binding casts to this class, and the view that the
 * sub-chat buddy chooser inflates from its view stub. It lists everyone, then each other participant,
 * by name.
 */
public class ConfChatBuddyListView extends ListView {

    @NonNull
    private final List<ConfChatAttendeeItem> buddies = new ArrayList<>();

    public ConfChatBuddyListView(Context context) {
        super(context);
    }

    public ConfChatBuddyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfChatBuddyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lists the meeting's participants again, as the meeting has them now. */
    public void reload() {
        buddies.clear();
        buddies.add(new ConfChatAttendeeItem(getContext().getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        for (int i = 0; userList != null && i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && (myself == null || user.getNodeId() != myself.getNodeId())) {
                buddies.add(new ConfChatAttendeeItem(user));
            }
        }
        List<String> names = new ArrayList<>();
        for (ConfChatAttendeeItem buddy : buddies) {
            names.add(buddy.name);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /** The participant at that row, or null. */
    @Nullable
    public ConfChatAttendeeItem getBuddyAt(int position) {
        return position >= 0 && position < buddies.size() ? buddies.get(position) : null;
    }
}
