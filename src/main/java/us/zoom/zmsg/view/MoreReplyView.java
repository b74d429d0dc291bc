package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The "more replies" entry under a message's reactions (zm_im_more_reply_view).
 */
public class MoreReplyView extends LinearLayout {

    public MoreReplyView(Context context) {
        super(context);
    }

    public MoreReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
