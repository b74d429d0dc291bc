/*
 * Sends a group id with a list of jid strings to a ChatListUiReceiver through
 * Indicate_BuddyGroupMembersUpdated. The list object given to the constructor is the one each
 * receiver gets, so changes made to that list elsewhere are seen by receivers invoked later.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_BuddyGroupMembersUpdated$1 extends Lambda implements Function1 {
    final String $groupID;
    final List<String> $jidList;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_BuddyGroupMembersUpdated$1(String groupID, List<String> jidList) {
        this.$groupID = groupID;
        this.$jidList = jidList;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // Group id goes first and the list second, matching the receiver method's parameter order.
        chatListUiReceiver.Indicate_BuddyGroupMembersUpdated(this.$groupID, this.$jidList);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
