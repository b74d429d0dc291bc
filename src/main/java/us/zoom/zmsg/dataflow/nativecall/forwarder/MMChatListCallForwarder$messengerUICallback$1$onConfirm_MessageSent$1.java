/*
 * Captures the session id, message id and result code of a sent-message confirmation. These are
 * delivered through onConfirm_MessageSent to any ChatListUiReceiver passed to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onConfirm_MessageSent$1 extends Lambda implements Function1 {
    final String $sessionId;
    final String $messageId;
    final int $result;

    /**
     * Unlike several neighbouring callbacks, the two ids come first and the int result comes last,
     * and invoke keeps that order.
     */
    public MMChatListCallForwarder$messengerUICallback$1$onConfirm_MessageSent$1(String sessionId, String messageId, int result) {
        super(1);
        this.$sessionId = sessionId;
        this.$messageId = messageId;
        this.$result = result;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onConfirm_MessageSent(this.$sessionId, this.$messageId, this.$result);
    }

    /**
     * Bridge for Function1 callers; it casts, delegates and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
