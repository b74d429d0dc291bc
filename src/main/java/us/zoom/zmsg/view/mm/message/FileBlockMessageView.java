package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A message with a block of files (types 76 and 77): the file's name, else the text.
 */
public class FileBlockMessageView extends SimpleTextMessageView {

    protected final ChatNavContext viewFactory;

    public FileBlockMessageView(Context context, ChatNavContext viewFactory) {
        super(context);
        this.viewFactory = viewFactory;
    }

    @Override
    protected CharSequence getBodyText(MessageItem item) {
        return item.fileName != null ? item.fileName : item.messageText;
    }
}
