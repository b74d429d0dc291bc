/*
 * Tells a ChatListUiReceiver that presence changed for one jid by calling
 * Indicate_BuddyPresenceChanged with the stored value. The untyped invoke casts its argument and
 * returns Unit.INSTANCE.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_BuddyPresenceChanged$1 extends Lambda implements Function1 {
    final String $jid;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_BuddyPresenceChanged$1(String jid) {
        this.$jid = jid;
        // Arity 1 matches the one receiver argument.
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.Indicate_BuddyPresenceChanged(this.$jid);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
