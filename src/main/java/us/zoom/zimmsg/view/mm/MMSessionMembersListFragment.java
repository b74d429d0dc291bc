package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The members of a channel or group chat (its id in the arguments under "sessionId"): their names
 * (else their ids) under the count of them. The flag it is opened with is kept in the arguments: no
 * file says what it changes.
 */
public class MMSessionMembersListFragment extends ZMDialogFragment {

    private static final String ARG_SESSION_ID = "sessionId";
    private static final String ARG_FLAG = "flag";

    /** Opens the page over fragment's activity; a result comes back under requestCode. */
    public static void show(@NonNull Fragment fragment, @NonNull String sessionId, int requestCode, boolean flag) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putBoolean(ARG_FLAG, flag);
        SimpleActivity.show(fragment, MMSessionMembersListFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_one_column_page, container, false);
        showMembers(view);
        return view;
    }

    /**
     * The members' observer (a map of what changed about them, keyed by member): the list is
     * built again from the group.
     */
    public static void onMembersChanged(@NonNull MMSessionMembersListFragment fragment, @Nullable HashMap<?, ?> changed) {
        View view = fragment.getView();
        if (view != null) {
            fragment.showMembers(view);
        }
    }

    private void showMembers(@NonNull View view) {
        Context context = view.getContext();
        Bundle args = getArguments();
        String sessionId = args == null ? null : args.getString(ARG_SESSION_ID);
        List<String> names = new ArrayList<>();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null || sessionId == null ? null : messenger.getGroupById(sessionId);
        for (int i = 0; group != null && i < group.getBuddyCount(); i++) {
            ZoomBuddy member = group.getBuddyAt(i);
            if (member == null) {
                continue;
            }
            ZoomBuddy buddy = messenger.getBuddyWithJID(member.getJid());
            String name = buddy == null ? null : buddy.getScreenName();
            names.add(TextUtils.isEmpty(name) ? member.getJid() : name);
        }
        TextView title = view.findViewById(R.id.txtChatPageTitle);
        title.setText(getString(R.string.zm_mm_title_session_members, names.size()));
        ListView list = view.findViewById(R.id.listChatPageItems);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
