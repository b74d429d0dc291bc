package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list of a thread's replies, oldest first, shown as the session's message list is.
 */
public class MMCommentsRecyclerView extends MMThreadsRecyclerView {

    public MMCommentsRecyclerView(Context context) {
        super(context);
    }

    public MMCommentsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the newest reply, the last of the list (posted once the replies are shown). */
    public static void scrollToLastReply(@NonNull MMCommentsRecyclerView list) {
        list.scrollToPosition(list.getMessages().size() - 1);
    }
}
