/*
 * Base for system messages: filling marks the item as a system message and copies the server time,
 * and two helpers turn group-action data into display text. formatSystemMessage decodes an encoded
 * body by type, while formatFromString parses a plain string. Both log the raw text and return
 * null when no GroupAction results, and return the raw input unformatted when no context is given.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.msgbody.MsgBodyEncoder;
import us.zoom.zmsg.model.msgbody.MsgBodyEncodeListKt;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public abstract class SystemMessageModel implements MessageModel {

    public static final String LOG_TAG = "ABSSystemMessage";

    /**
     * Formats a system message from its encoded body.
     */
    public CharSequence formatSystemMessage(int type, CharSequence body, @Nullable Context context, MessengerInstance instance) {
        MsgBodyEncoder b = MsgBodyEncodeListKt.getMsgBodyEncoder();
        // A null body is decoded as an empty string.
        GroupAction groupAction = (GroupAction) b.decode(type, body == null ? "" : body.toString());
        if (groupAction == null) {
            LogHelper.debug(LOG_TAG, body != null ? body.toString() : "", new Object[0]);
            return null;
        }
        // Without a context the raw body is returned unformatted, even though decoding already
        // succeeded.
        return context == null ? body : groupAction.toMessage(context, instance);
    }

    @Override
    public MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                                       @NonNull NavContext navContext, @NonNull Context context, @NonNull ZoomMessenger zoomMessenger,
                                       @NonNull ZoomMessage zoomMessage, @NonNull MessageItem.Builder builder) {
        // ScheduleMeetingModel reads serverSideTime after calling this method.
        item.isSystemMessage = true;
        item.serverSideTime = zoomMessage.getServerSideTime();
        return item;
    }

    public CharSequence formatFromString(CharSequence str, @Nullable Context context, MessengerInstance instance) {
        // Unlike formatSystemMessage, a null input is passed on as null, not as an empty string.
        GroupAction groupAction = GroupAction.loadFromString(str == null ? null : str.toString());
        if (groupAction == null) {
            LogHelper.debug(LOG_TAG, str != null ? str.toString() : "", new Object[0]);
            return null;
        }
        return context == null ? str : groupAction.toMessage(context, instance);
    }
}
