/*
 * Passes a list of broadcast channel strings to a ChatListUiReceiver by calling
 * notifyBroadcastDisableFromWeb, whose name starts in lower case, unlike this class's name. The
 * untyped invoke casts its argument and returns Unit.INSTANCE.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Notify_BroadcastDisableFromWeb$1 extends Lambda implements Function1 {
    final List<String> $broadcastChannelList;

    public MMChatListCallForwarder$messengerUICallback$1$Notify_BroadcastDisableFromWeb$1(List<String> broadcastChannelList) {
        this.$broadcastChannelList = broadcastChannelList;
        // Arity 1 refers to the receiver argument, not to the list.
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        chatListUiReceiver.notifyBroadcastDisableFromWeb(this.$broadcastChannelList);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
