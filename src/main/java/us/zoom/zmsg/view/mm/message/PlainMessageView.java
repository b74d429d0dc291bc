package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.navigation.NavContext;

/**
 * A message shown as its plain text.
 */
public class PlainMessageView extends SimpleTextMessageView {

    protected final NavContext navContext;

    public PlainMessageView(Context context, NavContext navContext) {
        super(context);
        this.navContext = navContext;
    }
}
