package us.zoom.plist.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting's participant list, opened from the meeting service's showZoomParticipantsUI: one row
 * per user in the meeting, the host marked. It is read again each time the screen comes to the
 * front.
 */
public class PListActivity extends ZMActivity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zm_lbl_participants);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    private void refreshList() {
        adapter.clear();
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
            adapter.add(row);
        }
    }
}
