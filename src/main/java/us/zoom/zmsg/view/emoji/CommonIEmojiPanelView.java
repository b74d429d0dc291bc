package us.zoom.zmsg.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The emoji panel below a chat input: the emoji a user may pick, laid out by the layout that
 * inflates it.
 */
public class CommonIEmojiPanelView extends LinearLayout {

    public CommonIEmojiPanelView(Context context) {
        super(context);
    }

    public CommonIEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonIEmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
