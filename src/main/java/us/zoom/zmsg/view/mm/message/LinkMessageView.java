package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A message with links (types 37 and 38): its text, then the first previewed link.
 */
public class LinkMessageView extends SimpleTextMessageView {

    protected final MessengerInstance messengerInst;
    protected final ChatNavContext viewFactory;

    public LinkMessageView(Context context, MessengerInstance messengerInst, ChatNavContext viewFactory) {
        super(context);
        this.messengerInst = messengerInst;
        this.viewFactory = viewFactory;
    }

    @Override
    protected CharSequence getBodyText(MessageItem item) {
        String url = item.linkPreviewItems.isEmpty() ? null : item.linkPreviewItems.get(0).getUrl();
        if (url == null) {
            return item.messageText;
        }
        return item.messageText == null ? url : item.messageText + "\n" + url;
    }
}
