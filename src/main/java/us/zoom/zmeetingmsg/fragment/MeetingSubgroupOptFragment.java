package us.zoom.zmeetingmsg.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The options of a meeting chat's sub chat group, shown as a tip over the chat: its creator may
 * rename it, add participants or delete it; another member may leave it. A tap outside closes it.
 */
public class MeetingSubgroupOptFragment extends Fragment {

    private static final String ARG_SUBGROUP_ID = "subgroupId";
    private static final String ARG_CONTAINER_ID = "containerId";

    /** Shows the options of the group in the tip layer (containerId) under the tag. */
    public static void showSubgroupMoreOptTip(FragmentManager fragmentManager, String tag, MessageTip tip, int containerId,
            String subgroupId) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        MeetingSubgroupOptFragment fragment = new MeetingSubgroupOptFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SUBGROUP_ID, subgroupId);
        args.putInt(ARG_CONTAINER_ID, containerId);
        fragment.setArguments(args);
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commit();
    }

    private String getSubgroupId() {
        return getArguments() == null ? null : getArguments().getString(ARG_SUBGROUP_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        View view = inflater.inflate(R.layout.zm_meeting_subgroup_opt_view, container, false);
        view.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        String groupId = getSubgroupId();
        ConfAppProtos.CmmSubChatGroupInfo group = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        boolean owner = group != null && myself != null && group.getCreaterJoinIndex() == myself.getUniqueJoinIndex();
        setupOption(view, R.id.btnRenameGroup, R.string.zm_subgroup_opt_rename_chatthreads, owner, v -> renameGroup(groupId));
        setupOption(view, R.id.btnAddGroupMember, R.string.zm_subgroup_opt_add_members_chatthreads, owner, v -> addMembers(groupId));
        setupOption(view, R.id.btnDeleteGroup, R.string.zm_subgroup_opt_delete_chatthreads, owner, v -> {
            SubChatMgr.getInstance().removeSubChatGroup(groupId);
            dismiss();
        });
        setupOption(view, R.id.btnLeaveChat, R.string.zm_subgroup_opt_leave_chatthreads, group != null && !owner, v -> {
            if (myself != null) {
                SubChatMgr.getInstance().leaveSubChatGroup(groupId, myself.getUniqueJoinIndex());
            }
            dismiss();
        });
        return view;
    }

    private void setupOption(View root, int id, int label, boolean shown, View.OnClickListener action) {
        TextView option = root.findViewById(id);
        if (option == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setText(label);
        option.setVisibility(shown ? View.VISIBLE : View.GONE);
        option.setOnClickListener(action);
    }

    private void renameGroup(String groupId) {
        Context context = getContext();
        ConfAppProtos.CmmSubChatGroupInfo group = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        if (context == null || group == null) {
            return;
        }
        EditText name = new EditText(context);
        name.setText(group.getGroupName());
        new AlertDialog.Builder(context)
            .setTitle(R.string.zm_subgroup_opt_rename_chatthreads)
            .setView(name)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                String text = name.getText().toString().trim();
                if (!text.isEmpty()) {
                    SubChatMgr.getInstance().renameSubChatGroup(groupId, text);
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
        dismiss();
    }

    /** Picks participants of the meeting who are not in the group yet, and adds them. */
    private void addMembers(String groupId) {
        Context context = getContext();
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        if (context == null || userList == null || myself == null) {
            return;
        }
        List<Long> inGroup = SubChatMgr.getInstance().getSubChatGroupMembers(groupId);
        List<CmmUser> others = new ArrayList<>();
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && !inGroup.contains(user.getUniqueJoinIndex())) {
                others.add(user);
            }
        }
        String[] names = new String[others.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = others.get(i).getScreenName();
        }
        boolean[] checked = new boolean[names.length];
        new AlertDialog.Builder(context)
            .setTitle(R.string.zm_subgroup_opt_add_members_chatthreads)
            .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                List<Long> joinIndexes = new ArrayList<>();
                List<String> memberNames = new ArrayList<>();
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        joinIndexes.add(others.get(i).getUniqueJoinIndex());
                        memberNames.add(names[i]);
                    }
                }
                SubChatMgr.getInstance().addSubChatGroupMembers(groupId, myself.getUniqueJoinIndex(), joinIndexes, memberNames);
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
        dismiss();
    }

    /** Closes the options; the tip layer hides with them. */
    public void dismiss() {
        FragmentActivity activity = getActivity();
        View layer = activity == null || getArguments() == null ? null
            : activity.findViewById(getArguments().getInt(ARG_CONTAINER_ID));
        if (layer != null) {
            layer.setVisibility(View.GONE);
        }
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
