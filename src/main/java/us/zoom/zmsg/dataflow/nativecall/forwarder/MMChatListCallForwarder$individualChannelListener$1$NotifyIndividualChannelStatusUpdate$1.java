/*
 * Wraps one IndividualChanStatusUpdatedResult so that any number of ChatListUiReceiver objects can
 * be given it, each receiving the same object through notifyIndividualChannelStatusUpdate. The
 * typed invoke makes the call, and the untyped one casts and returns Unit.INSTANCE for Function1.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$individualChannelListener$1$NotifyIndividualChannelStatusUpdate$1 extends Lambda implements Function1 {
    final ZMsgProtos.IndividualChanStatusUpdatedResult $result;

    public MMChatListCallForwarder$individualChannelListener$1$NotifyIndividualChannelStatusUpdate$1(ZMsgProtos.IndividualChanStatusUpdatedResult individualChanStatusUpdatedResult) {
        this.$result = individualChanStatusUpdatedResult;
        // Arity 1 tells Lambda this function takes exactly one argument, the receiver.
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // The stored result is passed as is, so a null given to the constructor reaches the
        // receiver unchanged.
        chatListUiReceiver.notifyIndividualChannelStatusUpdate(this.$result);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
