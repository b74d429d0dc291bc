package us.zoom.zimmsg.contacts.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * The rows a contact picker offers, in list order.
 */
public class MMSelectContactsDataSet {

    @NonNull
    private final List<MMSelectContactsListItem> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    /** The row at that position; null outside the list. */
    @Nullable
    public MMSelectContactsListItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The rows (a copy). */
    @NonNull
    public List<MMSelectContactsListItem> getItems() {
        return new ArrayList<>(items);
    }

    /** Puts these rows in place of the current ones. */
    public void setItems(@Nullable List<MMSelectContactsListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /** The row whose id (MMSelectContactsListItem.getItemId) is itemId; null when none is. */
    @Nullable
    public MMSelectContactsListItem findItemById(@Nullable String itemId) {
        if (itemId == null) {
            return null;
        }
        for (MMSelectContactsListItem item : items) {
            if (item != null && itemId.equals(item.getItemId())) {
                return item;
            }
        }
        return null;
    }

    /** The first row whose contact's e-mail address is email (any case); null when none is. */
    @Nullable
    public MMSelectContactsListItem findItemByEmail(@Nullable String email) {
        if (email == null) {
            return null;
        }
        for (MMSelectContactsListItem item : items) {
            if (item != null && email.equalsIgnoreCase(item.getEmail())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The first row from position fromIndex on whose id or e-mail address is key (any case); null
     * when none is.
     */
    @Nullable
    public MMSelectContactsListItem findItemByKey(@Nullable String key, int fromIndex) {
        if (key == null) {
            return null;
        }
        for (int i = Math.max(0, fromIndex); i < items.size(); i++) {
            MMSelectContactsListItem item = items.get(i);
            if (item != null && (key.equalsIgnoreCase(item.getItemId()) || key.equalsIgnoreCase(item.getEmail()))) {
                return item;
            }
        }
        return null;
    }

    /** Removes the rows whose contact's e-mail address is email (any case). */
    public void removeByEmail(@Nullable String email) {
        if (email == null) {
            return;
        }
        items.removeIf(item -> item != null && email.equalsIgnoreCase(item.getEmail()));
    }
}
