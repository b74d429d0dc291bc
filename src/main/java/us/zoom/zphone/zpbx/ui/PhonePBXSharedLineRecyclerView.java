package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shared-line list of the call queue monitor page (zm_fragment_pbx_cq_monitor), which its
 * binding holds; no built file calls a member on it.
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
}
