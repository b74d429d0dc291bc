package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The members of a channel or group chat (its id in the arguments under "groupJid"), to pick the
 * one whose messages a search keeps: the member picked before ("selectedBuddyJid") is checked. A
 * tap hands the picked member's id back under "selectedBuddyJid" (setTabletFragmentResult, which
 * the dialog form delivers to its opener) and closes the page. The ui mode in the arguments is
 * kept there: no file says what a mode changes.
 */
public class MMSearchMembersListFragment extends ZMDialogFragment {

    private static final String ARG_GROUP_JID = "groupJid";
    private static final String ARG_SELECTED_BUDDY_JID = "selectedBuddyJid";

    @NonNull
    private final List<String> memberJids = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_search_members_list, container, false);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.zm_mm_search_members_list_title));
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishFragment(true);
                }

                @Override
                public void onCancel() {
                    finishFragment(true);
                }
            });
        }
        Bundle args = getArguments();
        String groupJid = args == null ? null : args.getString(ARG_GROUP_JID);
        String selectedJid = args == null ? null : args.getString(ARG_SELECTED_BUDDY_JID);
        List<String> names = new ArrayList<>();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null || groupJid == null ? null : messenger.getGroupById(groupJid);
        for (int i = 0; group != null && i < group.getBuddyCount(); i++) {
            ZoomBuddy member = group.getBuddyAt(i);
            if (member == null) {
                continue;
            }
            ZoomBuddy buddy = messenger.getBuddyWithJID(member.getJid());
            String name = buddy == null ? null : buddy.getScreenName();
            memberJids.add(member.getJid());
            names.add(TextUtils.isEmpty(name) ? member.getJid() : name);
        }
        ListView listView = view.findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setEmptyView(view.findViewById(R.id.txtEmpty));
        int selected = memberJids.indexOf(selectedJid);
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        listView.setOnItemClickListener((parent, row, position, id) -> onClickMember(memberJids.get(position)));
        return view;
    }

    private void onClickMember(@NonNull String jid) {
        Bundle result = new Bundle();
        result.putString(ARG_SELECTED_BUDDY_JID, jid);
        setTabletFragmentResult(result);
        finishFragment(true);
    }
}
