package us.zoom.zimmsg.sharedspaces;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.model.SharedSpaceItem;

/**
 * Sidebar list of shared spaces. The list passed in is stored, not copied.
 */
public final class SharedSpacesSidebarAdapter extends RecyclerView.Adapter {
    public static final int $stable = 8;

    @Nullable
    private final Context context;

    @NotNull
    private final View.OnClickListener clickListener;
    private final boolean newUnreadStyleEnabled;

    @NotNull
    private ArrayList<SharedSpaceItem> items;

    public final class SidebarViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final View itemView;

        public SidebarViewHolder(@NotNull View view) {
            super(view);
            this.itemView = view;
        }

        public final void bind(@NotNull SharedSpaceItem sharedSpaceItem, int position) {
            String description;
            int gone;
            TextView nameView = (TextView) this.itemView.findViewById(R.id.zm_mm_shared_space_list_item_Name);
            View layoutView = this.itemView.findViewById(R.id.zm_mm_shared_space_layout);
            AvatarView avatarView = (AvatarView) this.itemView.findViewById(R.id.zm_mm_shared_space_list_item_avatarView);
            TextView atView = (TextView) this.itemView.findViewById(R.id.tv_shared_space_at);
            ImageView errorView = (ImageView) this.itemView.findViewById(R.id.iv_error_message);
            TextView unreadCountView = (TextView) this.itemView.findViewById(R.id.tv_unread_count);
            View unreadBubbleView = this.itemView.findViewById(R.id.view_unread_bubble);
            View newBadgeView = this.itemView.findViewById(R.id.ivNewBadge);
            // The list size feeds the "n of size" accessibility text.
            int size = SharedSpacesSidebarAdapter.access$getItemList(SharedSpacesSidebarAdapter.this).size();
            if (layoutView != null) {
                layoutView.setTag(sharedSpaceItem);
                // The item is stored as the view tag for the shared click listener.
                layoutView.setOnClickListener(SharedSpacesSidebarAdapter.this.getClickListener());
                Context adapterContext = SharedSpacesSidebarAdapter.this.getContext();
                if (adapterContext != null) {
                    // position + 1 makes the announced index 1-based. For example, the third of
                    // five items is announced with 3 and 5. Without a context, only the name is
                    // used.
                    description = adapterContext.getString(R.string.zm_shared_space_list_ax_628522, sharedSpaceItem.getName(), Integer.valueOf(position + 1), Integer.valueOf(size));
                    if (description == null) {
                        description = sharedSpaceItem.getName();
                    }
                } else {
                    description = sharedSpaceItem.getName();
                }
                layoutView.setContentDescription(description);
            }
            if (nameView != null) {
                nameView.setText(sharedSpaceItem.getName());
            }
            if (avatarView != null) {
                avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.ic_im_chatlist_panel_shared_spaces, (String) null));
            }
            if (unreadCountView != null) {
                // The count, bubble and error views are hidden first because holders are reused, and
                // the branches below show only what applies.
                gone = View.GONE;
                unreadCountView.setVisibility(View.GONE);
            } else {
                gone = View.GONE;
            }
            if (unreadBubbleView != null) {
                unreadBubbleView.setVisibility(gone);
            }
            if (errorView != null) {
                errorView.setVisibility(gone);
            }
            int unreadCount = sharedSpaceItem.getUnreadCount();
            // Only one branch applies, with precedence unread count, then error, then unread flag,
            // then plain. An item with both a count and an error shows only the count.
            if (unreadCount > 0) {
                String unreadText = String.valueOf(unreadCount);
                // Counts above 99 display "99+". For example, 150 shows "99+", while the content
                // description still states 150.
                if (unreadCount > 99) {
                    unreadText = "99+";
                }
                if (unreadCountView != null) {
                    unreadCountView.setText(unreadText);
                }
                if (unreadCountView != null) {
                    unreadCountView.setContentDescription(AppContextProvider.getResources().getQuantityString(R.plurals.zm_msg_notification_unread_num_439129, unreadCount, "", Integer.valueOf(unreadCount)));
                    unreadCountView.setVisibility(View.VISIBLE);
                }
                if (nameView != null) {
                    // A muted space keeps the secondary colour even when the new unread style is
                    // on.
                    nameView.setTextColor(nameView.getContext().getColor(sharedSpaceItem.isMuted() ? R.color.zm_v2_txt_secondary : SharedSpacesSidebarAdapter.this.isNewUnreadStyleEnabled() ? R.color.zm_im_chatlist_highlight_647214 : R.color.zm_v2_txt_primary_color));
                }
                Typeface typeface = SharedSpacesSidebarAdapter.this.isNewUnreadStyleEnabled() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
                if (nameView != null) {
                    nameView.setTypeface(typeface);
                }
            } else if (sharedSpaceItem.hasErrorMessage()) {
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            } else if (sharedSpaceItem.isUnread()) {
                if (nameView != null) {
                    nameView.setTextColor(nameView.getContext().getColor(sharedSpaceItem.isMuted() ? R.color.zm_v2_txt_secondary : SharedSpacesSidebarAdapter.this.isNewUnreadStyleEnabled() ? R.color.zm_im_chatlist_highlight_647214 : R.color.zm_v2_txt_primary_color));
                }
                // isUnread() is true in this branch, so the typeface depends only on the new
                // unread style flag.
                Typeface typeface2 = (sharedSpaceItem.isUnread() & SharedSpacesSidebarAdapter.this.isNewUnreadStyleEnabled()) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
                if (nameView != null) {
                    nameView.setTypeface(typeface2);
                }
            } else if (nameView != null) {
                nameView.setTextColor(nameView.getContext().getColor(R.color.zm_v2_txt_secondary_color));
            }
            // "At me plus" takes precedence over "at me". With neither, the label is hidden.
            if (sharedSpaceItem.isAtMePlus()) {
                if (atView != null) {
                    atView.setText(R.string.zm_mm_msg_at_me_plus_354919);
                }
                if (atView != null) {
                    atView.setVisibility(View.VISIBLE);
                }
            } else if (sharedSpaceItem.isAtMe()) {
                if (atView != null) {
                    atView.setText(R.string.zm_mm_msg_at_me_104608);
                }
                if (atView != null) {
                    atView.setVisibility(View.VISIBLE);
                }
            } else if (atView != null) {
                atView.setVisibility(View.GONE);
            }
            if (newBadgeView == null) {
                return;
            }
            newBadgeView.setVisibility(sharedSpaceItem.isNew() ? View.VISIBLE : View.GONE);
        }
    }

    public SharedSpacesSidebarAdapter(@Nullable Context context, @NotNull ArrayList<SharedSpaceItem> items, @NotNull View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        // The new unread style flag is read once at construction. A change takes effect only in a
        // new adapter.
        this.newUnreadStyleEnabled = MessengerModule.getMessenger().isEnableNewUnreadStyleInSidebar();
    }

    /**
     * Gives the inner holder access to the item list.
     */
    public static final ArrayList access$getItemList(SharedSpacesSidebarAdapter sharedSpacesSidebarAdapter) {
        return sharedSpacesSidebarAdapter.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only the first item with the id is renamed and notified.
     */
    public final void updateItemName(@NotNull String sharedSpaceId, @NotNull String name) {
        Iterator<SharedSpaceItem> it = this.items.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().getId(), sharedSpaceId)) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1) {
            this.items.get(index).setName(name);
            notifyItemChanged(index);
        }
    }

    public void onBindViewHolder(@NotNull SidebarViewHolder sidebarViewHolder, int position) {
        SharedSpaceItem sharedSpaceItem = this.items.get(position);
        sidebarViewHolder.bind(sharedSpaceItem, position);
    }

    @Override
    @NotNull
    public SidebarViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zm_shared_space_item, viewGroup, false);
        return new SidebarViewHolder(viewInflate);
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final SharedSpaceItem getItem(int position) {
        return (SharedSpaceItem) CollectionsKt.getOrNull(this.items, position);
    }

    public final boolean isNewUnreadStyleEnabled() {
        return this.newUnreadStyleEnabled;
    }

    public final void addItem(@NotNull SharedSpaceItem sharedSpaceItem) {
        this.items.add(sharedSpaceItem);
        // The new item is notified at its index as the last element.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Only the first item with the id is removed. The notified index is the one found by the scan.
     */
    public final void removeItemById(@NotNull String id) {
        Iterator<SharedSpaceItem> it = this.items.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().getId(), id)) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1) {
            this.items.remove(this.items.get(index));
            notifyItemRemoved(index);
        }
    }

    public final void setItems(ArrayList<SharedSpaceItem> arrayList) {
        // A null list leaves the current items untouched. Otherwise the contents are replaced in
        // place and fully refreshed.
        if (arrayList != null) {
            this.items.clear();
            this.items.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SidebarViewHolder) holder, position);
    }
}
