/*
 * Holds a reduced group callback info object and forwards it to On_DestroyGroup on whichever
 * ChatListUiReceiver the function is applied to.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$On_DestroyGroup$1 extends Lambda implements Function1 {
    /**
     * Kept by reference and handed to the receiver as is, with no copying or validation.
     */
    final IMProtos.ReducedGroupCallBackInfo $info;

    public MMChatListCallForwarder$messengerUICallback$1$On_DestroyGroup$1(IMProtos.ReducedGroupCallBackInfo info) {
        super(1);
        this.$info = info;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.On_DestroyGroup(this.$info);
    }

    /**
     * Casts its argument to ChatListUiReceiver, throwing ClassCastException for any other type,
     * and yields Unit.INSTANCE after delegating.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
