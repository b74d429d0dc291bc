/*
 * Backs a RecyclerView of chats in a shared space. It keeps a list of ChatListItem, shows each in
 * an MMChatsListItemView marked as in a shared space, and sorts the list with ChatItemComparator
 * by sortType. Row taps go to an optional OnItemClickListener. The update, rename and remove
 * methods find items by session id and send the narrowest change notification, while setItems
 * re-sorts and rebinds everything.
 */
package us.zoom.zimmsg.sharedspaces;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import unnamed.ItemClickListener;
import kotlin.collections.CollectionsKt;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zmsg.dataflow.ObservableModel;
import us.zoom.zmsg.model.SelfBuddyItem;
import us.zoom.zmsg.repository.DraftRepository;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class SharedSpacesListAdapter extends RecyclerView.Adapter {
    public static final int $stable = 8;

    /**
     * Starts at 0, which the comparator treats as "all equal", so sorting keeps the current order.
     * A new value takes effect only at the next sortItems call.
     */
    @Nullable
    private Integer sortType;

    /**
     * The constructor keeps the caller's list object itself, so setItems, updates and removals
     * change that list too.
     */
    @NotNull
    private ArrayList<ChatListItem> items;

    /**
     * While null, row taps do nothing.
     */
    @Nullable
    private OnItemClickListener onItemClickListener;

    /** The shared space whose channels the list shows, with the chat of its main channel. */
    @Nullable
    private DraftRepository.SharedSpace sharedSpaceData;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;

        public ViewHolder(@NotNull View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Both callbacks have defaults, so an implementer overrides only what it needs.
         * onItemLongClick returns false by default.
         */
        default void onItemClick(@NotNull ChatListItem chatListItem) {
        }

        default boolean onItemLongClick(@NotNull ChatListItem chatListItem) {
            return false;
        }
    }

    public SharedSpacesListAdapter(@NotNull ArrayList<ChatListItem> items) {
        this.items = items;
        this.sortType = 0;
    }

    public static void onCreateViewHolder$lambda$0(int position, SharedSpacesListAdapter adapter, ChatListItem chatListItem, View view) {
        dispatchItemClick(position, adapter, chatListItem, view);
    }

    public final void updateItem(@NotNull ChatListItem chatListItem) {
        int index = 0;
        for (Object obj : this.items) {
            int next = index + 1;
            // The index turns negative only after int overflow, past Integer.MAX_VALUE items.
            // throwIndexOverflow throws there, so the throw null after it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (StringUtils.isSameString(((ChatListItem) obj).getSessionId(), chatListItem.getSessionId())) {
                // Replacing an element leaves the ArrayList's structure unchanged, so the for-each
                // iterator stays valid. Every item with the matching session id is replaced and
                // notified, not only the first.
                this.items.set(index, chatListItem);
                notifyItemChanged(index);
            }
            index = next;
        }
    }

    public final void updateItemName(@NotNull String sessionId, @NotNull String title) {
        int index = 0;
        for (Object obj : this.items) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChatListItem chatListItem = (ChatListItem) obj;
            if (StringUtils.isSameString(chatListItem.getSessionId(), sessionId)) {
                // Changes the title on the existing item object, for every match.
                chatListItem.setTitle(title);
                notifyItemChanged(index);
            }
            index = next;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        if (view instanceof MMChatsListItemView) {
            MMChatsListItemView mMChatsListItemView = (MMChatsListItemView) view;
            ChatListItem chatListItem = this.items.get(position);
            // The model object itself is marked before the view binds it.
            chatListItem.setInSharedSpace(true);
            mMChatsListItemView.bind(chatListItem);
            view.setOnClickListener(new ItemClickListener(position, this, chatListItem, (byte) 6));
        }
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        MMChatsListItemView mMChatsListItemView = new MMChatsListItemView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mMChatsListItemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ViewHolder(mMChatsListItemView);
    }

    public final void setSharedSpaceData(@Nullable DraftRepository.SharedSpace sharedSpaceData) {
        this.sharedSpaceData = sharedSpaceData;
    }

    @Nullable
    public final DraftRepository.SharedSpace getSharedSpaceData() {
        return this.sharedSpaceData;
    }

    public final void setOnItemClickListener(@NotNull OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void sortItems() {
        ChatItemComparator chatItemComparator;
        if (CollectionUtils.isListEmpty(this.items)) {
            return;
        }
        ArrayList<ChatListItem> arrayList = this.items;
        Integer num = this.sortType;
        // A null sortType passes a null comparator, which makes Collections.sort use the items'
        // natural ordering.
        if (num != null) {
            chatItemComparator = new ChatItemComparator(num.intValue());
        } else {
            chatItemComparator = null;
        }
        Collections.sort(arrayList, chatItemComparator);
    }

    private static void dispatchItemClick(int position, SharedSpacesListAdapter adapter, ChatListItem chatListItem, View view) {
        // A tap is dropped when its position is no longer below the item count, for example
        // position 4 after the list shrank to 3. The item passed on is the one given with the
        // call, not read again from the list.
        if (position < adapter.getItemCount()) {
            OnItemClickListener listener = adapter.onItemClickListener;
            if (listener != null) {
                listener.onItemClick(chatListItem);
            }
        }
    }

    private final void onChatItemClicked(View view, int position, ChatListItemBeans chatListItemBeans) {
        if (chatListItemBeans != null) {
            OnItemClickListener listener = this.onItemClickListener;
            if (listener != null) {
                // The bean's model is cast to ChatListItem for the listener, and null beans are
                // ignored.
                ObservableModel model = chatListItemBeans.getModel();
                listener.onItemClick((ChatListItem) model);
            }
        }
    }

    public final ChatListItem getItem(int position) {
        // Positions out of range, negative ones included, return null instead of throwing.
        return (ChatListItem) CollectionsKt.getOrNull(this.items, position);
    }

    @Nullable
    public final Integer getSortType() {
        return this.sortType;
    }

    public final void setItems(@NotNull ArrayList<ChatListItem> arrayList, boolean clear) {
        // Example: with clear false, 2 existing items and 3 new ones give 5 items, sorted together
        // and fully rebound.
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(arrayList);
        sortItems();
        notifyDataSetChanged();
    }

    public final void setSortType(@Nullable Integer num) {
        // Does not re-sort. Call sortItems or setItems to apply the new order.
        this.sortType = num;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which creates this adapter's ViewHolder, so
        // the cast matches.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public final void updateItemNameIfPresent(@Nullable String sessionId, @Nullable String title) {
        // Unlike updateItemName, null arguments are ignored and only the first matching item is
        // renamed.
        if (sessionId == null || title == null) {
            return;
        }
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            if (StringUtils.isSameString(this.items.get(i).getSessionId(), sessionId)) {
                this.items.get(i).setTitle(title);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public static final class ChatItemComparator implements Comparator<ChatListItem> {
        public static final int $stable = 0;
        private final int sortType;

        public ChatItemComparator(int sortType) {
            this.sortType = sortType;
        }

        private final SelfBuddyItem createMyself() {
            // A new SelfBuddyItem is created for every comparison, and its compare gives the order
            // for sort type 1.
            return new SelfBuddyItem(NavigationRouter.getInstance());
        }

        // Sort type 1 uses the chat list ordering, sort type 2 sorts by title.
        @Override
        public int compare(ChatListItem chatListItem, ChatListItem chatListItem2) {
            int type = this.sortType;
            if (type == 1) {
                // A null item makes the pair compare equal.
                return (chatListItem == null || chatListItem2 == null) ? 0 : createMyself().compare(chatListItem, chatListItem2);
            }
            if (type == 2) {
                // Items with a null title sort after all others and compare equal among themselves.
                // Otherwise titles compare ignoring case, so "alpha" sorts before "Beta".
                String title = chatListItem == null ? null : chatListItem.getTitle();
                String title2 = chatListItem2 == null ? null : chatListItem2.getTitle();
                if (title == null || title2 == null) {
                    return title == null ? (title2 == null ? 0 : 1) : -1;
                }
                return title.compareToIgnoreCase(title2);
            }
            // Any other sort type, the initial 0 included, treats all pairs as equal.
            // Collections.sort is stable, so the order stays as it was.
            return 0;
        }

        public final int getSortType() {
            return this.sortType;
        }
    }

    public final void removeItemById(@NotNull String id) {
        Iterator<ChatListItem> it = this.items.iterator();
        int index = 0;
        // Finds the first item whose session id matches, and index ends at -1 if none does.
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (StringUtils.isSameString(it.next().getSessionId(), id)) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1) {
            // Only that first match is handled, and only its row is notified. Example: ids a, b, b
            // with id b give index 1, so notifyItemRemoved(1) updates one row and the second b
            // stays.
            this.items.remove(this.items.get(index));
            notifyItemRemoved(index);
        }
    }
}
