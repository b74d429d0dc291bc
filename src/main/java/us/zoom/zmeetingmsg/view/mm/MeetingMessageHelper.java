package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.view.mm.MessageHelper;

/**
 * A meeting chat message's helper: the meeting's messenger and navigation.
 */
public class MeetingMessageHelper extends MessageHelper {

    public MeetingMessageHelper(Context context, String messageId, MeetingMessenger messenger, MeetingNavContext navContext) {
        super(context, messageId, messenger, navContext);
    }
}
