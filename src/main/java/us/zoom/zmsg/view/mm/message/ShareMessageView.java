package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.navigation.NavContext;

/**
 * A message that shares a file: the file's name, else the text.
 */
public class ShareMessageView extends SimpleTextMessageView {

    protected final NavContext navContext;

    public ShareMessageView(Context context, NavContext navContext) {
        super(context);
        this.navContext = navContext;
    }

    @Override
    protected CharSequence getBodyText(MessageItem item) {
        return item.fileName != null ? item.fileName : item.messageText;
    }
}
