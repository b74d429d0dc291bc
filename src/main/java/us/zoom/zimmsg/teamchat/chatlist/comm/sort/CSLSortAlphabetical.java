/*
 * Sort option that lists chats alphabetically after the priority rules. The comparator chain is
 * built once, on the first getComparator call, and shared after that.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.Lazy;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class CSLSortAlphabetical extends SortOption<ChatListItem> {
    public static final int MAX_COUNT = 8;

    private final AlphabeticalComparator nameComparator = new AlphabeticalComparator();

    private final Lazy comparatorLazy;

    {
        // Prioritized items first (by time stamp), then by secondary key, then by name.
        comparatorLazy = LazyKt.lazy(new Function0<Comparator<ChatListItem>>() {

            @Override
            public Comparator<ChatListItem> invoke() {
                // Example: prioritized items stamped 300 and 100 come first, in the order 100 then
                // 300. Unprioritized items tie on time stamp and are ordered by higher priority,
                // then by name.
                return new SecondaryKeyComparator<ChatListItem>(new TimeStampComparator<>(new FlagComparator<>())).thenComparing(CSLSortAlphabetical.this.nameComparator);
            }
        });
    }

    @Override
    public int getDescriptionRes() {
        // The description reuses the title string.
        return getTitleRes();
    }

    @Override
    public Comparator<ChatListItem> getComparator() {
        return (Comparator) this.comparatorLazy.getValue();
    }

    @Override
    public String getTag() {
        return "SortAlphabetical";
    }

    @Override
    public int getType() {
        // Type 3, after recent (1) and unread first (2).
        return 3;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_im_chatlist_sort_alphabetical_902560;
    }
}
