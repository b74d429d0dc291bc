/*
 * Defers an On_NotifyGroupDestroyV2 notification. The full group callback info given to the
 * constructor is later handed to the ChatListUiReceiver passed to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$On_NotifyGroupDestroyV2$1 extends Lambda implements Function1 {
    final IMProtos.GroupCallBackInfo $callBackInfo;

    /**
     * Arity one is declared through super(1) because the function takes only the receiver; the
     * callback info rides along as a field.
     */
    public MMChatListCallForwarder$messengerUICallback$1$On_NotifyGroupDestroyV2$1(IMProtos.GroupCallBackInfo callBackInfo) {
        super(1);
        this.$callBackInfo = callBackInfo;
    }

    /**
     * May run any number of times; each run forwards the same callback info object.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.On_NotifyGroupDestroyV2(this.$callBackInfo);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
