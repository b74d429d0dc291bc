/*
 * Replays a shared space data update, an update info object plus a local flag, into
 * NotifySharedSpaceDataUpdated on a ChatListUiReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$sharedSpaceUICallback$1$NotifySharedSpaceDataUpdated$1 extends Lambda implements Function1 {
    final IMProtos.SharedSpaceDataUpatedInfo $infos;
    final boolean $local;

    /**
     * The info object is kept by reference; the boolean is copied by value when the function is
     * built.
     */
    public MMChatListCallForwarder$sharedSpaceUICallback$1$NotifySharedSpaceDataUpdated$1(IMProtos.SharedSpaceDataUpatedInfo infos, boolean local) {
        super(1);
        this.$infos = infos;
        this.$local = local;
    }

    public final void invoke(ChatListUiReceiver it) {
        // Passes the info first and the local flag second, the same order the constructor takes
        // them.
        it.NotifySharedSpaceDataUpdated(this.$infos, this.$local);
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException for anything other than a ChatListUiReceiver; otherwise
        // returns Unit.INSTANCE.
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
