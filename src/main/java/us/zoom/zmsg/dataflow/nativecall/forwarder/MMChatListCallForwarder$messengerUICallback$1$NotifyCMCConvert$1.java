/*
 * Forwards one CMCConvertToChannelCallBackInfo message to a ChatListUiReceiver through
 * NotifyCMCConvert. The info object is fixed at construction. The typed invoke makes the call, and
 * the untyped one casts and returns Unit.INSTANCE for Function1.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$NotifyCMCConvert$1 extends Lambda implements Function1 {
    final IMProtos.CMCConvertToChannelCallBackInfo $info;

    public MMChatListCallForwarder$messengerUICallback$1$NotifyCMCConvert$1(IMProtos.CMCConvertToChannelCallBackInfo cMCConvertToChannelCallBackInfo) {
        this.$info = cMCConvertToChannelCallBackInfo;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // Passed as stored, with no null check here.
        chatListUiReceiver.NotifyCMCConvert(this.$info);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
