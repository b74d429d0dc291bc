package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The card of a scheduled-meeting message in the older layout (panelMeetingInfo of
 * zm_message_schedule_meeting).
 */
public class MMScheduleMeetingOldCardView extends LinearLayout {

    public MMScheduleMeetingOldCardView(Context context) {
        super(context);
    }

    public MMScheduleMeetingOldCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMScheduleMeetingOldCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
