/*
 * Opens the comments page for a thread in a one-to-one chat, mirroring the group variant but keyed
 * by buddyId and carrying the contact. navigate() checks the inputs, gets the fragment from the
 * subclass's createFragment(), and fills its argument Bundle with isGroup false. It then
 * dispatches an animated add onto the activity's root content container through a
 * FragmentActionDispatcher. The getters expose every captured value so subclasses can reuse them.
 */
package us.zoom.zmsg.navigation.comments.fragment;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.NavContextHolder;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public abstract class CommentsTwoChatNav implements NavContextHolder {

    private final ZMActivity activity;
    private final ZmBuddyMetaInfo contact;
    private final String buddyId;
    private final String threadId;
    private final long threadSvr;
    private final Intent sendIntent;
    private final ThreadUnreadInfo info;

    public CommentsTwoChatNav(
            ZMActivity activity,
            ZmBuddyMetaInfo contact,
            String buddyId,
            String threadId,
            long threadSvr,
            Intent sendIntent,
            ThreadUnreadInfo info
    ) {
        this.activity = activity;
        this.contact = contact;
        this.buddyId = buddyId;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.sendIntent = sendIntent;
        this.info = info;
    }

    /**
     * Used by the lambda dispatched in navigate(); adds the fragment with its concrete class name
     * as the tag, so a later lookup by that name finds it.
     */
    public static void attachFragment(
            MMCommentsFragment fragment,
            FragmentOps fragmentOps
    ) {
        addFragmentToTransaction(fragment, fragmentOps);
    }

    public ZMActivity getActivity() {
        return activity;
    }
    public String getBuddyId() {
        return buddyId;
    }
    public ZmBuddyMetaInfo getContact() {
        return contact;
    }
    public ThreadUnreadInfo getInfo() {
        return info;
    }
    public Intent getSendIntent() {
        return sendIntent;
    }
    public String getThreadId() {
        return threadId;
    }
    public long getThreadSvr() {
        return threadSvr;
    }


    @Override
    public void navigate() {
        // Requires a host activity and a buddy, plus either a threadId or a nonzero threadSvr. For
        // example, threadId null with threadSvr 0 returns without opening anything.
        if (activity == null || buddyId == null || (threadId == null && threadSvr == 0)) {
            return;
        }
        MMCommentsFragment fragment = createFragment();
        Bundle args = new Bundle();

        // The keys "threadId", "threadSvr", "sendIntent" and "ThreadUnreadInfo" are the same as in
        // the group variant. Here isGroup is false, and buddyId and contact take the place of
        // groupId.
        args.putSerializable("contact", contact);
        args.putString("buddyId", buddyId);
        args.putString("threadId", threadId);
        args.putBoolean("isGroup", false);
        args.putParcelable("sendIntent", sendIntent);
        args.putLong("threadSvr", threadSvr);
        if (info != null) {
            args.putSerializable("ThreadUnreadInfo", info);
        }
        fragment.setArguments(args);

        // The fragment manager comes from the activity checked non-null above, and the add happens
        // when the dispatcher invokes the lambda.
        FragmentActionDispatcher dispatcher =
                new FragmentActionDispatcher(activity.getSupportFragmentManager());
        dispatcher.dispatch(
                fragmentOps -> attachFragment(fragment, fragmentOps));
    }

    public abstract MMCommentsFragment createFragment();

    private static void addFragmentToTransaction(
            MMCommentsFragment fragment,
            FragmentOps fragmentOps
    ) {
        // The add targets android.R.id.content, the activity's root view, so the comments page is
        // laid over the current screen.
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainerWithTag(
                android.R.id.content,
                fragment,
                fragment.getClass().getName());
    }
    @Override
    public String toString() {
        return "ZmCommentsNavTwoChatInfo{" +
                "activity=" + activity +
                ", contact=" + contact +
                ", buddyId='" + buddyId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", sendIntent=" + sendIntent +
                ", info=" + info +
                '}';
    }
}
