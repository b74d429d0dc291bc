package com.belrozo.videobox.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AddressBookItemView;

/**
 * The contacts of a cloud contacts folder, one address book row each (R.id.addr_item_layout, its
 * tag the contact). A tap on a row goes to the click listener given. Contacts are matched by their
 * cloud contact id when they are updated or removed.
 */
public class BuddyListAdapter extends RecyclerView.Adapter<BuddyListAdapter.BuddyViewHolder> {

    @NonNull
    private final List<ZmBuddyMetaInfo> items;
    @Nullable
    private final View.OnClickListener onClickListener;
    @NonNull
    private final NavContext navContext;

    public BuddyListAdapter(@NonNull List<ZmBuddyMetaInfo> items, @Nullable View.OnClickListener onClickListener,
            @NonNull NavContext navContext) {
        this.items = items;
        this.onClickListener = onClickListener;
        this.navContext = navContext;
    }

    /** Shows these contacts instead of the ones shown. */
    public void setItems(@NonNull List<ZmBuddyMetaInfo> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Shows these contacts after the ones shown. */
    public void addItems(@NonNull List<ZmBuddyMetaInfo> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Each shown contact with the cloud contact id of one of these is replaced by it. */
    public void updateItems(@NonNull List<ZmBuddyMetaInfo> changedItems) {
        for (ZmBuddyMetaInfo changed : changedItems) {
            int position = indexOf(changed.getCloudContactId());
            if (position >= 0) {
                items.set(position, changed);
                notifyItemChanged(position);
            }
        }
    }

    /** The contacts with these cloud contact ids are no longer shown. */
    public void removeItems(@NonNull List<String> contactIds) {
        for (String contactId : contactIds) {
            int position = indexOf(contactId);
            if (position >= 0) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /** Binds every row again (a contact's request state changed). */
    public void refresh() {
        notifyDataSetChanged();
    }

    private int indexOf(@Nullable String contactId) {
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).getCloudContactId();
            if (id != null && id.equals(contactId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BuddyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddressBookItemView row = new AddressBookItemView(parent.getContext(), navContext, MessengerModule.getInstance());
        row.setId(R.id.addr_item_layout);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnClickListener(onClickListener);
        return new BuddyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull BuddyViewHolder holder, int position) {
        ZmBuddyMetaInfo item = items.get(position);
        holder.row.setTag(item);
        holder.row.bindDataWithoutMode(item, false, false, false);
    }

    static class BuddyViewHolder extends RecyclerView.ViewHolder {
        final AddressBookItemView row;

        BuddyViewHolder(@NonNull AddressBookItemView row) {
            super(row);
            this.row = row;
        }
    }
}
