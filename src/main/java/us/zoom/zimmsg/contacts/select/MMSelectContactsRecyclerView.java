package us.zoom.zimmsg.contacts.select;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a contact picker: its rows, one under the other (see MMSelectContactsAdapter).
 */
public class MMSelectContactsRecyclerView extends RecyclerView {

    public MMSelectContactsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MMSelectContactsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** The rows are drawn again (posted after a delay, once the picks settled). */
    public static void refreshListOnDelay(@NonNull MMSelectContactsRecyclerView list) {
        Adapter<?> adapter = list.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
