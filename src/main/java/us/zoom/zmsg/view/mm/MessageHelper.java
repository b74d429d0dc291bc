package us.zoom.zmsg.view.mm;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * What a thread presenter makes for one of its messages (by id): the screen's context with the
 * messaging context and the navigation the message's actions run in.
 */
public class MessageHelper {

    protected final Context context;
    protected final String messageId;
    protected final MessengerInstance messengerInst;
    protected final NavContext navContext;

    public MessageHelper(Context context, String messageId, MessengerInstance messengerInst, NavContext navContext) {
        this.context = context;
        this.messageId = messageId;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }
}
