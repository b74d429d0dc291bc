/*
 * Opens the comments page for a thread in a group chat. The constructor captures the activity,
 * group, thread identifiers, a pending send intent and optional unread info. navigate() checks
 * these values, asks the subclass for an MMCommentsFragment through createFragment(), and packs
 * the values into the fragment's argument Bundle. It then hands an add-to-content transaction to a
 * FragmentActionDispatcher built on the activity's support fragment manager. Subclasses supply
 * only the fragment instance and whatever else NavContextHolder requires.
 */
package us.zoom.zmsg.navigation.comments.fragment;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.navigation.NavContextHolder;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public abstract class CommentsGroupChatNav implements NavContextHolder {

    private final ZMActivity activity;
    private final String groupId;
    private final String threadId;
    private final long threadSvr;
    private final Intent sendIntent;
    private final ThreadUnreadInfo info;

    public CommentsGroupChatNav(
            ZMActivity activity,
            String groupId,
            String threadId,
            long threadSvr,
            Intent sendIntent,
            ThreadUnreadInfo info
    ) {
        this.activity = activity;
        this.groupId = groupId;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.sendIntent = sendIntent;
        this.info = info;
    }

    /**
     * Public entry for the add step, so the lambda dispatched in navigate() and any outside caller
     * go through the same animated add.
     */
    public static void attachFragment(
            MMCommentsFragment fragment,
            FragmentOps fragmentOps
    ) {
        addFragmentToTransaction(fragment, fragmentOps);
    }

    @Override
    public void navigate() {
        // A thread can be named either by threadId or by a nonzero threadSvr, and nothing is
        // opened only when both are missing (null and 0). For example, threadId null with
        // threadSvr 1700 still proceeds.
        if (activity == null || groupId == null || (threadId == null && threadSvr == 0)) {
            return;
        }
        MMCommentsFragment fragment = createFragment();
        Bundle args = new Bundle();

        args.putString("groupId", groupId);
        args.putString("threadId", threadId);
        args.putBoolean("isGroup", true);
        args.putParcelable("sendIntent", sendIntent);
        args.putLong("threadSvr", threadSvr);
        // Unread info is optional, and when info is null the "ThreadUnreadInfo" key is simply
        // absent from the Bundle.
        if (info != null) {
            args.putSerializable("ThreadUnreadInfo", info);
        }
        fragment.setArguments(args);

        FragmentActionDispatcher dispatcher =
                new FragmentActionDispatcher(activity.getSupportFragmentManager());
        dispatcher.dispatch(
                fragmentOps -> attachFragment(fragment, fragmentOps));
    }

    abstract public MMCommentsFragment createFragment();

    private static void addFragmentToTransaction(
            MMCommentsFragment fragment,
            FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainerWithTag(
                android.R.id.content,
                fragment,
                fragment.getClass().getName());
    }

    @Override
    public String toString() {
        return "ZmCommentsNavGroupChatInfo{" +
                "activity=" + activity +
                ", groupId='" + groupId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", sendIntent=" + sendIntent +
                ", info=" + info +
                '}';
    }
}
