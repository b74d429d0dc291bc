/*
 * RecyclerView adapter that shows a shared space's chat items, each bound to an
 * MMChatsListItemView flagged as being in a shared space. It changes the list passed to its
 * constructor in place, matching items by session id for replacement, renaming and removal, and
 * notifies each changed row. setItems fills the list, sorts it by the current sort mode and
 * redraws every row. Row clicks reach the optional OnItemClickListener.
 */
package us.zoom.zimmsg.teamchat.sharedspaces;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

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

public final class ChatsListAdapter extends RecyclerView.Adapter<ChatsListAdapter.ChatViewHolder> {
   public static final int STABILITY = 8;
   /**
    * This is the caller's list, not a copy, so anyone holding it sees every edit made here.
    */
   private ArrayList<ChatListItem> items;
   /**
    * Starts at 0, which SortComparator treats as all items equal, so the stable sort keeps the
    * current order. 1 sorts through the collator, 2 sorts by title ignoring case, and null passes
    * no comparator.
    */
   private Integer sortMode;
   private OnItemClickListener onItemClickListener;
   /** The shared space whose channels the list shows, with the chat of its main channel. */
   private DraftRepository.SharedSpace sharedSpaceInfo;

   public ChatsListAdapter(ArrayList<ChatListItem> items) {
      this.items = items;
      this.sortMode = 0;
   }

   /**
    * Replaces every item whose session id matches the given item's and notifies each of those
    * rows; the scan continues past the first match.
    */
   public final void replaceItem(ChatListItem item) {
      Iterator<ChatListItem> iterator = this.items.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         ChatListItem current = iterator.next();
         int nextIndex = index + 1;
         // Guards against overflow: index can only turn negative after more than Integer.MAX_VALUE
         // elements.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         if (StringUtils.isSameString(current.getSessionId(), item.getSessionId())) {
            this.items.set(index, item);
            this.notifyItemChanged(index);
         }
         index = nextIndex;
      }
   }

   /**
    * Renames every matching item in place and keeps scanning; unlike updateItemTitle it does no
    * null check on its arguments.
    */
   public final void updateItemTitles(String id, String newName) {
      Iterator<ChatListItem> iterator = this.items.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         ChatListItem current = iterator.next();
         int nextIndex = index + 1;
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         if (StringUtils.isSameString(current.getSessionId(), id)) {
            current.setTitle(newName);
            this.notifyItemChanged(index);
         }
         index = nextIndex;
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(ChatViewHolder holder, int position) {
      View itemView = holder.itemView;
      if (itemView instanceof MMChatsListItemView) {
         MMChatsListItemView listItemView = (MMChatsListItemView) itemView;
         ChatListItem item = this.items.get(position);
         item.setInSharedSpace(true);
         listItemView.bind(item);
         listItemView.setOnClickListener(view -> onItemViewClick(position, this, item, view));
      }
   }

   @Override
   public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = new MMChatsListItemView(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width, and its
      // height fits the content.
      view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      return new ChatViewHolder(view);
   }

   public final void setSharedSpaceInfo(DraftRepository.SharedSpace sharedSpaceInfo) {
      this.sharedSpaceInfo = sharedSpaceInfo;
   }

   public final DraftRepository.SharedSpace getSharedSpaceInfo() {
      return this.sharedSpaceInfo;
   }

   public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
   }

   /**
    * Sorts in place without notifying RecyclerView, so callers must refresh the rows afterwards,
    * as setItems does. An empty list returns early.
    */
   public final void sortItems() {
      if (CollectionUtils.isListEmpty(this.items)) {
         return;
      }
      ArrayList<ChatListItem> list = this.items;
      Integer mode = this.sortMode;
      SortComparator comparator;
      if (mode != null) {
         comparator = new SortComparator(mode.intValue());
      } else {
         comparator = null;
      }
      Collections.sort(list, comparator);
   }

   public final void setSortMode(Integer sortMode) {
      this.sortMode = sortMode;
   }

   /**
    * Forwards a click only while the captured position is still below the item count; with no
    * listener set, the click is ignored.
    */
   private static final void onItemViewClick(int position, ChatsListAdapter adapter, ChatListItem item, View view) {
      if (position < adapter.getItemCount()) {
         OnItemClickListener listener = adapter.onItemClickListener;
         if (listener != null) {
            listener.onItemClick(item);
         }
      }
   }

   /**
    * Returns null for any position outside the list, negative ones included, instead of throwing.
    */
   public final ChatListItem getItem(int position) {
      return (ChatListItem) CollectionsKt.getOrNull(this.items, position);
   }

   /**
    * With clearFirst false the new items are added after the existing ones, and duplicates are not
    * filtered. In both cases the whole list is re-sorted and every row is redrawn.
    */
   public final void setItems(ArrayList<ChatListItem> list, boolean clearFirst) {
      if (clearFirst) {
         this.items.clear();
      }
      this.items.addAll(list);
      this.sortItems();
      this.notifyDataSetChanged();
   }

   /**
    * Does nothing when id or newName is null; otherwise renames only the first item with that
    * session id and then stops.
    */
   public final void updateItemTitle(String id, String newName) {
      if (id != null && newName != null) {
         int size = this.items.size();
         for (int index = 0; index < size; index++) {
            if (StringUtils.isSameString(this.items.get(index).getSessionId(), id)) {
               this.items.get(index).setTitle(newName);
               this.notifyItemChanged(index);
               return;
            }
         }
      }
   }

   /**
    * Finds the first matching session id, with -1 meaning no match, and removes that single item;
    * any later duplicates stay in the list.
    */
   public final void removeItemById(String id) {
      Iterator<ChatListItem> iterator = this.items.iterator();
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         if (StringUtils.isSameString(iterator.next().getSessionId(), id)) {
            break;
         }
         index++;
      }
      if (index > -1) {
         ArrayList<ChatListItem> list = this.items;
         list.remove(list.get(index));
         this.notifyItemRemoved(index);
      }
   }

   private final void dispatchItemClick(View view, int position, ChatListItemBeans bean) {
      if (bean != null) {
         OnItemClickListener listener = this.onItemClickListener;
         if (listener != null) {
            ObservableModel model = bean.getModel();
            listener.onItemClick((ChatListItem) model);
         }
      }
   }

   public final Integer getSortMode() {
      return this.sortMode;
   }

   public static class ChatViewHolder extends RecyclerView.ViewHolder {
      public static final int STABILITY = 0;

      public ChatViewHolder(View itemView) {
         super(itemView);
      }
   }

   /**
    * Compares by mode: 1 delegates to a collator object that is built anew for each comparison, 2
    * compares titles ignoring case, and any other mode returns 0.
    */
   public static final class SortComparator implements Comparator<ChatListItem> {
      public static final int STABILITY = 0;
      private final int mode;

      public SortComparator(int mode) {
         this.mode = mode;
      }

      @Override
      public int compare(ChatListItem item1, ChatListItem item2) {
         int currentMode = this.mode;
         if (currentMode == 1) {
            // In mode 1, a null item on either side falls through to 0.
            if (item1 != null && item2 != null) {
               return this.createCollator().compare(item1, item2);
            }
         } else if (currentMode == 2) {
            // A null title sorts after all others, so the order stays transitive.
            String title1 = item1 == null ? null : item1.getTitle();
            String title2 = item2 == null ? null : item2.getTitle();
            if (title1 == null || title2 == null) {
               // Example: a null title1 against a title2 of "a" gives 1, so the null-titled item
               // goes after; two null titles give 0.
               return title1 == null ? (title2 == null ? 0 : 1) : -1;
            }
            return title1.compareToIgnoreCase(title2);
         }
         return 0;
      }

      public final int getMode() {
         return this.mode;
      }

      /**
       * Builds a SelfBuddyItem from the navigation router instance, which serves as the mode-1
       * comparator.
       */
      private final SelfBuddyItem createCollator() {
         return new SelfBuddyItem(NavigationRouter.getInstance());
      }
   }

   /**
    * Both methods have default bodies, so an implementer overrides only what it needs; this
    * adapter calls only onItemClick.
    */
   public interface OnItemClickListener {
      default void onItemClick(ChatListItem item) {
      }

      default boolean onItemLongClick(ChatListItem item) {
         return false;
      }
   }
}
