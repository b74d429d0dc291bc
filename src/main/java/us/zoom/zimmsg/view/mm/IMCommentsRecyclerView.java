package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;

/**
 * The comments (replies) list of a thread in team chat.
 */
public class IMCommentsRecyclerView extends MMCommentsRecyclerView {

    public IMCommentsRecyclerView(Context context) {
        super(context);
    }

    public IMCommentsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
