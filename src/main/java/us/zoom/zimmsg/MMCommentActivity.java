package us.zoom.zimmsg;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;

/**
 * Shows one Team Chat thread on its own screen: the IM thread screen, with the extras the
 * comments navigations put on the intent (the session, the thread, where reading stopped) as its
 * arguments.
 */
public class MMCommentActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated activity gets its fragment back from the manager.
        if (savedInstanceState == null) {
            IMCommentsFragment fragment = new IMCommentsFragment();
            Intent intent = getIntent();
            Bundle extras = intent == null ? null : intent.getExtras();
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            new FragmentActionDispatcher(getSupportFragmentManager()).dispatch(
                    ops -> ops.addToContainerWithTag(android.R.id.content, fragment, IMCommentsFragment.class.getName()));
        }
    }
}
