package us.zoom.zimmsg.contacts.select;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * The list of a contact picker. The selector that owns the picked rows tells it when the marks
 * changed.
 */
public abstract class MMSelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The checked marks of the rows changed: the rows are drawn again. */
    public void refreshCheckedState() {
        notifyDataSetChanged();
    }

    /** One row's item changed (its checked mark, ...): the rows are drawn again. */
    public void updateItem(MMSelectContactsListItem item) {
        notifyDataSetChanged();
    }
}
