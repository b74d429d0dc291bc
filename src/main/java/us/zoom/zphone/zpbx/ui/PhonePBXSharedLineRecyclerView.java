package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shared-line list of the call queue monitor page (zm_fragment_pbx_cq_monitor), which its
 * binding holds.
 */
public class PhonePBXSharedLineRecyclerView extends RecyclerView {

    public PhonePBXSharedLineRecyclerView(Context context) {
        super(context);
    }

    public PhonePBXSharedLineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhonePBXSharedLineRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The rows are drawn again (posted after a delay, once the lines' states settled). */
    public static void refreshListOnDelay(PhonePBXSharedLineRecyclerView list) {
        Adapter<?> adapter = list.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
