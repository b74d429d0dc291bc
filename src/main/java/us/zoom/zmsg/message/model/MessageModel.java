package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * How one kind of message fills the list item it is shown as, from the engine's message.
 */
public interface MessageModel {

    /** Fills item from zoomMessage; null when the message is not to be listed. */
    @Nullable
    MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
            @NonNull NavContext navContext, @NonNull Context context, @NonNull ZoomMessenger zoomMessenger,
            @NonNull ZoomMessage zoomMessage, @NonNull MessageItem.Builder builder);

    /**
     * Makes item ready to be listed: fills it from zoomMessage; a model that checks the filled item
     * against the account's policies does so after this.
     */
    default void onPrepare(@NonNull MessageItem item, @NonNull MessengerInstance instance,
            @NonNull NavContext navContext, @NonNull Context context, @NonNull ZoomMessenger zoomMessenger,
            @NonNull ZoomMessage zoomMessage, @NonNull MessageItem.Builder builder) {
        fillMessageInfo(item, instance, navContext, context, zoomMessenger, zoomMessage, builder);
    }
}
