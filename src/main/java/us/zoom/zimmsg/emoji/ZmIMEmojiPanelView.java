package us.zoom.zimmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

/**
 * The emoji panel of team chat (the input's emoji keyboard and the reaction picker).
 */
public class ZmIMEmojiPanelView extends CommonIEmojiPanelView {

    public ZmIMEmojiPanelView(Context context) {
        super(context);
    }

    public ZmIMEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmIMEmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
