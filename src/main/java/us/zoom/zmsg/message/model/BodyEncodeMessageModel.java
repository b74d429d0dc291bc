/*
 * Turns a system message with an encoded body into display text. After the system-message
 * defaults, type 66 gets a fixed string resource and every other type is decoded by the shared
 * body encoder. The item's type then becomes 82 for source type 64 and 79 for any other.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.msgbody.MsgBodyEncodeListKt;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Message model for those message body is encoded
 */
public class BodyEncodeMessageModel extends SystemMessageModel {
    @Override
    public MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                                       @NonNull NavContext navContext, @NonNull Context context,
                                       @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage zoomMessage,
                                       @NonNull MessageItem.Builder builder) {
        super.fillMessageInfo(item, instance, navContext, context, zoomMessenger, zoomMessage, builder);
        int type = zoomMessage.getMessageType();
        CharSequence body = zoomMessage.getBody();
        if (type == 66) {
            item.messageText = context.getResources().getString(R.string.zm_lbl_pmc_meeting_start_union_msg_525615);
        } else {
            // A null body reaches the decoder as null, and the result is cast to CharSequence.
            item.messageText = (CharSequence) MsgBodyEncodeListKt.getMsgBodyEncoder().decode(type, body == null ? null : body.toString());
        }

        if (type == 64) {
            item.messageType = 82;
        } else {
            item.messageType = 79;
        }
        // Null text makes the whole result null, even though the item's type was already changed
        // above.
        return item.messageText == null ? null : item;
    }
}
