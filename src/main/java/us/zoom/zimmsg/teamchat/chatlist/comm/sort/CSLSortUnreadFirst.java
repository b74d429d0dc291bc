/*
 * Sort option that puts unread chats first. The UnreadComparator is created lazily through a
 * shared supplier singleton and reused after that.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import kotlin.LazyKt;
import kotlin.Lazy;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class CSLSortUnreadFirst extends SortOption<ChatListItem> {
    public static final int MAX_COUNT = 8;

    /**
     * Lazy builds one UnreadComparator per option instance, on the first getComparator call.
     */
    private final Lazy comparatorLazy = LazyKt.lazy(UnreadComparatorSupplier.INSTANCE);

    @Override
    public int getDescriptionRes() {
        return getTitleRes();
    }

    @Override
    public Comparator<ChatListItem> getComparator() {
        return (Comparator) this.comparatorLazy.getValue();
    }

    @Override
    public String getTag() {
        return "SortUnread";
    }

    @Override
    public int getType() {
        // Type 2, between recent (1) and alphabetical (3).
        return 2;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_im_chatlist_sort_unread_first_902560;
    }
}
