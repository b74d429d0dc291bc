package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

/**
 * The connection alert of the chat of a meeting.
 */
public class MeetingMMConnectAlertView extends MMConnectAlertView {

    public MeetingMMConnectAlertView(Context context) {
        super(context);
    }

    public MeetingMMConnectAlertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingMMConnectAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The meeting chat's own messaging context. */
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
