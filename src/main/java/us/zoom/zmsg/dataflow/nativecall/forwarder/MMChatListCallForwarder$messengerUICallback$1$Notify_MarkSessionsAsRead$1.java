/*
 * Hands a list of session strings to a ChatListUiReceiver by calling Notify_MarkSessionsAsRead.
 * The constructor stores the list, and each invocation passes that same reference. The untyped
 * invoke casts its argument and returns Unit.INSTANCE.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_MarkSessionsAsRead$1 extends Lambda implements Function1 {
    final List<String> $sessionList;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_MarkSessionsAsRead$1(List<String> sessionList) {
        this.$sessionList = sessionList;
        // Lambda arity 1 matches the receiver argument.
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.Notify_MarkSessionsAsRead(this.$sessionList);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
