package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The preview of a whiteboard shared in a message (whiteboardPreviewLayout in the message
 * layouts); the message views fill it.
 */
public class WhiteboardPreviewLayout extends LinearLayout {

    public WhiteboardPreviewLayout(Context context) {
        super(context);
    }

    public WhiteboardPreviewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteboardPreviewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
