package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The files of a message that the user may not open (restrictionFileLayout in the message
 * layouts); the message views fill it.
 */
public class MessageRestrictionFileLayout extends LinearLayout {

    public MessageRestrictionFileLayout(Context context) {
        super(context);
    }

    public MessageRestrictionFileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageRestrictionFileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
