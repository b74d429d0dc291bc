/*
 * Bundles a group action outcome (result code, GroupAction, message id and MessengerInstance). It
 * replays that outcome as a single onGroupAction call on the ChatListUiReceiver passed to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;

final class MMChatListCallForwarder$messengerUICallback$1$onGroupAction$1 extends Lambda implements Function1 {
    final int $result;
    final GroupAction $action;
    final String $messageId;
    final MessengerInstance $messengerInst;

    /**
     * All four values are stored unchanged; nothing here validates the result code or checks for
     * null.
     */
    public MMChatListCallForwarder$messengerUICallback$1$onGroupAction$1(int result, GroupAction action, String messageId, MessengerInstance messengerInst) {
        super(1);
        this.$result = result;
        this.$action = action;
        this.$messageId = messageId;
        this.$messengerInst = messengerInst;
    }

    /**
     * Forwarded in constructor order, and every invocation sends the same four objects.
     */
    public final void invoke(ChatListUiReceiver receiver) {
        receiver.onGroupAction(this.$result, this.$action, this.$messageId, this.$messengerInst);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ChatListUiReceiver) o);
        return Unit.INSTANCE;
    }
}
