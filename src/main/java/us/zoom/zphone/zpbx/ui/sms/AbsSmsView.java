package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the SMS conversation list: shows one MessageGroup.
 */
public abstract class AbsSmsView extends LinearLayout {

    public AbsSmsView(Context context) {
        super(context);
    }

    public AbsSmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setSmsItem(MessageGroup smsMessageItem);

    public abstract MessageGroup getSmsItem();

    /** Where the message is shown on the screen, or null when the row shows no message body. */
    public abstract Rect getMessageLocationOnScreen();
}
