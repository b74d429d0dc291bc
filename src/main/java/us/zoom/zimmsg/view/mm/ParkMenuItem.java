package us.zoom.zimmsg.view.mm;

import android.content.Context;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.view.mm.MessageHelper;

/**
 * A team chat message's helper: the team chat's messenger and navigation.
 */
public class ParkMenuItem extends MessageHelper {

    public ParkMenuItem(Context context, String messageId, MessengerModule messenger, NavigationRouter navContext) {
        super(context, messageId, messenger, navContext);
    }
}
