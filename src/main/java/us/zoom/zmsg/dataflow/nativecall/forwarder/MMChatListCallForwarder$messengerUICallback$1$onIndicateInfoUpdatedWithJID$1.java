/*
 * Keeps a jid and forwards it to onIndicateInfoUpdatedWithJID on the ChatListUiReceiver this
 * function is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onIndicateInfoUpdatedWithJID$1 extends Lambda implements Function1 {
    final String $jid;

    public MMChatListCallForwarder$messengerUICallback$1$onIndicateInfoUpdatedWithJID$1(String jid) {
        super(1);
        this.$jid = jid;
    }

    /**
     * Passes the same jid on each call; neither the jid nor the receiver is checked for null.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onIndicateInfoUpdatedWithJID(this.$jid);
    }

    /**
     * Casts to ChatListUiReceiver, delegates and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
