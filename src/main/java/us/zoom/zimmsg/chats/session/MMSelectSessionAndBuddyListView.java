package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * The list of the share (forward) screen: the recent chats, newest first, then the other contacts,
 * each with a check; a tap picks or unpicks a chat. The picks, in the order they were made, are
 * the chats (contact JIDs or group ids) the screen shares to.
 */
public class MMSelectSessionAndBuddyListView extends MMSelectRecentSessionsRecyclerView
        implements SessionAdapter.Listener {

    /** Told when a chat is picked or unpicked. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    @NonNull
    private final SessionAdapter adapter;
    @NonNull
    private final Set<String> selected = new LinkedHashSet<>();
    @Nullable
    private OnSelectionChangedListener selectionChangedListener;

    public MMSelectSessionAndBuddyListView(@NonNull Context context) {
        this(context, null);
    }

    public MMSelectSessionAndBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new SessionAdapter(context, new SelectContactsConfig());
        adapter.setListener(this);
        setAdapter(adapter);
    }

    public void setOnSelectionChangedListener(@Nullable OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    /** Reads the chats and contacts again from the messenger. */
    public void reloadData() {
        adapter.reloadData();
    }

    /** Shows the chats whose name holds the text. */
    public void filter(@Nullable String text) {
        adapter.filter(text);
    }

    /** The picked chats in picking order (a new list each time). */
    @NonNull
    public ArrayList<String> getSelectedList() {
        return new ArrayList<>(selected);
    }

    @Override
    public void onItemChecked(boolean checked, MMBuddyItem item) {
        String id = item.getItemId();
        if (id == null) {
            return;
        }
        if (checked) {
            selected.add(id);
        } else {
            selected.remove(id);
        }
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged();
        }
    }

    /** Group rows are picked through onItemChecked like the others. */
    @Override
    public void onGroupSelectionChanged(boolean checked, String id) {
    }

    @Override
    public Set<String> getSelectedBuddyIds() {
        return selected;
    }

    @Override
    public Set<String> getSelectedGroupIds() {
        return selected;
    }

    /** Any chat may be picked: no row is disabled. */
    @Override
    public void markDisabledItems(List<MMBuddyItem> items) {
    }
}
