/*
 * Carries the outcome of a channel unarchive request (result code, request id, channel list and
 * message-id map) and delivers all four to a ChatListUiReceiver's onUnArchiveChannel.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onUnArchiveChannel$1 extends Lambda implements Function1 {
    final List<String> $channels;
    final Map<String, String> $msgIds;
    final int $result;
    final String $reqId;

    /**
     * The constructor takes result and reqId first, unlike the field declaration order; invoke
     * passes them in this constructor order.
     */
    public MMChatListCallForwarder$messengerUICallback$1$onUnArchiveChannel$1(int result, String reqId, List<String> channels, Map<String, String> msgIds) {
        super(1);
        this.$result = result;
        this.$reqId = reqId;
        // The list and the map are stored by reference, so changes the caller makes before invoke
        // are what the receiver sees.
        this.$channels = channels;
        this.$msgIds = msgIds;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.onUnArchiveChannel($result, $reqId, $channels, $msgIds);
    }

    @Override
    public Object invoke(Object o) {
        // Casts unchecked and returns Unit.INSTANCE, as Function1 requires.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
