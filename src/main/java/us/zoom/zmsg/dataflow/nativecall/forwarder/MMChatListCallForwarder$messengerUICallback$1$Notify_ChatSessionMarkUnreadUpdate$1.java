/*
 * Delivers a SessionMessageInfoMap to a ChatListUiReceiver through
 * Notify_ChatSessionMarkUnreadUpdate. The map is set at construction and passed on each
 * invocation. The untyped invoke casts its argument and returns Unit.INSTANCE, as Function1
 * requires.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_ChatSessionMarkUnreadUpdate$1 extends Lambda implements Function1 {
    final IMProtos.SessionMessageInfoMap $map;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_ChatSessionMarkUnreadUpdate$1(IMProtos.SessionMessageInfoMap sessionMessageInfoMap) {
        this.$map = sessionMessageInfoMap;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // The same map object goes to every receiver, without a null check.
        chatListUiReceiver.Notify_ChatSessionMarkUnreadUpdate(this.$map);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
