/*
 * Bundles the outcome of removing a pending contact: a result code, the group pending contact
 * callback info and a message id. These are replayed as one On_RemovedPendingContact call on a
 * ChatListUiReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;

final class MMChatListCallForwarder$messengerUICallback$1$On_RemovedPendingContact$1 extends Lambda implements Function1 {
    final int $result;
    final IMProtos.GroupPendingContactCallBackInfo $callBackInfo;
    final String $msgID;

    /**
     * The int result code is stored and passed through without interpretation, and neither the
     * info object nor the message id is checked for null.
     */
    public MMChatListCallForwarder$messengerUICallback$1$On_RemovedPendingContact$1(int result, IMProtos.GroupPendingContactCallBackInfo callBackInfo, String msgID) {
        super(1);
        this.$result = result;
        this.$callBackInfo = callBackInfo;
        this.$msgID = msgID;
    }

    public final void invoke(ChatListUiReceiver receiver) {
        receiver.On_RemovedPendingContact(this.$result, this.$callBackInfo, this.$msgID);
    }

    /**
     * Function1 bridge that casts to ChatListUiReceiver, calls the typed invoke and returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
