/*
 * Routes a group chat thread on tablet the same way as the buddy variant in this package. It posts
 * a threads-list bundle and then a comments bundle as fragment results under the search and chats
 * route keys. Unlike the buddy variant, the bundles carry groupId with isGroup set to true and
 * hold no contact. Its sessionArgs also does not set fragment_route_args_clear_all_stack.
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
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContextHolder;

public class GroupThreadsDialogNavigator implements NavContextHolder {

    private final String groupId;
    private final String threadId;

    private final FragmentManager fragmentManager;
    private final ThreadUnreadInfo threadUnreadInfo;

    public GroupThreadsDialogNavigator(@Nullable FragmentManager fragmentManager,
            @NonNull String groupId, @NonNull String threadId,
            @Nullable ThreadUnreadInfo threadUnreadInfo) {
        this.fragmentManager = fragmentManager;
        this.groupId = groupId;
        this.threadId = threadId;
        this.threadUnreadInfo = threadUnreadInfo;
    }

    @Override
    public void navigate() {
        // Nothing is posted unless groupId and threadId are non-empty and a FragmentManager was
        // given.
        if (StringUtils.isEmptyOrNull(groupId) || StringUtils.isEmptyOrNull(threadId)) return;
        if (fragmentManager == null) return;

        Bundle sessionArgs = new Bundle();
        sessionArgs.putBoolean("isGroup", true);
        sessionArgs.putBoolean("saveOpenTime", true);
        sessionArgs.putString("groupId", groupId);
        sessionArgs.putString("route_classname", MMThreadsDialogFragment.class.getName());
        sessionArgs.putString("route_action", "fragment_route_open");
        sessionArgs.putBoolean("fragment_route_args_returnable", true);

        // args is the comments bundle; the ThreadUnreadInfo entry is added only when unread info
        // was supplied.
        Bundle args = new Bundle();
        args.putBoolean("isGroup", true);
        args.putString("groupId", groupId);
        args.putString("threadId", threadId);
        if (threadUnreadInfo != null) {
            args.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
        }

        // Passes the same route key names and open action that sessionArgs writes by hand, with
        // MMCommentsDialogFragment as the class.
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
