package us.zoom.zmsg.msgapp.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.deeplink.ChatProtEventData;
import us.zoom.zmsg.msgapp.model.ChatProtEventType;
import us.zoom.zmsg.msgapp.model.UrlLaunchErrorCode;

/**
 * eventType is marked non-null, but data and error may both be null, so implementations must check
 * them before use.
 */
public interface ChatProtEventListener extends ListenerArrayProvider {

    /**
     * Reports 1 unless an implementation overrides it.
     */
    default int getVersion() {
        return 1;
    }

    /**
     * Called when a chat protocol event occurs.
     *
     * @param eventType The type of the event
     * @param data The associated data for the event
     * @param error The URL launch error code
     */
    boolean onChatProtEvent(@NonNull ChatProtEventType eventType, @Nullable ChatProtEventData data,
                            @Nullable UrlLaunchErrorCode error);

}
