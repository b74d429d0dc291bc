package us.zoom.zmsg.fragment;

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

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The members of a mention group ("contactGroupId"), under the group's name ("groupName"), by
 * their display names. Subclasses give the messaging context.
 */
public abstract class MentionGroupMembersFragment extends ZMDialogFragment {

    public static final String ARG_GROUP_ID = "contactGroupId";
    public static final String ARG_GROUP_NAME = "groupName";

    protected abstract MessengerInstance getMessengerInst();

    @NonNull
    public static Bundle createArguments(@Nullable String contactGroupId, @Nullable String groupName) {
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, contactGroupId);
        args.putString(ARG_GROUP_NAME, groupName);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        TextView title = new TextView(inflater.getContext());
        title.setText(args == null ? null : args.getString(ARG_GROUP_NAME));
        title.setPadding(padding, padding, padding, padding);
        content.addView(title);
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
            loadMemberNames(args == null ? null : args.getString(ARG_GROUP_ID))));
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return content;
    }

    @NonNull
    private List<String> loadMemberNames(@Nullable String groupId) {
        List<String> names = new ArrayList<>();
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        MentionGroupMgr mgr = messenger == null ? null : messenger.getMentionGroupMgr();
        if (mgr == null || groupId == null) {
            return names;
        }
        for (String jid : mgr.getMentionGroupMembers(groupId)) {
            ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
            String name = buddy == null ? null : BuddyDisplayNames.getDisplayName(buddy);
            names.add(name == null || name.isEmpty() ? jid : name);
        }
        return names;
    }
}
