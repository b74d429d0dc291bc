/*
 * Passes a jid and an int status to a ChatListUiReceiver through
 * Indicate_BuddyAccountStatusChange. The values are set once in the constructor and reused on
 * every invocation. The untyped invoke is the Function1 entry point that casts and returns Unit.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_BuddyAccountStatusChange$1 extends Lambda implements Function1 {
    final String $jid;
    /**
     * The status int is forwarded as given, with no range check or mapping here.
     */
    final int $status;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_BuddyAccountStatusChange$1(String jid, int status) {
        this.$jid = jid;
        this.$status = status;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.Indicate_BuddyAccountStatusChange(this.$jid, this.$status);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
