/*
 * Wraps a pending Notify_SessionUnreadMsgCountUpdate call as a one-argument function. When the
 * function is applied to a ChatListUiReceiver, it passes that receiver the session list stored at
 * construction.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_SessionUnreadMsgCountUpdate$1 extends Lambda implements Function1 {
    /**
     * Kept by reference as given and not copied, so changes made to the list before invoke runs
     * reach the receiver.
     */
    final List<String> $sessionList;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_SessionUnreadMsgCountUpdate$1(List<String> sessionList) {
        super(1);
        this.$sessionList = sessionList;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.Notify_SessionUnreadMsgCountUpdate(this.$sessionList);
    }

    /**
     * Generic Function1 entry point. It casts its argument, so anything other than a
     * ChatListUiReceiver throws ClassCastException, and returns Unit.INSTANCE because the
     * delegated call has no result.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
