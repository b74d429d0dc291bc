/*
 * Hands a list of jid strings to a ChatListUiReceiver by calling Indicate_OnlineBuddies with the
 * list stored at construction. The untyped invoke casts its argument to the receiver type and
 * returns Unit.INSTANCE.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_OnlineBuddies$1 extends Lambda implements Function1 {
    final List<String> $jidList;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_OnlineBuddies$1(List<String> jidList) {
        this.$jidList = jidList;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // The same list reference goes to every receiver this instance is applied to.
        chatListUiReceiver.Indicate_OnlineBuddies(this.$jidList);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
