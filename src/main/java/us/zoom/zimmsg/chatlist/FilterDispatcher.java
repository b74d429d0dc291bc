/*
 * Adapts two static update checks of ChatListDataSource to the ItemUpdateChecker interface,
 * selected by a kind byte fixed at construction.
 */
package us.zoom.zimmsg.chatlist;

import androidx.annotation.NonNull;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Routes an item update check to one of the checks of {@link ChatListDataSource},
 * chosen by {@link #kind}.
 */
public final class FilterDispatcher implements ChatListDataSource.ItemUpdateChecker {

    public final byte kind;
    @NonNull
    public final ChatListDataSource host;

    public FilterDispatcher(@NonNull ChatListDataSource host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean shouldUpdate(@NonNull ZoomChatSession zoomChatSession,
        @NonNull ChatListItem item) {
        // Kind 0 selects refreshSessionItemWith; any other value, including negative bytes, falls
        // through to updateSessionItemOf.
        switch (kind) {
            case 0:
                return ChatListDataSource.refreshSessionItemWith(host, zoomChatSession, item);
            default:
                return ChatListDataSource.updateSessionItemOf(host, zoomChatSession, item);
        }
    }
}
