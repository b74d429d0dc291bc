package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The files of a message with several files, in the improved image-and-file layout
 * (multiFileLayout in the improved message layouts); the message views fill it.
 */
public class MessageMultiFileImprovementsLayout extends LinearLayout {

    public MessageMultiFileImprovementsLayout(Context context) {
        super(context);
    }

    public MessageMultiFileImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiFileImprovementsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
