package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * A message that shares a contact's card (types 91 to 94): its text.
 */
public class ContactCardMessageView extends SimpleTextMessageView {

    protected final MessengerInstance messengerInst;
    protected final NavContext navContext;

    public ContactCardMessageView(Context context, MessengerInstance messengerInst, NavContext navContext) {
        super(context);
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }
}
