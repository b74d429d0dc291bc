package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;

/**
 * The list of a thread's replies in the chat of a meeting.
 */
public class MeetingCommentsRecyclerView extends MMCommentsRecyclerView {

    public MeetingCommentsRecyclerView(Context context) {
        super(context);
    }

    public MeetingCommentsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
