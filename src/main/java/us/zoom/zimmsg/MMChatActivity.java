package us.zoom.zimmsg;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;

/**
 * Shows one Team Chat session on its own screen: the IM chat screen, with the extras the chat
 * navigations put on the intent (the channel or the contact, and what to send) as its arguments.
 */
public class MMChatActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            IMThreadsFragment fragment = new IMThreadsFragment();
            Intent intent = getIntent();
            Bundle extras = intent == null ? null : intent.getExtras();
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(
                    ops -> ops.addToContainerWithTag(android.R.id.content, fragment, IMThreadsFragment.class.getName()));
        }
    }
}
