package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.navigation.NavContext;

/**
 * A voice message (types 34 and 35): its length.
 */
public class VoiceMessageView extends SimpleTextMessageView {

    protected final MessengerInstance messengerInst;
    protected final NavContext navContext;

    public VoiceMessageView(Context context, MessengerInstance messengerInst, NavContext navContext) {
        super(context);
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    @Override
    protected CharSequence getBodyText(MessageItem item) {
        return getContext().getString(R.string.zm_msg_voice_length, (int) item.voiceLength);
    }
}
