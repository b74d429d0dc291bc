/*
 * Delivers a shared space property update, a result code and a result info object, to
 * NotifySharedSpacePropertyUpdate on a ChatListUiReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$sharedSpaceUICallback$1$NotifySharedSpacePropertyUpdate$1 extends Lambda implements Function1 {
    final IMProtos.SharedSpacesResultInfo $info;
    final int $result;

    /**
     * The int result comes first, then the info, and invoke keeps that order.
     */
    public MMChatListCallForwarder$sharedSpaceUICallback$1$NotifySharedSpacePropertyUpdate$1(int result, IMProtos.SharedSpacesResultInfo info) {
        super(1);
        this.$result = result;
        // The info object is stored by reference, so the receiver sees its state as of invoke, not
        // as of construction.
        this.$info = info;
    }

    public final void invoke(ChatListUiReceiver it) {
        it.NotifySharedSpacePropertyUpdate(this.$result, this.$info);
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast to the receiver type, then Unit.INSTANCE.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
