/*
 * Bundles the seven values of an edit-message result and replays them on a ChatListUiReceiver
 * through Indicate_EditMessageResultIml. The constructor takes them in the order actionOwner,
 * sessionId, guid, msgTime, serverTime, result, messenger instance, and invoke passes them in that
 * same order. The fields are declared in a different order, so a new parameter has to be added to
 * the constructor and the call in matching positions.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.zmsg.dataflow.nativecall.receiver.ChatListUiReceiver;
import us.zoom.zmsg.msgapp.MessengerInstance;

final class MMChatListCallForwarder$messengerUICallback$1$Indicate_EditMessageResultIml$1 extends Lambda implements Function1 {
    final String $actionOwner;
    final String $guid;
    /**
     * Messenger instance handed to the receiver together with the result; this class only stores
     * and passes it.
     */
    final MessengerInstance $messengerInst;
    final long $msgTime;
    final boolean $result;
    final String $sessionId;
    final long $serverTime;

    public MMChatListCallForwarder$messengerUICallback$1$Indicate_EditMessageResultIml$1(String actionOwner, String sessionId, String guid, long msgTime, long serverTime, boolean result, MessengerInstance messengerInstance) {
        this.$actionOwner = actionOwner;
        this.$sessionId = sessionId;
        this.$guid = guid;
        this.$msgTime = msgTime;
        this.$serverTime = serverTime;
        this.$result = result;
        this.$messengerInst = messengerInstance;
        super(1);
    }

    public final void invoke(ChatListUiReceiver chatListUiReceiver) {
        // The two longs are easy to swap: msgTime goes before serverTime, as in the constructor.
        chatListUiReceiver.Indicate_EditMessageResultIml(this.$actionOwner, this.$sessionId, this.$guid, this.$msgTime, this.$serverTime, this.$result, this.$messengerInst);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ChatListUiReceiver) receiver);
        return Unit.INSTANCE;
    }
}
