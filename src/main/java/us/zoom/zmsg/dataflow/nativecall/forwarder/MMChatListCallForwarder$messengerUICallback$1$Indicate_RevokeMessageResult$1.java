/*
 * Replays a revoke-message result on a ChatListUiReceiver by calling Indicate_RevokeMessageResult
 * with ten stored values. The constructor order is actionOwner, sessionId, guid, recallMsgId, svr,
 * threadSvr, result, fileIds, extras, messenger instance, and invoke uses exactly that order. The
 * fields are declared in alphabetical order, so any change must keep the constructor and the call
 * aligned.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import android.os.Bundle;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.msgapp.MessengerInstance;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_RevokeMessageResult$1 extends Lambda implements Function1 {
    final String $actionOwner;
    /**
     * The Bundle is passed by reference, so the receiver gets the same object the constructor was
     * given.
     */
    final Bundle $extras;
    final List<String> $fileIds;
    final String $guid;
    final MessengerInstance $messengerInst;
    final String $recallMsgId;
    final boolean $result;
    final String $sessionId;
    final long $svr;
    /**
     * Second long, forwarded right after svr; neither is converted.
     */
    final long $threadSvr;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_RevokeMessageResult$1(String actionOwner, String sessionId, String guid, String recallMsgId, long svr, long threadSvr, boolean result, List<String> fileIds, Bundle extras, MessengerInstance messengerInstance) {
        this.$actionOwner = actionOwner;
        this.$sessionId = sessionId;
        this.$guid = guid;
        this.$recallMsgId = recallMsgId;
        this.$svr = svr;
        this.$threadSvr = threadSvr;
        this.$result = result;
        this.$fileIds = fileIds;
        this.$extras = extras;
        this.$messengerInst = messengerInstance;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // svr and threadSvr are both long and adjacent, so swapping them would still compile;
        // their order here must match the receiver method.
        chatListUiReceiver.Indicate_RevokeMessageResult(this.$actionOwner, this.$sessionId, this.$guid, this.$recallMsgId, this.$svr, this.$threadSvr, this.$result, this.$fileIds, this.$extras, this.$messengerInst);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
