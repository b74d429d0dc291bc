/*
 * Holds one phone number string and passes it to onIndicateBuddyInfoUpdated when applied to a
 * ChatListUiReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onIndicateBuddyInfoUpdated$1 extends Lambda implements Function1 {
    final String $phoneNumber;

    /**
     * The number is stored exactly as given, with no formatting or checks.
     */
    public MMChatListCallForwarder$messengerUICallback$1$onIndicateBuddyInfoUpdated$1(String phoneNumber) {
        super(1);
        this.$phoneNumber = phoneNumber;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onIndicateBuddyInfoUpdated(this.$phoneNumber);
    }

    /**
     * Untyped bridge: casts, calls the typed invoke, returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
