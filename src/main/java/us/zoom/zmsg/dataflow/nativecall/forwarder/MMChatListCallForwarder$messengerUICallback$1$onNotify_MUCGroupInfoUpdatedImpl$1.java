/*
 * Captures a group id and replays it into onNotify_MUCGroupInfoUpdatedImpl on whichever
 * ChatListUiReceiver the function is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$onNotify_MUCGroupInfoUpdatedImpl$1 extends Lambda implements Function1 {
    final String $groupID;

    public MMChatListCallForwarder$messengerUICallback$1$onNotify_MUCGroupInfoUpdatedImpl$1(String groupID) {
        // Declares one parameter, as Function1 requires.
        super(1);
        this.$groupID = groupID;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.onNotify_MUCGroupInfoUpdatedImpl($groupID);
    }

    @Override
    public Object invoke(Object o) {
        // A wrong argument type fails at this cast; the result is always Unit.INSTANCE.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
