/*
 * Callback contract a message list implements so that modules can find its message items and be
 * told of changes. Only findMessage and getMessage must be implemented; every other method
 * defaults to doing nothing, returning null or returning an empty list.
 */
package us.zoom.zmsg.fragment.comm.business;

import java.util.List;

import kotlin.jvm.functions.Function2;

import java.util.Collections;

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MessageItem;

public interface MessageLookup {

    default void onMessageChanged(String sessionId, String changedMessageGuid, boolean isRealTimeWrite) {
    }

    default void onMessageRemoved(String sessionId, String removedMessageId) {
    }

    default void onMessageGuidsAdded(List<String> messageGuids) {
    }

    default MessageItem findLocalMessage(ZoomMessage message) {
        return null;
    }

    default void onMessageGuidsRemoved(List<String> messageGuids) {
    }

    default void onMessageRefresh(MessageItem messageItem, boolean z) {
    }

    default void onSessionChanged(String sessionId) {
    }

    default List<MessageItem> findMessages(Function2 filterBlock) {
        return Collections.emptyList();
    }

    /**
     * MessageModuleBase calls getMessage first, and uses this method only as the fallback when a
     * non-local refresh misses.
     */
    MessageItem findMessage(String sessionId, String messageId);

    MessageItem getMessage(String sessionId, String messageId);
}
