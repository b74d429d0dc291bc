package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.navigation.NavContext;

/**
 * A message that starts a thread: its text and, once it has replies, how many.
 */
public class ThreadMessageView extends SimpleTextMessageView {

    protected final NavContext navContext;

    public ThreadMessageView(Context context, NavContext navContext) {
        super(context);
        this.navContext = navContext;
    }

    @Override
    protected CharSequence getBodyText(MessageItem item) {
        if (item.threadReplyCount <= 0) {
            return item.messageText;
        }
        String replies = getContext().getString(R.string.zm_msg_thread_reply_count, item.threadReplyCount);
        return item.messageText == null ? replies : item.messageText + "\n" + replies;
    }
}
