/*
 * Tells a ChatListUiReceiver that broadcast was enabled by calling notifyBroadcastEnableFromWeb,
 * which takes no arguments. With nothing to store, the class holds no state, and one shared
 * INSTANCE serves every notification.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_BroadcastEnableFromWeb$1 extends Lambda implements Function1 {
    /**
     * Shared singleton; having no fields, it can be reused for every notification instead of
     * creating new objects.
     */
    public static final MMChatListCallForwarder$messengerUICallback$1$Notify_BroadcastEnableFromWeb$1 INSTANCE = new MMChatListCallForwarder$messengerUICallback$1$Notify_BroadcastEnableFromWeb$1();

    public MMChatListCallForwarder$messengerUICallback$1$Notify_BroadcastEnableFromWeb$1() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // Here the untyped invoke is declared before the typed one; the order of declaration does
        // not change which method runs.
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.notifyBroadcastEnableFromWeb();
    }
}
