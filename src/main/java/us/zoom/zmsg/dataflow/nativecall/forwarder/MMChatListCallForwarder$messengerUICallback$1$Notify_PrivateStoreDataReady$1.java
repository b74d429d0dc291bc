/*
 * Signals a ChatListUiReceiver through notifyPrivateStoreDataReady, which takes no arguments, so
 * the class keeps no fields and a single INSTANCE is reused. The untyped invoke casts its
 * argument, makes the call and returns Unit.INSTANCE.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_PrivateStoreDataReady$1 extends Lambda implements Function1 {
    /**
     * Created once when the class is initialized; a new instance would behave the same way.
     */
    public static final MMChatListCallForwarder$messengerUICallback$1$Notify_PrivateStoreDataReady$1 INSTANCE = new MMChatListCallForwarder$messengerUICallback$1$Notify_PrivateStoreDataReady$1();

    public MMChatListCallForwarder$messengerUICallback$1$Notify_PrivateStoreDataReady$1() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // An argument that is not a receiver causes a ClassCastException before the notification
        // is made.
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.notifyPrivateStoreDataReady();
    }
}
