/*
 * Captures a jid and a result code, then hands both unchanged to a ChatListUiReceiver's
 * onRemoveBuddy each time it is invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onRemoveBuddy$1 extends Lambda implements Function1 {
    final String $jid;
    final int $result;

    /**
     * The second argument, spelled reslut, ends up in $result and is passed as the second argument
     * to onRemoveBuddy.
     */
    public MMChatListCallForwarder$messengerUICallback$1$onRemoveBuddy$1(String jid, int reslut) {
        super(1);
        this.$jid = jid;
        this.$result = reslut;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.onRemoveBuddy($jid, $result);
    }

    @Override
    public Object invoke(Object o) {
        // Both invoke overloads reach the same receiver call; this one adapts it to Function1.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
