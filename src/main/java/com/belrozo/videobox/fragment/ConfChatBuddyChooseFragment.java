package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ConfChatBuddyListView;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Chooses whom the meeting chat goes to. The picked participant goes back to the opener as
 * "EXTRA_WEBINAR_BUDDY" (a ConfChatAttendeeItem), as the chat input pages read it; with the argument
 * EXTRA_NEED_BUDDY_INFO the item keeps all the participant's details, else only the name, JID and
 * node id the chat is sent to. Subclasses inflate the list into the page.
 */
public abstract class ConfChatBuddyChooseFragment extends ZMDialogFragment {

    public static final String EXTRA_WEBINAR_BUDDY = "EXTRA_WEBINAR_BUDDY";
    public static final String EXTRA_NEED_BUDDY_INFO = "EXTRA_NEED_BUDDY_INFO";

    /** The page's list: the view with listViewId, inflated from the stub viewStubId when needed. */
    public abstract ConfChatBuddyListView inflateBuddyListView(View rootView, int viewStubId, int listViewId);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_conf_chat_buddy_choose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> finishFragment(true));
        final ConfChatBuddyListView listView = inflateBuddyListView(view, R.id.buddyListViewStub, R.id.buddyListView);
        if (listView == null) {
            return;
        }
        listView.reload();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                ConfChatAttendeeItem buddy = listView.getBuddyAt(position);
                if (buddy != null) {
                    onBuddySelected(buddy);
                }
            }
        });
    }

    private void onBuddySelected(@NonNull ConfChatAttendeeItem buddy) {
        Bundle args = getArguments();
        boolean needBuddyInfo = args != null && args.getBoolean(EXTRA_NEED_BUDDY_INFO, false);
        Intent data = new Intent();
        data.putExtra(EXTRA_WEBINAR_BUDDY, needBuddyInfo ? buddy
                : new ConfChatAttendeeItem(buddy.name, buddy.jid, buddy.nodeID, null, -1));
        finishFragment(Activity.RESULT_OK, data);
    }
}
