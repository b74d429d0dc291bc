package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * The members of a group SMS conversation (the user first), as its info page loaded them: each
 * member's name and number. The info page hands them over through the SMS manager's member cache.
 */
public class PBXMessageSessionMembersFragment extends ZMDialogFragment {

    private static final String ARG_SESSION_ID = "ARG_SESSION_ID";

    public static void show(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable List<PBXMessageContact> members) {
        CmmSIPMessageManager.getInstance().cacheMembers(sessionId, members);
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        SimpleActivity.show(fragment, PBXMessageSessionMembersFragment.class.getName(), args, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_sms_session_members, container, false);
        List<PBXMessageContact> members = CmmSIPMessageManager.getInstance()
                .getCachedMembers(getArguments() == null ? null : getArguments().getString(ARG_SESSION_ID));
        List<Map<String, String>> rows = new ArrayList<>();
        if (members != null) {
            for (PBXMessageContact member : members) {
                Map<String, String> row = new HashMap<>();
                row.put("name", member.getScreenName());
                row.put("number", member.getDisplayPhoneNumber());
                rows.add(row);
            }
        }
        ListView list = view.findViewById(R.id.membersListView);
        list.setAdapter(new SimpleAdapter(inflater.getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "number"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return view;
    }
}
