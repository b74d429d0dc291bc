package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The meeting chat's row of chats: the main chat ("Everyone") first, then the sub chat groups,
 * each with its unread count; the chat on screen is marked. A tap picks a chat.
 */
public class MeetingSubgroupRecyclerView extends RecyclerView {

    private static final String MAIN_GROUP_ID = "MAIN_GROUP_EVERYONE";

    /** One chat of the row: its session, its group id and the name it shows. */
    private static class Entry {
        final String jid;
        final String groupId;
        String name;
        int unread;

        Entry(String jid, String groupId, String name) {
            this.jid = jid;
            this.groupId = groupId;
            this.name = name;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private SubgroupListener listener;
    private MessengerInstance messengerInst;
    private String selectedJid;

    private final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            return new ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Entry entry = entries.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(entry.unread > 0 ? entry.name + " (" + entry.unread + ")" : entry.name);
            text.setTypeface(null, TextUtils.equals(entry.jid, selectedJid) ? Typeface.BOLD : Typeface.NORMAL);
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickSubgroup(entry.groupId, true, false);
                }
            });
            text.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onLongClickSubgroup(entry.groupId);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    };

    public MeetingSubgroupRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MeetingSubgroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void init(SubgroupListener listener, MessengerInstance messengerInst) {
        this.listener = listener;
        this.messengerInst = messengerInst;
    }

    private ZoomMessenger getZoomMessenger() {
        return messengerInst == null ? null : messengerInst.getZoomMessenger();
    }

    private int indexOf(String jid) {
        for (int i = 0; i < entries.size(); i++) {
            if (TextUtils.equals(entries.get(i).jid, jid)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfGroup(String groupId) {
        for (int i = 0; i < entries.size(); i++) {
            if (TextUtils.equals(entries.get(i).groupId, groupId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lists the main chat (the session) and the meeting's sub chat groups; the ids of the groups
     * listed.
     */
    public List<String> loadGroups(String sessionId) {
        entries.clear();
        entries.add(new Entry(sessionId, MAIN_GROUP_ID, getContext().getString(R.string.zm_mi_everyone_122046)));
        List<String> groupIds = new ArrayList<>();
        for (ConfAppProtos.CmmSubChatGroupInfo group : SubChatMgr.getInstance().getAllSubChatGroups()) {
            if (addGroup(group)) {
                groupIds.add(group.getGroupId());
            }
        }
        adapter.notifyDataSetChanged();
        return groupIds;
    }

    private boolean addGroup(ConfAppProtos.CmmSubChatGroupInfo group) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (group == null || zoomMessenger == null || indexOfGroup(group.getGroupId()) >= 0) {
            return false;
        }
        entries.add(new Entry(zoomMessenger.getMeetChatSubChatJidFromGroupId(group.getGroupId()), group.getGroupId(),
                MeetingChatUtils.getDisplayGroupName(group.getGroupId(), group.getGroupName())));
        return true;
    }

    /** New groups join the row; with select, the first of them is picked. */
    public void addGroups(ConfAppProtos.SubChatGroupList groups, boolean select) {
        if (groups == null) {
            return;
        }
        for (ConfAppProtos.CmmSubChatGroupInfo group : groups.getGroupsList()) {
            addGroup(group);
        }
        adapter.notifyDataSetChanged();
        if (select && groups.getGroupsCount() > 0 && listener != null) {
            listener.onClickSubgroup(groups.getGroups(0).getGroupId(), true, true);
        }
    }

    /** A chat session joins the row (a known group's, by its id) unless it is listed. */
    public void addSession(String jid, String groupId) {
        if (jid == null || indexOf(jid) >= 0) {
            return;
        }
        ConfAppProtos.CmmSubChatGroupInfo group = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        if (group != null) {
            entries.add(new Entry(jid, groupId, MeetingChatUtils.getDisplayGroupName(groupId, group.getGroupName())));
            adapter.notifyItemInserted(entries.size() - 1);
        }
    }

    public void removeGroups(List<String> groupIds) {
        if (groupIds == null) {
            return;
        }
        for (String groupId : groupIds) {
            int index = indexOfGroup(groupId);
            if (index >= 0) {
                entries.remove(index);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void updateGroupName(String groupId, String name) {
        int index = indexOfGroup(groupId);
        if (index >= 0) {
            entries.get(index).name = name;
            adapter.notifyItemChanged(index);
        }
    }

    /** A user's name changed: the two-person group named after the user shows the new name. */
    public void updateUserName(long joinIndex, String name) {
        ConfAppProtos.CmmSubChatGroupInfo group = SubChatMgr.getInstance().getDMGroupByMemberIndex(joinIndex);
        if (group != null && name != null) {
            updateGroupName(group.getGroupId(), name);
        }
    }

    /**
     * Something changed in a listed chat: kind 1 a message came (counted unread unless the chat is
     * on screen), kind 2 the user the chat is with changed (it shows the user's name).
     */
    public void notifySessionChanged(String jid, int kind, CmmUser user) {
        int index = indexOf(jid);
        if (index < 0) {
            return;
        }
        Entry entry = entries.get(index);
        if (kind == 1 && !TextUtils.equals(jid, selectedJid)) {
            entry.unread++;
        } else if (kind == 2 && user != null) {
            entry.name = user.getScreenName();
        }
        adapter.notifyItemChanged(index);
    }

    public void markUnread(String jid) {
        notifySessionChanged(jid, 1, null);
    }

    /** The chat's row is drawn again. */
    public void refreshSession(String jid) {
        int index = indexOf(jid);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    /** Marks the chat on screen (its unread count is cleared); with scroll, brings it into sight. */
    public void selectSession(String jid, boolean scroll) {
        selectedJid = jid;
        int index = indexOf(jid);
        if (index >= 0) {
            entries.get(index).unread = 0;
            if (scroll) {
                scrollToPosition(index);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void clear() {
        entries.clear();
        selectedJid = null;
        adapter.notifyDataSetChanged();
    }
}
