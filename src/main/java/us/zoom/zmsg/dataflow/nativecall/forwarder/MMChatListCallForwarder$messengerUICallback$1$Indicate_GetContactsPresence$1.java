/*
 * Carries two string lists, the online and the offline entries, to a ChatListUiReceiver through
 * Indicate_GetContactsPresence. The constructor takes onLines then offlines, and invoke passes
 * them in the same order, although the fields are declared the other way round.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_GetContactsPresence$1 extends Lambda implements Function1 {
    final List<String> $offlines;
    final List<String> $onLines;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_GetContactsPresence$1(List<String> onLines, List<String> offlines) {
        this.$onLines = onLines;
        this.$offlines = offlines;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // Online list first, offline second; swapping them would report each listed entry with the
        // opposite presence.
        chatListUiReceiver.Indicate_GetContactsPresence(this.$onLines, this.$offlines);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
