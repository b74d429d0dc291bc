/*
 * Opens a one-to-one thread on tablet by posting two route bundles as FragmentManager fragment
 * results instead of showing a dialog directly. The first bundle routes to MMThreadsDialogFragment
 * for the buddy session, and the second routes to MMCommentsDialogFragment for the given thread.
 * Both are sent under the search-pane key and then again under the chats-pane key. The constructor
 * only stores its arguments; every check happens when navigate runs.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import unnamed.AppHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.chats.tablet.MMCommentsDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMThreadsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContextHolder;

public class BuddyThreadsDialogNavigator implements NavContextHolder {

    private final String buddyId;
    private final ZmBuddyMetaInfo contact;
    private final String threadId;

    private final FragmentManager fragmentManager;
    /**
     * Optional; when it is null, the comments bundle simply omits the ThreadUnreadInfo entry.
     */
    private final ThreadUnreadInfo threadUnreadInfo;

    public BuddyThreadsDialogNavigator(@Nullable FragmentManager fragmentManager,
            @NonNull ZmBuddyMetaInfo contact, @NonNull String buddyId, @NonNull String threadId,
            @Nullable ThreadUnreadInfo threadUnreadInfo) {
        this.fragmentManager = fragmentManager;
        this.contact = contact;
        this.buddyId = buddyId;
        this.threadId = threadId;
        this.threadUnreadInfo = threadUnreadInfo;
    }

    @Override
    public void navigate() {
        // An empty or null buddyId or threadId, or a null FragmentManager, makes navigate a silent
        // no-op, so no key receives only part of the route.
        if (StringUtils.isEmptyOrNull(buddyId) || StringUtils.isEmptyOrNull(threadId)) return;
        if (fragmentManager == null) return;

        Bundle sessionArgs = new Bundle();
        sessionArgs.putBoolean("isGroup", false);
        sessionArgs.putBoolean("saveOpenTime", true);
        // The contact goes in through putSerializable, so its type has to stay Serializable.
        sessionArgs.putSerializable("contact", contact);
        sessionArgs.putString("buddyId", buddyId);
        sessionArgs.putString("route_classname", MMThreadsDialogFragment.class.getName());
        sessionArgs.putString("route_action", "fragment_route_open");
        // The threads route is marked both returnable and clear-all-stack; the comments bundle
        // below sets only the returnable flag, not clear_all_stack.
        sessionArgs.putBoolean("fragment_route_args_returnable", true);
        sessionArgs.putBoolean("fragment_route_args_clear_all_stack", true);

        Bundle args = new Bundle();
        args.putBoolean("isGroup", false);
        args.putSerializable("contact", contact);
        args.putString("threadId", threadId);
        args.putString("buddyId", buddyId);
        if (threadUnreadInfo != null) {
            args.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
        }

        // Receives the same route key names and open action string that sessionArgs sets by hand,
        // with MMCommentsDialogFragment as the class.
        AppHelper.putClassNameExtra("route_classname", "route_action", "fragment_route_open",
                args, MMCommentsDialogFragment.class);
        args.putBoolean("fragment_route_args_returnable", true);

        // Routes the threads list first, then the comments, to both the search and chats panes
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", sessionArgs);
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", args);

        fragmentManager.setFragmentResult("tablet_chats_fragment_route", sessionArgs);
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", args);
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
