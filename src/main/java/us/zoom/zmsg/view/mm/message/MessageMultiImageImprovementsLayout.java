package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The pictures of a message with several pictures, in the improved image-and-file layout
 * (multiLayout in the improved message layouts); the message views fill it.
 */
public class MessageMultiImageImprovementsLayout extends LinearLayout {

    public MessageMultiImageImprovementsLayout(Context context) {
        super(context);
    }

    public MessageMultiImageImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiImageImprovementsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
