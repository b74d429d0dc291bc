/*
 * Carries a group id so that PMC_NotifyMeetingInfoChanged can be called for it later on each
 * ChatListUiReceiver this function is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$PMC_NotifyMeetingInfoChanged$1 extends Lambda implements Function1 {
    final String $groupID;

    public MMChatListCallForwarder$messengerUICallback$1$PMC_NotifyMeetingInfoChanged$1(String groupID) {
        super(1);
        this.$groupID = groupID;
    }

    /**
     * The id is forwarded unchanged; a null id would be passed through, since nothing checks it.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.PMC_NotifyMeetingInfoChanged(this.$groupID);
    }

    /**
     * Casting bridge required by Function1; it returns Unit.INSTANCE after delegating.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
