/*
 * Sends a session id and a message id to a ChatListUiReceiver through Notify_MarkUnreadOrReadDone.
 * The constructor takes sessionId first and invoke also passes it first, although the fields are
 * declared with messageID first.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_MarkUnreadOrReadDone$1 extends Lambda implements Function1 {
    final String $messageID;
    final String $sessionId;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_MarkUnreadOrReadDone$1(String sessionId, String messageID) {
        this.$sessionId = sessionId;
        this.$messageID = messageID;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // Both values are plain strings, so swapping them here would still compile; the session id
        // must stay first.
        chatListUiReceiver.Notify_MarkUnreadOrReadDone(this.$sessionId, this.$messageID);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
