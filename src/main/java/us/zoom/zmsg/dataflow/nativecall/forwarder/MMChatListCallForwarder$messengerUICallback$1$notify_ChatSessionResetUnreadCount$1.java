/*
 * Delays a notify_ChatSessionResetUnreadCount call for one session id until a ChatListUiReceiver
 * is supplied to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$notify_ChatSessionResetUnreadCount$1 extends Lambda implements Function1 {
    final String $sessionId;

    /**
     * The session id is the only state. The function itself still takes one argument, the
     * receiver, hence super(1).
     */
    public MMChatListCallForwarder$messengerUICallback$1$notify_ChatSessionResetUnreadCount$1(String sessionId) {
        super(1);
        this.$sessionId = sessionId;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.notify_ChatSessionResetUnreadCount(this.$sessionId);
    }

    /**
     * Generic entry point that casts, delegates to the typed invoke and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
