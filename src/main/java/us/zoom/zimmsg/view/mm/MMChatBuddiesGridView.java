package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.annotation.Nullable;

/**
 * The grid of a chat's members on the chat's "more info" page (gvBuddies).
 */
public class MMChatBuddiesGridView extends GridView {

    public MMChatBuddiesGridView(Context context) {
        super(context);
    }

    public MMChatBuddiesGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMChatBuddiesGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
