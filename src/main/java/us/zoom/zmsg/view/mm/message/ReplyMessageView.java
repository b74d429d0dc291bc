package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.navigation.NavContext;

/**
 * A reply in a thread: its text.
 */
public class ReplyMessageView extends SimpleTextMessageView {

    protected final NavContext navContext;

    public ReplyMessageView(Context context, NavContext navContext) {
        super(context);
        this.navContext = navContext;
    }
}
