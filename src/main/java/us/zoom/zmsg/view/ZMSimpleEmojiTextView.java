package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A line of text that may hold emoji (a reaction, a name, a short message); the system's emoji
 * font draws them.
 */
public class ZMSimpleEmojiTextView extends AppCompatTextView {

    public ZMSimpleEmojiTextView(Context context) {
        super(context);
    }

    public ZMSimpleEmojiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSimpleEmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
