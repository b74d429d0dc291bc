/*
 * Parameterless notification. Applying the shared INSTANCE to a ChatListUiReceiver calls that
 * receiver's onIndicateBuddyListUpdated, with no values carried along.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onIndicateBuddyListUpdated$1 extends Lambda implements Function1 {
    /**
     * The class has no fields, so this one instance is reused for every dispatch instead of
     * allocating a new function.
     */
    public static final MMChatListCallForwarder$messengerUICallback$1$onIndicateBuddyListUpdated$1 INSTANCE = new MMChatListCallForwarder$messengerUICallback$1$onIndicateBuddyListUpdated$1();

    public MMChatListCallForwarder$messengerUICallback$1$onIndicateBuddyListUpdated$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }

    /**
     * Typed form, reached through the generic invoke above after its cast.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onIndicateBuddyListUpdated();
    }
}
