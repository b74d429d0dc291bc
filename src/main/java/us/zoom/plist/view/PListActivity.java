package us.zoom.plist.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.belrozo.videobox.InviteActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.fragment.InviteFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import unnamed.ListUtils;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment;

/**
 * The meeting's participant list, opened from the meeting service's showZoomParticipantsUI: one row
 * per user in the meeting, the host marked. It is read again each time the screen comes to the
 * front. A tap on a row opens that participant's action sheet. Invite under the list opens the
 * invite screen; the invitations it sent are told in a toast.
 */
public class PListActivity extends ZMActivity {

    /** The invite screen's request code, as the meeting's invitation session reads its result. */
    private static final int REQUEST_INVITE = 3001;

    private ArrayAdapter<String> adapter;
    /** The user id of each row, in the adapter's order. */
    private final List<Long> rowUserIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zm_lbl_participants);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) ->
            ZmVideoMenuFragment.show(this, ListUtils.getConfInstType(), rowUserIds.get(position)));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button invite = new Button(this);
        invite.setText(R.string.zm_btn_invite_meetjoin);
        invite.setOnClickListener(v -> InviteActivity.showSelectAndInputContactUI(this, true,
            getString(R.string.zm_lbl_invite_title_meetjoin), REQUEST_INVITE));
        page.addView(invite);
        setContentView(page);
        if (ZmRecyclerPListFragment.getPListFragment(getSupportFragmentManager()) == null) {
            ZmRecyclerPListFragment fragment = new ZmRecyclerPListFragment();
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(ops -> handleFragmentAction(fragment, ops));
        }
    }

    /**
     * Holds the list's fragment under its tag (it has no view of its own), where the meeting's
     * promote-to-panelist results look for it.
     */
    public static void handleFragmentAction(ZmRecyclerPListFragment fragment, FragmentOps ops) {
        ops.addWithTag(fragment, ZmRecyclerPListFragment.TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INVITE && resultCode == RESULT_OK && data != null) {
            int count = data.getIntExtra(InviteFragment.RESULT_INVITATIONS_COUNT, 0);
            Toast.makeText(this, getResources().getQuantityString(R.plurals.zm_msg_invitations_sent_439129, count, count),
                Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    private void refreshList() {
        adapter.clear();
        rowUserIds.clear();
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        List<Long> userIds = service == null ? null : service.getInMeetingUserList();
        // Outside a meeting there is nobody to list.
        if (userIds == null) {
            finish();
            return;
        }
        for (Long userId : userIds) {
            InMeetingUserInfo user = userId == null ? null : service.getUserInfoById(userId);
            if (user == null) {
                continue;
            }
            String row = user.getUserName();
            if (user.isHost()) {
                row = row + " (" + getString(R.string.zm_plist_label_host_819649) + ")";
            }
            rowUserIds.add(userId);
            adapter.add(row);
        }
    }
}
