package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.message.ChatSendMessageView;

/**
 * A chat message the user sent in the chat of a meeting.
 */
public class ZmMeetChatSendMessageView extends ChatSendMessageView {

    public ZmMeetChatSendMessageView(Context context, ChatNavContext navContext) {
        super(context, navContext);
    }
}
