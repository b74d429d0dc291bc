package us.zoom.zimmsg.contacts.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;

/**
 * The list of a contact picker. The selector that owns the picked rows tells it when the marks
 * changed. Made with a list, it shows the selector's rows (setItems) as MMSelectContactsListItemView
 * rows in that list; a subclass may make and bind its own rows instead.
 */
public abstract class MMSelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    private final Context context;
    @NonNull
    protected final SelectContactsConfig selectConfig;
    @Nullable
    private final MMSelectContactsRecyclerView listView;
    @NonNull
    private final List<MMSelectContactsListItem> items = new ArrayList<>();

    public MMSelectContactsAdapter() {
        this(null, new SelectContactsConfig(), null);
    }

    public MMSelectContactsAdapter(@Nullable Context context, @NonNull SelectContactsConfig selectConfig,
            @Nullable MMSelectContactsRecyclerView listView) {
        this.context = context;
        this.selectConfig = selectConfig;
        this.listView = listView;
    }

    /** The checked marks of the rows changed: the rows are drawn again. */
    public void refreshCheckedState() {
        notifyDataSetChanged();
    }

    /** One row's item changed (its checked mark, ...): the rows are drawn again. */
    public void updateItem(MMSelectContactsListItem item) {
        notifyDataSetChanged();
    }

    /** Shows these rows in place of the current ones, from the top of the list. */
    public void setItems(@Nullable List<MMSelectContactsListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
        if (listView != null && !items.isEmpty()) {
            listView.scrollToPosition(0);
        }
    }

    /** No row matches locally: the directory is to be searched. */
    public boolean shouldSearchRemote() {
        return items.isEmpty();
    }

    /** A row's view: a picker row filling the list's width. */
    public View createItemView() {
        MMSelectContactsListItemView view = new MMSelectContactsListItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows item in itemView, with its avatar when showIcon and the external-user label when showExternalUserLabel. */
    public void bindItemView(MMSelectContactsListItemView itemView, MMSelectContactsListItem item, boolean showIcon,
            boolean showExternalUserLabel) {
        item.bindView(itemView, showIcon, showExternalUserLabel, false, false, false, selectConfig.showPresence,
                selectConfig.showExternalLabel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(createItemView()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((MMSelectContactsListItemView) holder.itemView, items.get(position), true,
                selectConfig.showExternalUserLabel);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
