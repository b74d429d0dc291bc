/*
 * Packages the three values of a broadcast update so that the On_BroadcastUpdate call can be
 * replayed later against whichever ChatListUiReceiver is passed to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$On_BroadcastUpdate$1 extends Lambda implements Function1 {
    final int $updateType;
    final String $stringId;
    final boolean $isAdmin;

    /**
     * The arguments are stored unchanged and forwarded in the same order: update type, string id,
     * admin flag.
     */
    public MMChatListCallForwarder$messengerUICallback$1$On_BroadcastUpdate$1(int updateType, String stringId, boolean isAdmin) {
        super(1);
        this.$updateType = updateType;
        this.$stringId = stringId;
        this.$isAdmin = isAdmin;
    }

    /**
     * Nothing here checks its inputs; a null receiver causes a NullPointerException on this call.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.On_BroadcastUpdate(this.$updateType, this.$stringId, this.$isAdmin);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
