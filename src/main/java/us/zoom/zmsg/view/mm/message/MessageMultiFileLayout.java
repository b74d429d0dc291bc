package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The files of a message with several files, laid out in a column (multiFileLayout in the
 * message layouts); the message views fill it.
 */
public class MessageMultiFileLayout extends LinearLayout {

    public MessageMultiFileLayout(Context context) {
        super(context);
    }

    public MessageMultiFileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiFileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
