package us.zoom.zimmsg.teamchat.sharedspaces;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.DataSource;
import us.zoom.zmsg.msgapp.model.SharedSpaceItem;

public final class SharedSpaceListAdapter extends RecyclerView.Adapter<SharedSpaceListAdapter.SharedSpaceViewHolder>
      implements DataSource<FilterItem> {
   public static final int STABILITY = 8;
   private final Context context;
   private ArrayList<SharedSpaceItem> items;
   private final View.OnClickListener clickListener;
   private final boolean newUnreadStyle;

   public SharedSpaceListAdapter(Context context, ArrayList<SharedSpaceItem> items, View.OnClickListener clickListener) {
      this.context = context;
      this.items = items;
      this.clickListener = clickListener;
      this.newUnreadStyle = MessengerModule.getMessenger().isEnableNewUnreadStyleInSidebar();
   }

   public final void updateItemName(String id, String newName) {
      Iterator<SharedSpaceItem> iterator = this.items.iterator();
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         if (Intrinsics.areEqual(iterator.next().getId(), id)) {
            break;
         }
         index++;
      }
      if (index > -1) {
         this.items.get(index).setName(newName);
         this.notifyItemChanged(index);
      }
   }

   public final Context getContext() {
      return this.context;
   }

   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final boolean isNewUnreadStyleEnabled() {
      return this.newUnreadStyle;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(SharedSpaceViewHolder holder, int position) {
      SharedSpaceItem item = this.items.get(position);
      holder.bind(item, position);
   }

   @Override
   public SharedSpaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SharedSpaceViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.zm_shared_space_item_v2, parent, false)));
   }

   public final SharedSpaceItem getItem(int position) {
      return (SharedSpaceItem) CollectionsKt.getOrNull(this.items, position);
   }

   public final void addItem(SharedSpaceItem item) {
      this.items.add(item);
      this.notifyItemInserted(this.items.size() - 1);
   }

   public final void removeItemById(String id) {
      Iterator<SharedSpaceItem> iterator = this.items.iterator();
      int index = 0;
      while (true) {
         if (!iterator.hasNext()) {
            index = -1;
            break;
         }
         if (Intrinsics.areEqual(iterator.next().getId(), id)) {
            break;
         }
         index++;
      }
      if (index > -1) {
         ArrayList<SharedSpaceItem> list = this.items;
         list.remove(list.get(index));
         this.notifyItemRemoved(index);
      }
   }

   @Override
   public void attach(RecyclerView.AdapterDataObserver observer) {
   }

   public final void setItems(ArrayList<SharedSpaceItem> newItems) {
      if (newItems != null) {
         this.items.clear();
         this.items.addAll(newItems);
         this.notifyDataSetChanged();
      }
   }

   @Override
   public boolean isListEmpty() {
      return this.items.size() == 0;
   }

   public final class SharedSpaceViewHolder extends RecyclerView.ViewHolder {
      private final View rootView;

      public SharedSpaceViewHolder(View rootView) {
         super(rootView);
         this.rootView = rootView;
      }

      public final void bind(SharedSpaceItem item, int index) {
         TextView nameView = (TextView) this.rootView.findViewById(R.id.zm_mm_shared_space_list_item_Name);
         View layout = this.rootView.findViewById(R.id.zm_mm_shared_space_layout);
         TextView atView = (TextView) this.rootView.findViewById(R.id.tv_shared_space_at);
         ImageView errorView = (ImageView) this.rootView.findViewById(R.id.iv_error_message);
         TextView unreadCountView = (TextView) this.rootView.findViewById(R.id.tv_unread_count);
         View unreadBubble = this.rootView.findViewById(R.id.view_unread_bubble);
         ImageView newBadge = (ImageView) this.rootView.findViewById(R.id.ivNewBadge);
         int size = SharedSpaceListAdapter.this.items.size();
         if (layout != null) {
            layout.setTag(item);
            layout.setOnClickListener(SharedSpaceListAdapter.this.getClickListener());
            Context context = SharedSpaceListAdapter.this.getContext();
            String description;
            if (context == null || (description = context.getString(R.string.zm_shared_space_list_ax_628522,
                  item.getName(), Integer.valueOf(index + 1), Integer.valueOf(size))) == null) {
               description = item.getName();
            }
            layout.setContentDescription(description);
         }

         if (nameView != null) {
            nameView.setText(item.getName());
         }

         if (unreadCountView != null) {
            unreadCountView.setVisibility(View.GONE);
         }

         if (unreadBubble != null) {
            unreadBubble.setVisibility(View.GONE);
         }

         if (errorView != null) {
            errorView.setVisibility(View.GONE);
         }

         int unreadCount = item.getUnreadCount();
         if (unreadCount > 0) {
            if (unreadCountView != null) {
               unreadCountView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            }

            if (unreadCountView != null) {
               unreadCountView.setContentDescription(AppContextProvider.getResources()
                     .getQuantityString(R.plurals.zm_msg_notification_unread_num_439129, unreadCount, "",
                     Integer.valueOf(unreadCount)));
               unreadCountView.setVisibility(View.VISIBLE);
            }

            if (nameView != null) {
               nameView.setTextColor(nameView.getContext()
                     .getColor(!item.isMuted() && SharedSpaceListAdapter.this.isNewUnreadStyleEnabled()
                     ? R.color.text_text_stronger_neutral : R.color.text_text_neutral));
            }

            Typeface typeface = SharedSpaceListAdapter.this.isNewUnreadStyleEnabled() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            if (nameView != null) {
               nameView.setTypeface(typeface);
            }
         } else if (item.hasErrorMessage()) {
            if (errorView != null) {
               errorView.setVisibility(View.VISIBLE);
            }
         } else if (item.isUnread()) {
            if (nameView != null) {
               nameView.setTextColor(nameView.getContext()
                     .getColor(!item.isMuted() && SharedSpaceListAdapter.this.isNewUnreadStyleEnabled()
                     ? R.color.text_text_stronger_neutral : R.color.text_text_neutral));
            }

            Typeface typeface = item.isUnread() & SharedSpaceListAdapter.this.isNewUnreadStyleEnabled()
                  ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            if (nameView != null) {
               nameView.setTypeface(typeface);
            }
         } else if (nameView != null) {
            nameView.setTextColor(nameView.getContext().getColor(R.color.text_text_neutral));
         }

         if (item.isAtMePlus()) {
            if (atView != null) {
               atView.setText(R.string.zm_mm_msg_at_me_plus_354919);
               atView.setVisibility(View.VISIBLE);
            }
         } else if (item.isAtMe()) {
            if (atView != null) {
               atView.setText(R.string.zm_mm_msg_at_me_104608);
               atView.setVisibility(View.VISIBLE);
            }
         } else if (atView != null) {
            atView.setVisibility(View.GONE);
         }

         if (newBadge == null) {
            return;
         }

         newBadge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
      }
   }
}
