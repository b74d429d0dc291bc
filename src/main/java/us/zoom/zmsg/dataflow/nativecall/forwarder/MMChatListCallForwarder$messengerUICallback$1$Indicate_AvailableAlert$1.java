/*
 * Holds a jid and a resource string and, when invoked on a ChatListUiReceiver, passes them to
 * Indicate_AvailableAlert. The generic invoke casts its Object argument to the receiver type and
 * returns Unit.INSTANCE to satisfy Function1.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_AvailableAlert$1 extends Lambda implements Function1 {
    final String $jid;
    final String $resource;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_AvailableAlert$1(String jid, String resource) {
        this.$jid = jid;
        this.$resource = resource;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // Argument order follows the constructor: jid first, resource second.
        chatListUiReceiver.Indicate_AvailableAlert(this.$jid, this.$resource);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
