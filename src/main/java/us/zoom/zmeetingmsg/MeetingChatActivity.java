package us.zoom.zmeetingmsg;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;

/**
 * Shows one chat session of the meeting on its own screen: the meeting's threads screen, with the
 * extras the chat navigations put on the intent (the group or the contact, and what to send) as
 * its arguments.
 */
public class MeetingChatActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            MeetingThreadsFragment fragment = new MeetingThreadsFragment();
            Intent intent = getIntent();
            Bundle extras = intent == null ? null : intent.getExtras();
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(
                    ops -> ops.addToContainerWithTag(android.R.id.content, fragment, MeetingThreadsFragment.class.getName()));
        }
    }
}
