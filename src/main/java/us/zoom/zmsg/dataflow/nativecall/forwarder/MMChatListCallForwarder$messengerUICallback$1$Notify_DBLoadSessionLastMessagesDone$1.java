/*
 * Passes a list of session id strings to a ChatListUiReceiver through
 * Notify_DBLoadSessionLastMessagesDone. The list is kept from the constructor. The untyped invoke
 * casts to the receiver type and returns Unit.INSTANCE.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_DBLoadSessionLastMessagesDone$1 extends Lambda implements Function1 {
    final List<String> $sessionIDs;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_DBLoadSessionLastMessagesDone$1(List<String> sessionIDs) {
        this.$sessionIDs = sessionIDs;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // An empty or null list is passed as is, leaving its handling to the receiver.
        chatListUiReceiver.Notify_DBLoadSessionLastMessagesDone(this.$sessionIDs);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
