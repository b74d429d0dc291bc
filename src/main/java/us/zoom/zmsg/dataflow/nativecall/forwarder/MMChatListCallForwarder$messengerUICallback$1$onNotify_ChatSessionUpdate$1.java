/*
 * Holds one session id and, when applied to a ChatListUiReceiver, passes it to that receiver's
 * onNotify_ChatSessionUpdate.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onNotify_ChatSessionUpdate$1 extends Lambda implements Function1 {
    final String $sessionId;

    public MMChatListCallForwarder$messengerUICallback$1$onNotify_ChatSessionUpdate$1(String sessionId) {
        // Arity 1 tells Lambda this function takes exactly one argument, matching Function1.
        super(1);
        this.$sessionId = sessionId;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.onNotify_ChatSessionUpdate($sessionId);
    }

    @Override
    public Object invoke(Object o) {
        // Casts without a check, so any argument that is not a ChatListUiReceiver throws
        // ClassCastException.
        invoke((ChatListUiReceiver) o);
        // Function1 must return an object, so the void call is reported as Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
