package us.zoom.zphone.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.interfaces.ListItem;

/**
 * List view adapter over ListItem rows. It keeps the rows in order and readies each added row with
 * init; subclasses draw the rows.
 */
public abstract class ZMListAdapter<T extends ListItem> extends BaseAdapter {
    protected final Context mContext;
    private final List<T> items = new ArrayList<>();

    public ZMListAdapter(Context context) {
        this.mContext = context;
    }

    public void addItem(@Nullable T item) {
        if (item != null) {
            item.init(mContext);
            items.add(item);
        }
    }

    public void addAll(@Nullable List<? extends T> list) {
        if (list != null) {
            for (T item : list) {
                addItem(item);
            }
        }
    }

    /** Shows these rows instead of the current ones. */
    public void setList(@Nullable List<? extends T> list) {
        clear();
        addAll(list);
    }

    public void clear() {
        items.clear();
    }

    public List<T> getList() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
