/*
 * Keeps an ordered list of child items with no duplicates. The list is only created on the first
 * add or insert, so a new list reports empty and size 0, and getItems returns null. Lookups
 * compare ids with StringUtils.isSameString and return the first match.
 */
package us.zoom.zphone.zpbx.ui;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;

public abstract class SharedLineItemList<T extends AbstractSharedLineItem> extends AbstractSharedLineItem {
    protected List<T> items;

    public boolean isEmpty() {
        return CollectionUtils.isCollectionEmpty(this.items);
    }

    public int size() {
        List<T> list = this.items;
        return list == null ? 0 : list.size();
    }

    public List<T> getItems() {
        // Returns a copy, so callers can change the returned list without touching items.
        return this.items == null ? null : new ArrayList<>(this.items);
    }

    public void addItem(T item) {
        if (item != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // Duplicates are detected with contains, that is, by the items' equals; a repeated add
            // is silently dropped.
            if (!this.items.contains(item)) {
                this.items.add(item);
            }
        }
    }

    public void insertItem(int position, T item) {
        if (position >= 0 && item != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // A position past the end is clamped. For example, position 10 on three items inserts
            // at index 3, which is an append. A negative position or a null item is ignored.
            if (position > this.items.size()) {
                position = this.items.size();
            }
            if (!this.items.contains(item)) {
                this.items.add(position, item);
            }
        }
    }

    public void removeItemAt(int index) {
        List<T> list = this.items;
        // An index at or past the end is ignored, not treated as an error.
        if (list != null && list.size() > index) {
            this.items.remove(index);
        }
    }

    public T findItem(String id) {
        if (id == null || this.items == null) {
            return null;
        }
        for (T item : this.items) {
            if (StringUtils.isSameString(id, item.getId())) {
                return item;
            }
        }
        return null;
    }

    public int indexOfItem(String id) {
        if (id == null || this.items == null) {
            return -1;
        }
        int index = 0;
        for (T item : this.items) {
            if (StringUtils.isSameString(id, item.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
