/*
 * Stores a list of jids and, when applied to a ChatListUiReceiver, reports them through
 * indicate_BuddyBlockedByIB.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$indicate_BuddyBlockedByIB$1 extends Lambda implements Function1 {
    /**
     * The list reference is kept as given and not copied, so the receiver sees whatever the list
     * holds when invoke runs.
     */
    final List<String> $jids;

    public MMChatListCallForwarder$messengerUICallback$1$indicate_BuddyBlockedByIB$1(List<String> jids) {
        super(1);
        this.$jids = jids;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.indicate_BuddyBlockedByIB(this.$jids);
    }

    /**
     * Casts the untyped argument to ChatListUiReceiver, forwards the call and returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
