package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The meta-info header of a scheduled-meeting message (subScheduleMeetingMetaView of
 * zm_message_schedule_meeting); the message views fill it.
 */
public class ScheduleMeetingMsgMetaInfoView extends LinearLayout {

    public ScheduleMeetingMsgMetaInfoView(Context context) {
        super(context);
    }

    public ScheduleMeetingMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleMeetingMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
