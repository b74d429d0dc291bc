/*
 * Delivers an individual-channel status sync result to a ChatListUiReceiver. The constructor keeps
 * the fromLocal flag and the result, and invoke passes both, in that order, to
 * notifyIndividualChannelStatusDataIsReady. The untyped invoke casts its argument and answers
 * Unit, so the object can be passed around as a plain one-argument function.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$individualChannelListener$1$NotifyIndividualChannelStatusDataIsReady$1 extends Lambda implements Function1 {
    /**
     * Flag passed through unchanged as the first argument; this class never reads it itself.
     */
    final boolean $fromLocal;
    final ZMsgProtos.IndividualChanStatusDataSyncResult $result;

    public MMChatListCallForwarder$individualChannelListener$1$NotifyIndividualChannelStatusDataIsReady$1(boolean fromLocal, ZMsgProtos.IndividualChanStatusDataSyncResult individualChanStatusDataSyncResult) {
        this.$fromLocal = fromLocal;
        this.$result = individualChanStatusDataSyncResult;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // Both fields go out together on each call, so every receiver given this instance sees the
        // same flag and result pair.
        chatListUiReceiver.notifyIndividualChannelStatusDataIsReady(this.$fromLocal, this.$result);
    }

    @Override
    public Object invoke(Object receiver) {
        // Because of this cast, a receiver of another type throws ClassCastException and nothing
        // is notified.
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
