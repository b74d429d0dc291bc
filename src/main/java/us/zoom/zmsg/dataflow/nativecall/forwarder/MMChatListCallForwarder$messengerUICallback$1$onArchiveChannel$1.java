/*
 * Records the outcome of an archive-channel request: result code, whether it was automatic,
 * request id, channel list and message id map. All five are forwarded as one onArchiveChannel call
 * to the ChatListUiReceiver given to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onArchiveChannel$1 extends Lambda implements Function1 {
    final int $result;
    final boolean $isAuto;
    final String $reqId;
    final List<String> $channels;
    /**
     * Held by reference, like the channel list. Neither collection is copied, so changes made
     * before invoke runs reach the receiver.
     */
    final Map<String, String> $msgIds;

    public MMChatListCallForwarder$messengerUICallback$1$onArchiveChannel$1(int result, boolean isAuto, String reqId, List<String> channels, Map<String, String> msgIds) {
        super(1);
        this.$result = result;
        this.$isAuto = isAuto;
        this.$reqId = reqId;
        this.$channels = channels;
        this.$msgIds = msgIds;
    }

    /**
     * Arguments go out in constructor order: result, isAuto, reqId, channels, msgIds.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onArchiveChannel(this.$result, this.$isAuto, this.$reqId, this.$channels, this.$msgIds);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
