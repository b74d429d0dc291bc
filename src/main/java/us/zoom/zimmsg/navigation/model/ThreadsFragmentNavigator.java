/*
 * Shows the threads list for a session by adding an IMThreadsFragment over the activity's content
 * view. populateArguments attaches the prepared bundle to a new fragment and dispatches a fragment
 * transaction through FragmentActionDispatcher. Inside that transaction, show and addFragment set
 * up an animated add tagged with the fragment's class name.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadGroupNav;

public class ThreadsFragmentNavigator extends ThreadGroupNav {

    public ThreadsFragmentNavigator(ZMActivity activity,
            @NonNull String sessionId, boolean isGroup,
            boolean showFromChat, boolean fromLink, Intent intent) {
        super(activity, sessionId, isGroup, showFromChat, fromLink, intent);
    }

    @Override
    public void populateArguments(Bundle args) {
        // Despite its name, this override also performs the navigation, not only the argument
        // setup.
        IMThreadsFragment fragment = new IMThreadsFragment();
        fragment.setArguments(args);
        new FragmentActionDispatcher(activity.getSupportFragmentManager())
                .dispatch(fragmentOps -> show(fragment, fragmentOps));
    }

    public static void show(@NonNull IMThreadsFragment fragment,
            @NonNull FragmentOps fragmentOps) {
        addFragment(fragment, fragmentOps);
    }

    private static void addFragment(@NonNull MMThreadsFragment fragment,
            @NonNull FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        // android.R.id.content is the activity's root content view, so the fragment is layered
        // above the existing content; the runtime class name serves as the tag.
        fragmentOps.addToContainerWithTag(android.R.id.content, fragment, fragment.getClass().getName());
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
