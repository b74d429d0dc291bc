package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.message.ChatReceiveMessageView;

/**
 * A received chat message in the chat of a meeting.
 */
public class ZmMeetChatReceiveMessageView extends ChatReceiveMessageView {

    public ZmMeetChatReceiveMessageView(Context context, ChatNavContext navContext) {
        super(context, navContext);
    }
}
