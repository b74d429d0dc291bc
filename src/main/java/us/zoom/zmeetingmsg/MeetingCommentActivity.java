package us.zoom.zmeetingmsg;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/**
 * Shows one thread of the meeting's chat on its own screen: the thread screen (the subgroup one
 * while the chat is split into sub chat groups), with the extras the comments navigations put on
 * the intent (the session, the thread, where reading stopped) as its arguments.
 */
public class MeetingCommentActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            MMCommentsFragment fragment = MeetingChatUtils.isInSubgroup()
                    ? new MeetingSubgroupCommentsFragment() : new MeetingCommentsFragment();
            Intent intent = getIntent();
            Bundle extras = intent == null ? null : intent.getExtras();
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(
                    ops -> ops.addToContainerWithTag(android.R.id.content, fragment, fragment.getClass().getName()));
        }
    }
}
