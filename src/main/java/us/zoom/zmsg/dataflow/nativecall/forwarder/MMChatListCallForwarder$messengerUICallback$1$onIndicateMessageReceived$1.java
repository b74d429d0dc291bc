/*
 * Captures where and from whom a message arrived (session id, sender jid, message id). It replays
 * those three strings, in that order, as onIndicateMessageReceived on a ChatListUiReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onIndicateMessageReceived$1 extends Lambda implements Function1 {
    final String $sessionId;
    final String $senderJid;
    final String $messageId;

    /**
     * All three parameters are Strings, so a swapped order would still compile; the constructor
     * and invoke must keep the same argument order.
     */
    public MMChatListCallForwarder$messengerUICallback$1$onIndicateMessageReceived$1(String sessionId, String senderJid, String messageId) {
        super(1);
        this.$sessionId = sessionId;
        this.$senderJid = senderJid;
        this.$messageId = messageId;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onIndicateMessageReceived(this.$sessionId, this.$senderJid, this.$messageId);
    }

    /**
     * Generic Function1 bridge that returns Unit.INSTANCE after the typed call.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
