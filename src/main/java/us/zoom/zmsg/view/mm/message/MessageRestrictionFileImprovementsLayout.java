package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The files of a message that the user may not open, in the improved image-and-file layout
 * (restrictionFileLayout in the improved message layouts); the message views fill it.
 */
public class MessageRestrictionFileImprovementsLayout extends LinearLayout {

    public MessageRestrictionFileImprovementsLayout(Context context) {
        super(context);
    }

    public MessageRestrictionFileImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageRestrictionFileImprovementsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
