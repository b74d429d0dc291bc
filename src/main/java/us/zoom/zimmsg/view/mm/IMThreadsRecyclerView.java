package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;

/**
 * The threads list of a chat in team chat.
 */
public class IMThreadsRecyclerView extends MMThreadsRecyclerView {

    public IMThreadsRecyclerView(Context context) {
        super(context);
    }

    public IMThreadsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
