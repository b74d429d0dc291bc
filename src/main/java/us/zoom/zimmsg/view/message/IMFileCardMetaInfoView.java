package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView;

/**
 * The file card of a message in Team Chat.
 */
public class IMFileCardMetaInfoView extends FileCardMetaInfoView {

    public IMFileCardMetaInfoView(Context context, MessengerInstance messengerInst, NavContext navContext, AbsMessageView messageView) {
        super(context, messengerInst, navContext, messageView);
    }

    @Override
    public String getLogTag() {
        return "IMFileCardMetaInfoView";
    }
}
