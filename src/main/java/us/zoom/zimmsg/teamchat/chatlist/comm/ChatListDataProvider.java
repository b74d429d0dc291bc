/*
 * Supplies a chat list with the lifecycle owner its data is tied to, a LazyProvider state and the
 * merged unread view model.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.zmsg.list.unread.MergedUnreadViewModel;

public interface ChatListDataProvider {
    @NotNull
    LifecycleOwner getDataLifecycleOwner();

    @NotNull
    LazyProvider getState();

    @NotNull
    MergedUnreadViewModel getUnreadViewModel();
}
