/*
 * Keeps one process-wide cache of chat list items that callers replace wholesale, clear, or read
 * back as copies, so a loader can show a previous list before fresh data arrives.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.proto.SessionItemState;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class ChatListSnapshot {
    public static final ChatListSnapshot instance = new ChatListSnapshot();
    /**
     * Static, so every user of the snapshot shares this one list.
     */
    private static final ArrayList<ChatListItem> cache = new ArrayList<>();

    private ChatListSnapshot() {
    }

    /**
     * Clears before adding, so the cache ends up holding exactly the given list and nothing from
     * earlier calls.
     */
    public final void replaceCache(@NotNull List<? extends ChatListItem> list) {
        cache.clear();
        ArrayList<ChatListItem> arrayList = cache;
        arrayList.addAll(list);
    }

    // Returns copies of the cached items
    @NotNull
    public final List<ChatListItem> copyCache() {
        ArrayList<ChatListItem> arrayList = cache;
        ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object next : arrayList) {
            // Each cached item is copied into a new ChatListItem through copyFrom, so the returned
            // list never holds the cached objects themselves.
            SessionItemState sessionItemState = new ChatListItem(MessengerModule.getMessengerInstance(), NavigationRouter.getInstance());
            sessionItemState.copyFrom((ChatListItem) next);
            arrayList2.add(sessionItemState);
        }
        return arrayList2;
    }

    public final void clearCache() {
        cache.clear();
    }
}
